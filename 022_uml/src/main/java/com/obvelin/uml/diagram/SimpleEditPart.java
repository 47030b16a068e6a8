/*
 * Supplies one action item that requests creation of an object from a SimpleFactory for
 * ClassDiagramEditModelProvider and runs it as a CreateElementCommand2 on the stored edit model.
 * The constructor taking an ActivationEditModel marks the part as an activation. For such a part
 * the item's location is made relative to the activation: the viewport's view location is added,
 * the activation's absolute location subtracted, and y kept at 0 or more.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramEditPart;
import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

public class SimpleEditPart extends LazyItems {

	private boolean activation = false;

	private GraphicalEditModel editModel;

	public SimpleEditPart(SequenceItemEditModel editModel) {
		this.editModel = editModel;
	}

	public SimpleEditPart(ActivationEditModel editModel) {
		this.editModel = editModel;
		this.activation = true;
	}

	public void initialize() {
		// Each call appends one more item to items, so the item list holds one tool per call.
		items.add(createTool());
	}

	public ActionItem createTool() {
		return new ActionItem() {

			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.selfMessageOnIcon;
			}

			public String getLabel() {
				return Messages.getMessage(1478);
			}

			public Point getLocation() {
				Point ploc = super.getLocation();
				// Parts built from a SequenceItemEditModel skip this branch and return the
				// inherited location unchanged.
				if (isActivation(SimpleEditPart.this)) {
					DiagramEditPart parent = (DiagramEditPart) editPart
							.getViewer();
					// it must a point from the top-left corner of the parent
					// figure:
					Point ctrLoc = parent.getViewport().getViewLocation();
					Point activationLocation = getEditModel(SimpleEditPart.this)
							.getAbsoluteLocation();
					// Result is ploc + viewLocation - the activation's absolute location. For example,
					// (100, 50) + (0, 20) - (80, 90) gives (20, -20).
					ploc.translate(activationLocation.negate().translate(ctrLoc));
					// Only y is clamped: in the example above (20, -20) becomes (20, 0), while a
					// negative x is kept.
					if (ploc.y < 0) {
						ploc.y = 0;
					}
				}
				return ploc;
			}

			public void perform() {
				CreateRequest req = new CreateRequest();
				req.setFactory(new SimpleFactory(
						ClassDiagramEditModelProvider.class));
				// The location, possibly clamped, is used for both the request and the new bounds,
				// so they start at the same point.
				Point location = getLocation();
				req.setLocation(location);

				CreateElementCommand2 cmd = new CreateElementCommand2(req,
						getEditModel(SimpleEditPart.this));
				// initial bounds of the new element
				cmd.setBounds(new Rectangle(location.x, location.y, 16, 40));
				execute(cmd);
			}

		};
	}

	/**
	 * Static accessors give the anonymous item access to the enclosing part's fields through
	 * SimpleEditPart.this.
	 */
	public static boolean isActivation(SimpleEditPart part) {
		return part.activation;
	}

	public static GraphicalEditModel getEditModel(SimpleEditPart part) {
		return part.editModel;
	}

}
