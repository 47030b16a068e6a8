/*
 * Ungroups the selected group parts of a diagram. calculateEnabled and run each clear
 * cachedSelection and build a compound command from the current selection. For each selected group
 * part, the command holds the part's own command for an ungroup request, followed by a command
 * over that group's child models. The action is enabled only when the diagram is editable and that
 * command can execute.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalEditModelHolder2;
import com.obvelin.uml.diagram.MultiModelCommand2;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.ui.IEditorPart;

public class UngroupAction extends SelectionActionBase {

	/**
	 * @param part the related part
	 */
	public UngroupAction(IEditorPart part) {
		super(part);
	}

	@Override
	protected boolean calculateEnabled() {
		if (!getDiagramPart().isEditable()) {
			return false;
		}
		// Clears the cache so the selection is read afresh; this class sets the field to a
		// non-null value only in dispose.
		cachedSelection = null;
		Command cmd = createUngroupCommand();
		// No selected group gives no command, so the action is disabled.
		if (cmd == null) {
			return false;
		}
		return cmd.canExecute();
	}

	@Override
	protected void init() {
		super.init();
		setId("item-ungroup"); //$NON-NLS-1$
		setText(Messages.getString(515));
	}

	private List cachedSelection;

	/**
	 * Returns the selected group edit parts that understand the given request.
	 */
	protected List getSelectionFor(Request request) {
		if (cachedSelection != null) {
			return cachedSelection;
		}
		List original = new ArrayList(getSelectedObjects());
		// Only the first selected object is checked for being a group. Dropping dependants keeps
		// just the top-most selected parts, and the filter then removes parts that do not
		// understand the request.
		if (!original.isEmpty() && original.get(0) instanceof GroupEditPart) {
			List actionSelection = ToolUtilities
					.getSelectionWithoutDependants(original);
			ToolUtilities.filterEditPartsUnderstanding(actionSelection,
					request);
			return actionSelection;
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public void dispose() {
		// An empty list rather than null, so getSelectionFor returns it and no command is built
		// after dispose.
		cachedSelection = Collections.EMPTY_LIST;
		super.dispose();
	}

	protected Command createUngroupCommand() {
		// The request of type ungroup is what each part must understand and is asked for a
		// command.
		GraphicalEditModelHolder2 request = new GraphicalEditModelHolder2("ungroup"); //$NON-NLS-1$
		List targetEdits = getSelectionFor(request);
		if (targetEdits.isEmpty()) {
			return null;
		}
		CompoundCommand command = new CompoundCommand();
		command.setLabel(Messages.getString(515));
		// Each part adds its ungroup command, then a command over its child models; every model
		// must be a GraphicalEditModel.
		for (int i = 0; i < targetEdits.size(); i++) {
			EditPart child = (EditPart) targetEdits.get(i);
			// A part that returns null adds nothing, because CompoundCommand skips null commands.
			command.add(child.getCommand(request));
			GraphicalEditModel childEditModel = (GraphicalEditModel) child.getModel();
			command.add(new MultiModelCommand2(childEditModel
					.getChildren()));
		}
		return command;
	}

	public void run() {
		// Rebuilds the command from the current selection instead of reusing the one built while
		// enabling.
		cachedSelection = null;
		execute(createUngroupCommand());
	}
}
