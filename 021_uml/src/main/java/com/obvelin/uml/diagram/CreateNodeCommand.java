/*
 * Command that creates a node under a parent edit model. Before deferring to the base command, it
 * decides which node kinds that parent may accept. canExecute creates newModel on its first call
 * if newModel is still null, and every placement check depends on newModel's type. execute shrinks
 * the requested bounds of pseudo-state nodes before the base creation runs. copySchemaSettings is
 * a separate step that loads schema settings from the parent's owner into the new model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import org.eclipse.gef.requests.CreateRequest;

public class CreateNodeCommand extends CreateElementCommand2 {
	public CreateNodeCommand(CreateRequest request, GraphicalEditModel parent) {
		super(request, parent);
	}

	public boolean canExecute() {
		// Lazy creation, so repeated canExecute calls reuse one model.
		if (newModel == null)
			newModel = createNewModel();

		// History nodes are allowed only inside compartments, and notepads only directly on a
		// diagram. These rules are checked before the state-parent rule below, so they are never
		// overridden by it.
		if (newModel instanceof HistoryEditModel) {
			if (parentModel instanceof CompartmentEditModel)
				return true;
			return false;
		} else if (newModel instanceof NotepadEditModel) {
			return parentModel instanceof DiagramEditModel;
		}

		// Any other node kind is refused inside a state.
		if (parentModel instanceof StateEditModel)
			return false;

		// Activity items are accepted anywhere except compartments, without consulting
		// super.canExecute.
		if (newModel instanceof ActivityItemEditModel) {
			return !(parentModel instanceof CompartmentEditModel);
		}

		return super.canExecute();
	}

	public void execute() {
		if (newModel instanceof HistoryEditModel
				|| newModel instanceof EndEditModel
				|| newModel instanceof StartEditModel
				|| newModel instanceof ForkJoinEditModel) {
			// For history, end, start and fork/join nodes, the requested size becomes 1 by 1
			// whatever the request carried; the location is kept.
			bounds.setSize(1, 1);
		}
		super.execute();
	}

	/**
	 * Copies the schema settings of the parent's diagram to newModel.
	 */
	public void copySchemaSettings() {
		// Non-schema models are left as they are.
		if (!(newModel instanceof SchemaEditModel)) {
			return;
		}
		// Precondition: the parent's owner must be a SchemaEditModel, or the cast throws
		// ClassCastException.
		SchemaEditModel fromModel = (SchemaEditModel) parentModel
				.getOwner();
		loadSchema((SchemaEditModel) newModel, fromModel
				.getController(), fromModel.getProject());
	}
}
