package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * The data holder of a class's element dialog; a classifier holder with no behaviour of its own.
 */
public class ClassData extends AbstractClassifierData
{
    public ClassData(ClassifierElement elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(elem, schemaModel, taggedValues);
    }
}
