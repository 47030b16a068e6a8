package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractMessagePropertiesDialog;
import com.obvelin.uml.diagram.BaseDiagramEditor;
import com.obvelin.uml.diagram.MessageCommandProvider;
import com.obvelin.uml.editing.SequenceMessagePropertyDialog;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

/**
 * The std edition's message support: the message properties dialog (SequenceMessagePropertyDialog,
 * as its twin SequenceToolPalette opens it, for any message). It adds no toolbar items (an
 * empty list, which the sequence editors load into their tool bar) and no node commands (null: the
 * callers then run nothing).
 */
public class EditionSupportImpl implements MessageCommandProvider {

	public AbstractMessagePropertiesDialog createMessageEditor(Shell parentShell, IProject project,
			SequenceMessageEditModel model, boolean editable) {
		return new SequenceMessagePropertyDialog(parentShell, project, model, editable);
	}

	public List createToolBarItems(Composite composite, ToolBar toolBar,
			BaseDiagramEditor diagramEditor, boolean useWhiteBackground) {
		return Collections.EMPTY_LIST;
	}

	public Command buildCommand(GraphicalEditPart nodePart) {
		return null;
	}

	public Command buildDeleteCommand(GraphicalEditPart nodePart) {
		return null;
	}
}
