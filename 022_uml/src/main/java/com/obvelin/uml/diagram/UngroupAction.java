/*
 * Selection action that ungroups selected group edit parts in an editable diagram.
 * calculateEnabled and run both clear the cached part list and build a compound command holding,
 * for each selected group without a selected ancestor that understands the "ungroup" request, the
 * part's own command plus a MultiModelCommand2 over the group's child models.
 */
package com.obvelin.uml.diagram;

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

/**
 * Ungroups the selected group edit parts.
 */
public class UngroupAction extends WorkbenchPartSelectionAction {

	private List selectedParts;

	public UngroupAction(IEditorPart part) {
		super(part);
	}

	@Override
	public boolean calculateEnabled() {
		if (!getDiagramPart().isEditable()) {
			return false;
		}

		// Clearing the cache forces getTargetEditParts to read the current selection instead of an
		// earlier result.
		selectedParts = null;
		Command cmd = createUngroupCommand();
		if (cmd == null) {
			return false;
		}
		return cmd.canExecute();
	}

	@Override
	public void init() {
		super.init();
		setId("item-ungroup");
		setText(Messages.getMessage(515));
	}

	/**
	 * @param request
	 *            the request used to filter the parts that understand it
	 * @return the selected edit parts for the given request
	 */
	public List getTargetEditParts(Request request) {		
		if (selectedParts != null) {
			return selectedParts;
		}
		List selected = new ArrayList(getSelectedObjects());
		if (selected.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		// Only the first selected object is checked; if it is a group, the selection is kept minus
		// parts whose ancestors are also selected, then filtered to those that understand the
		// request.
		if (selected.get(0) instanceof GroupEditPart) {
			List ungroupParts = ToolUtilities.getSelectionWithoutDependants(selected);
			ToolUtilities.filterEditPartsUnderstanding(ungroupParts, request);
			return ungroupParts;
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public void dispose() {
		// With an empty list cached, later getTargetEditParts calls return it instead of reading
		// the selection, until a caller resets the cache to null.
		selectedParts = Collections.EMPTY_LIST;
		super.dispose();
	}

	public Command createUngroupCommand() {
		Request req = new GraphicalEditModelHolder2("ungroup");
		List parts = getTargetEditParts(req);
		if (parts.isEmpty()) {
			return null;
		}
		CompoundCommand result = new CompoundCommand();
		result.setLabel(Messages.getMessage(515));
		for (int i = 0; i < parts.size(); i++) {
			EditPart part = (EditPart) parts.get(i);
			// GEF's CompoundCommand ignores a null command, so a part with no ungroup command
			// still contributes its MultiModelCommand2.
			result.add(part.getCommand(req));
			GraphicalEditModel model = (GraphicalEditModel) part.getModel();
			MultiModelCommand2 command = new MultiModelCommand2(model.getChildModels());
			result.add(command);
		}

		return result;
	}

	public void run() {
		selectedParts = null;
		execute(createUngroupCommand());
	}

}
