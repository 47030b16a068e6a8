/*
 * Maps each of the three diagram kinds, class, sequence and database, to a fixed preference key
 * string for its link handle setting. LinkHandlePolicy.getTitle casts the dispatch result to
 * String, and each visit method here returns a String.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

/**
 * Returns the link handle preference key of each diagram kind.
 */
class LinkHandleTitleVisitor extends EditModelDispatcher
{
    final LinkHandlePolicy owner;


    LinkHandleTitleVisitor(LinkHandlePolicy policy)
    {
        super();
        owner = policy;
    }
    
    @Override
    public Object visitClassDiagram (ClassDiagramEditModel editModel)
    {
        // The keys differ only in the diagram kind segment.
        return "show.class.diagram.linkhandle";
    }
    
    
    @Override
    public Object visitSequenceDiagram (SequenceDiagramEditModel editModel)
    {
        return "show.sequence.diagram.linkhandle";
    }
    
    
    @Override
    public Object visitDatabaseDiagram (DatabaseDiagramEditModel editModel)
    {
        return "show.database.diagram.linkhandle";
    }
    
}
