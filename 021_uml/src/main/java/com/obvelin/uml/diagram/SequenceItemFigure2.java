/*
 * Swaps an activation for a temporary copy during layout and restores it afterwards. prepareLayout
 * must run first: it remembers the original activation and its location, creates and links the new
 * one, and picks the reference location. setExpanded(true) positions and activates the copy, and
 * setExpanded(false) removes it and puts the original back. getActivationSource restores the
 * location, reverts changes, refreshes views, relayouts the sequence diagram and returns the
 * original.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

import org.eclipse.draw2d.geometry.Point;

public class SequenceItemFigure2 extends AbstractActivationCommand {
	public SequenceItemFigure2(SequenceMessageCommand cmd) {
		super(cmd);
	}

	public void setExpanded(boolean expanded) {
		if (expanded) {
			moveDelta.set(0, 0);
			// Example: an original width of 41 and a copy width of 20 give an x of (41 - 20) / 2 =
			// 10 after integer division. The y is hgap plus the anchor's y plus the host's y.
			int hgap = ((AbstractActivationEditModel) hostModel).getOwner()
					.getLocation().y - originalActivation.getLocation().y;
			// center horizontally on the original activation
			activation.setLocation(new Point(
					(originalActivation.getSize().width - activation
							.getSize().width) / 2, hgap
							+ anchorModel.getLocation().y
							+ hostModel.getLocation().y));
			activation.setState(EditModelState.ACTIVE);
			applyChanges();
		} else {
			activation.remove();
			activation = originalActivation;
		}
	}

	public void prepareLayout() {
		originalActivation = activation;
		originalLocation = activation.getLocation();
		activation = createActivation();
		originalActivation.linkTo(activation);
		super.prepareLayout();
		SequenceItemEditModel item = (SequenceItemEditModel) hostModel
				.getAncestor(SequenceItemEditModel.class);
		if (item instanceof InstanceEditModel
				&& matchesInstance((InstanceEditModel) item, item))
			referenceLocation = hostModel.getLocation();
		else
			referenceLocation = anchorModel.getLocation();
	}

	public GraphicalEditModel getActivationSource() {
		activation.setLocation(originalLocation);
		restored = true;
		revertChanges();
		refreshViews();
		((SequenceDiagramEditModel) activation.getDiagram())
				.relayout();

		return originalActivation;
	}
}
