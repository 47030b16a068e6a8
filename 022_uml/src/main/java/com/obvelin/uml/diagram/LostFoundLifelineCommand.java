package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Joins messages to a lost/found end and keeps, for the last one joined, the lifeline it reaches
 * and its two ends: the top anchor on the lost/found and the bottom anchor on the lifeline.
 */
public class LostFoundLifelineCommand {

	private final GraphicalEditModel lostFound;
	private final List messages = new ArrayList();
	private GraphicalEditModel lifeline;
	private WireEndEditModel topAnchor;
	private WireEndEditModel bottomAnchor;

	public LostFoundLifelineCommand(GraphicalEditModel lostFound) {
		this.lostFound = lostFound;
	}

	public void reset() {
		messages.clear();
		lifeline = null;
		topAnchor = null;
		bottomAnchor = null;
	}

	public void addMessage(SequenceMessageEditModel message) {
		messages.add(message);
	}

	/**
	 * Each added message is detached and attached again with the lost/found as its new end.
	 */
	public void update() {
		for (Iterator it = messages.iterator(); it.hasNext();) {
			SequenceMessageEditModel message = (SequenceMessageEditModel) it.next();
			message.detachSource();
			message.setSource(lostFound);
			message.attach();
			lifeline = message.getTarget();
			topAnchor = message.getSourceEnd();
			bottomAnchor = message.getTargetEnd();
		}
	}

	public GraphicalEditModel getLifeline() {
		return lifeline;
	}

	public WireEndEditModel getTopAnchor() {
		return topAnchor;
	}

	public WireEndEditModel getBottomAnchor() {
		return bottomAnchor;
	}

	/**
	 * Without auto layout the anchors stay fixed where they were set.
	 */
	public void setAutoLayout(boolean autoLayout) {
		AnchorType type = autoLayout ? AnchorType.AUTOMATIC_LITERAL : AnchorType.FIXED_AT_EDGE_LITERAL;
		topAnchor.setAnchorType(type);
		bottomAnchor.setAnchorType(type);
	}

	public void refreshVisuals() {
		topAnchor.refreshLocation();
		bottomAnchor.refreshLocation();
	}

	public GraphicalEditModel getDiagram() {
		return lifeline.getOwner();
	}
}
