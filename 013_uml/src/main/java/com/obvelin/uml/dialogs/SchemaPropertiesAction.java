/*
 * Schema action that reports group actions and, when run, opens the properties dialog of the
 * SchemaEditModel returned by getModel.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public class SchemaPropertiesAction extends SchemaAction {
    
    @Override
    protected boolean hasGroupActions() {
        return true;
    }
    
    @Override
    protected void onActionRun() {
        SchemaEditModel schemaModel = (SchemaEditModel) getModel();
        schemaModel.openPropertiesDialog();
    }
}
