/*
 * Wire creation tool for label handles, set up with a LabelModel factory and a label wire. A
 * double-click runs an activation creation command on the part under the pointer instead of
 * finishing a wire. showContextMenu is empty, so releasing over empty space opens no menu.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;

public class LabelCreationTool extends WireCreationTool {
	/**
	 * Constructor.
	 * 
	 * @param handle
	 *            the source handle.
	 */
	public LabelCreationTool(LabelHandle handle) {
		setFactory(new SimpleFactory(LabelModel.class));
		setHandle(handle);
		setWireModel(EditmodelFactory.defaultFactory.createLabelWire());
	}

	/**
	 * Handle double click.
	 */
	protected boolean handleDoubleClick(int button) {
		// After creating, the tool goes to terminal state and finishes, so one double-click ends
		// the drag.
		createLabel(getTargetEditPart());
		setState(STATE_TERMINAL);
		handleFinished();
		return true;
	}

	/**
	 * Creates an activation on the given part.
	 * 
	 * @param part
	 *            the selected edit part.
	 */
	protected void createLabel(EditPart part) {
		// Only activation, instance and actor parts get a new activation; any other part, or null,
		// does nothing.
		if (part instanceof ActivationEditPart
				|| part instanceof InstanceEditPart
				|| part instanceof ActorEditPart) {
			ActivationCreationTool act = null;
			CreateRequest request = new CreateRequest();
			request.setFactory(new SimpleFactory(ActivationFactory.class));
			request.setLocation(getLocation());
			act = new ActivationCreationTool(request,
					((GraphicalEditModel) part.getModel()));
			act
					.setBounds(new Rectangle(0, 20,
							16, 40));
			// Runs on the viewer's command stack, so the creation can be undone.
			getCurrentViewer().getEditDomain().getCommandStack().execute(act);
		}
	}

	/**
	 * Do nothing.
	 */
	@Override
	protected void showContextMenu() {
		// nothing
	}
}
