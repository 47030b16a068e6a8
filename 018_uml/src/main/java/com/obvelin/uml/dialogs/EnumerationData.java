/*
 * Data holder for enumerations. It adds no behaviour to AbstractClassifierData; it only ties the
 * classifier wrapper to EnumerationDataHolder.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.EnumerationDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public class EnumerationData extends AbstractClassifierData implements EnumerationDataHolder
{
    public EnumerationData(ClassifierElement elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(elem, schemaModel, taggedValues);
    }
}
