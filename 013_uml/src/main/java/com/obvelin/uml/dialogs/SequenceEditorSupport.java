package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Edition-specific parts of the sequence diagram editor, obtained through DiagramNameHelper.
 */
public interface SequenceEditorSupport {

    /**
     * Creates the toolbar items contribution for toolbar region.
     * 
     * @param palette
     *            the parent palette
     * @param tb
     *            the toolbar from the part
     * @param part
     *            the actual part
     * @param useContext
     *            whether contextually identified graphics are used
     * @return List the List of IContributionItem instances
     */
    public List createToolItems(Composite palette, ToolBar tb,
            AbstractDiagramEditor part, boolean useContext);

    /**
     * Create and delete commands are both built from a graphical edit part.
     */
    public Command createCreateCommand(GraphicalEditPart parent);

    /**
     * createMode tells whether the message in model2 is being created rather than edited.
     */
    public SequenceMessageDialog createSequenceMessageDialog(Shell parent,
            IProject project, SequenceMessageEditModel model2, boolean createMode);

    public Command createDeleteCommand(GraphicalEditPart source);
}
