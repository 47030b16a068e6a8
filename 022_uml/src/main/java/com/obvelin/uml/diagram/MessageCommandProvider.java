/*
 * Contract for what sequence-message editing needs: a properties dialog for a message model,
 * editable or not, toolbar items built into a given composite for an editor, and create and delete
 * commands for a graphical node part.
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

public interface MessageCommandProvider {
	public AbstractMessagePropertiesDialog createMessageEditor(Shell parentShell, IProject project,
			SequenceMessageEditModel model, boolean editable);

	public List createToolBarItems(Composite composite, ToolBar toolBar, BaseDiagramEditor diagramEditor, boolean useWhiteBackground);

	public Command buildCommand(GraphicalEditPart nodePart);

	public Command buildDeleteCommand(GraphicalEditPart nodePart);
}
