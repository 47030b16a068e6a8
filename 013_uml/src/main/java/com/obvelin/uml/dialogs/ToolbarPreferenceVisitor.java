/*
 * Dispatches on the diagram edit model's kind and returns the class, sequence or database
 * diagram's preference object. ToolbarHandlePolicy casts the result to DiagramPreference to read
 * its toolbar switch, and throws IllegalStateException on null. The body matches
 * LinkHandlePreferenceVisitor, but the visitor is bound to the toolbar policy.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

/**
 * Returns the preference object of each diagram kind.
 */
class ToolbarPreferenceVisitor extends EditModelDispatcher
{
    final ToolbarHandlePolicy owner;


    ToolbarPreferenceVisitor(ToolbarHandlePolicy policy)
    {
        super();
        owner = policy;
    }
    
    @Override
    public Object visitClassDiagram (ClassDiagramEditModel editModel)
    {
        return editModel.getClassDiagramPreference ();
    }
    
    
    @Override
    public Object visitSequenceDiagram (SequenceDiagramEditModel editModel)
    {
        return editModel.getSequenceDiagramPreference ();
    }
    
    
    @Override
    public Object visitDatabaseDiagram (DatabaseDiagramEditModel editModel)
    {
        return editModel.getDatabaseDiagramPreference ();
    }
}
