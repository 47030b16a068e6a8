package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

public class MessageLabelPart extends RefreshableAction {

	public MessageLabelPart() {
		this.locator = new ConnectionLabelLocator(this, 5);
	}

	public void createEditPolicies() {
		super.createEditPolicies();

		// direct editing policy
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new MessageLabelDirectEditPolicy());
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	public IFigure createFigure() {
		LabelFigure figure = new LabelFigure();
		LabelEditModel model = getLabelModel();

		figure.setStyle(model.getStyle());
		figure.setText(getLabelText());
		figure.setFont(model.getFont());
		figure.setBackgroundColor(model.getBackgroundColor());
		figure.setForegroundColor(model.getForegroundColor());

		// set the location when it is specified.
		Point location = model.getLocation();
		// Without a stored location, the figure keeps its default location.
		if (location != null) {
			figure.setLocation(location);
		}
		// set the size when it is specified.
		Dimension size = figure.getPreferredSize();
		if (size != null) {
			figure.setSize(size);
		}
		return figure;
	}

	/**
	 * override the method to refresh visuals.
	 */
	public void refreshVisuals() {
		// The base refresh runs first, and the synchronous style is applied after it.
		super.refreshVisuals();

		LabelFigure figure = (LabelFigure) getFigure();

		// synchronous -- to adjust it's style.
		WireConnection part;
		// The label sits either directly under the connection part or one level below it. The part
		// found must be a WireConnection whose model is a CollaborationMessageEditModel.
		EditPart parent = getParent();
		if (parent instanceof WireConnection) {
			part = (WireConnection) parent;
		} else {
			part = (WireConnection) parent.getParent();
		}

		CollaborationMessageEditModel connectionModel = ((CollaborationMessageEditModel) part
				.getModel());
		// Any synchronization other than SYNCHRONOUS draws the label as non-synchronous.
		figure.setSynchronous(connectionModel.getSynchronization().equals(SynchronizationType.SYNCHRONOUS));
	}

}
