/*
 * Factory contract for editing sequence messages: a message dialog, the tool items placed on a
 * toolbar for an editor, and edit and remove commands for a given edit part, with isUndoable
 * passed to the dialog and the tool items.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

public interface SequenceMessageActions {

	SequenceMessageDialog createMessageDialog(Shell shell, 
			IProject project, SequenceMessageEditModel model, boolean isUndoable);

	List createToolItems(Composite composite, ToolBar toolBar, AbstractDiagramEditor editor, boolean isUndoable);

	Command createEditCommand(GraphicalEditPart editPart);

	Command createRemoveCommand(GraphicalEditPart editPart);
}
