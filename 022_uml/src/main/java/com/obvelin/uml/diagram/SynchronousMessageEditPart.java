/*
 * Edit part for the label of a collaboration message, drawn as a NavigableLineFigure that a
 * NavigableLineLocator keeps positioned along the connection. The figure takes its text, font,
 * colours and stored location from the label edit model, and direct editing goes through a message
 * label policy. On each refresh the part looks up the owning wire edit part and draws the figure
 * filled only when that message's synchronization is synchronous.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;
import com.obvelin.uml.dialogs.NavigableLineFigure;
import com.obvelin.uml.dialogs.NavigableLineLocator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

public class SynchronousMessageEditPart extends RefreshTreeItem {
	public SynchronousMessageEditPart() {
		super();
		labelLocator = new NavigableLineLocator(this, 5);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new MessageLabelDirectEditPolicy());

	}

	@Override
	public IFigure createFigure() {
		NavigableLineFigure figure = new NavigableLineFigure();
		LabelEditModel lem = getLabelEditModel();
		// The label model holds no direction: the locator gives the figure the connection's start and
		// end points on each relocate.
		figure.setText(getDisplayText());
		figure.setFont(lem.getFont());
		figure.setBackgroundColor(lem.getBackgroundColor());
		figure.setForegroundColor(lem.getForegroundColor());
		Point point = lem.getLocation2();
		// A null stored location is skipped, leaving the figure at its default location.
		if (point != null) {
			figure.setLocation(point);
		}
		// Sizing to the preferred size after the text and font are set makes the bounds fit the
		// text.
		Dimension preferredSize = figure.getPreferredSize();
		if (preferredSize != null)
			figure.setSize(preferredSize);
		return figure;
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		NavigableLineFigure alf = (NavigableLineFigure) getFigure();

		WireEditPart2 connPart;
		// The wire may be the direct parent or the grandparent. In the second case the grandparent
		// must be a WireEditPart2 whose model is a CollaborationMessageEditModel, or the casts
		// throw ClassCastException.
		EditPart prnt = getParent();
		if (prnt instanceof WireEditPart2)
			connPart = (WireEditPart2) prnt;
		else
			connPart = (WireEditPart2) prnt.getParent();

		CollaborationMessageEditModel model = (CollaborationMessageEditModel) connPart.getModel();
		// Any synchronization other than synchronous leaves the figure unfilled, and the fill is
		// set again on every refresh.
		alf.setFilled(((Object) model.getSynchronization()).equals(SynchronizationType.synchronous));
	}

}
