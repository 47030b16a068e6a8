/*
 * Decides from the kinds of both the new element and its container whether the element may be
 * created there. It also adjusts the bounds and schema settings around the base creation.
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

public class CreateEditModelCommand2 extends CreateElementCommand {

	public CreateEditModelCommand2(CreateRequest request, GraphicalEditModel target) {
		super(request, target);
	}

	@Override
	public boolean canExecute() {
		// The model is created lazily so its type can be tested. The history and notepad checks
		// come before the state-container rule, so that rule never applies to them.
		if (newModel == null) {
			newModel = createNewModel();
		}
		if (newModel instanceof HistoryEditModel) {
			if (container instanceof CompartmentEditModel) { return true; }
			return false;
		} else if (newModel instanceof NotepadEditModel) {
			// NotePad is allowed only on DiagramEditModel.
			return container instanceof DiagramEditModel;
		}

		if (container instanceof StateEditModel) { return false; }

		if (newModel instanceof ActivityItemEditModel) { return !(container instanceof CompartmentEditModel); }
		return super.canExecute();
	}

	@Override
	public void execute() {
		// History, end, start and fork-join nodes get a 1 by 1 size before the base command runs;
		// null bounds are left as they are.
		if (bounds != null && (newModel instanceof HistoryEditModel || newModel instanceof EndEditModel || newModel instanceof StartEditModel
				|| newModel instanceof ForkJoinEditModel)) {
			bounds.setSize(1, 1);
		}
		super.execute();
	}

	@Override
	public void updateSchemaSettings() {
		if (!(newModel instanceof SchemaEditModel)) {
			return;
		}
		// The container's owner must be a SchemaEditModel; its controller and project initialize
		// the new schema.
		SchemaEditModel se = (SchemaEditModel) container.getOwner();
		initializeModel((SchemaEditModel) newModel, se.getController(), se.getProject());
	}

}
