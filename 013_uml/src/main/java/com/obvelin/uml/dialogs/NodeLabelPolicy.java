package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

/**
 * Handle policy that places a hint label beside a node. The label text is taken from the message
 * table according to the host figure's type. createChildren builds only the name label, and drags
 * use a tracker centred on the host figure.
 */
public class NodeLabelPolicy extends NodeHandlesPolicy {
	private static final int NAME_KIND = 1;
	private static final int DETAIL_KIND = 2;

	protected List createChildren() {
		List children = new ArrayList(2);
		LabelHandle label = createNameLabel();
		// When the host figure has no name text, nothing is added and the returned list is empty.
		if (label != null)
			children.add(label);
		return children;
	}

	private LabelHandle createNameLabel() {
		String label = getLabelText(HandleSide.START, NAME_KIND);
		if (label != null)
			return new LabelHandle((AbstractNodeEditPart) getHost(), HandleSide.START, label);
		return null;
	}

	private DetailLabelHandle createDetailLabel() {
		String label = getLabelText(HandleSide.START, DETAIL_KIND);
		if (label != null)
			return new DetailLabelHandle((AbstractNodeEditPart) getHost(), HandleSide.START, label);
		return null;
	}

	/**
	 * Only the START side yields text; any other side gives null and therefore no label.
	 */
	private String getLabelText(HandleSide position, int labelKind) {
		if (position == HandleSide.START)
			return getLabelTextFor(getHostFigure(), labelKind);
		return null;
	}

	private String getLabelTextFor(IFigure host, int labelKind) {
		String message = null;
		// Actor, instance and activation figures get two messages joined by a newline, and
		// lost/found figures get a single message. Any other figure gets null.
		if (labelKind == NAME_KIND) {
			if (host instanceof ActorFigure || host instanceof InstanceFigure || host instanceof ActivationFigure)
				message = getResourceString(1472) + "\n" + getResourceString(1473);
			else if (host instanceof LostFoundFigure)
				message = getResourceString(1552);
		} else if (labelKind == DETAIL_KIND)
			message = getResourceString(1474);
		return message;
	}

	private String getResourceString(int messageID) {
		return Messages.getString(messageID);
	}

	/**
	 * The tracker starts from the point where the mouse was pressed on the host figure.
	 */
	protected HandleLocator2 createDragTracker(Point pointWhereMousePressed) {
		return new CenterHandleLocator(getHostFigure(), pointWhereMousePressed);
	}
}
