/*
 * Exposes a classifier's name to profile code by casting the wrapped element, inherited from
 * BaseElementData, to ClassifierElement. The constructor passes its arguments straight to
 * AbstractJavaModelData.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.ClassifierDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public abstract class AbstractClassifierData extends AbstractJavaModelData implements ClassifierDataHolder
{
    public AbstractClassifierData(ClassifierElement elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(elem, schemaModel, taggedValues);
    }

    public String getName()
    {
        return ((ClassifierElement) element).getName();
    }

    public void setName(String name)
    {
        ((ClassifierElement) element).setName(name);
    }
}
