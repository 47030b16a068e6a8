package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * The association as the extension tabs see it: its edit model and tagged values. The two ends
 * are edited through their own tabs, and no single element is wrapped, so DataHolderUtil hands
 * out none.
 */
public class AssociationData extends AbstractModelData
{
    private Properties taggedValues;

    public AssociationData(AssociationEndBuilder sourceEnd, AssociationEndBuilder targetEnd,
            SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(schemaModel);
        this.taggedValues = taggedValues;
    }

    public Properties getTaggedValues()
    {
        return taggedValues;
    }
}
