/*
 * Data holder for interfaces. It adds no behaviour to AbstractClassifierData; it only ties the
 * classifier wrapper to InterfaceDataHolder.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.InterfaceDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public class InterfaceData extends AbstractClassifierData implements InterfaceDataHolder
{
    public InterfaceData(ClassifierElement elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(elem, schemaModel, taggedValues);
    }
}
