/*
 * Places the four labels of a sequence-diagram message around its connection line. relocate sets
 * each label's visibility from the diagram's preferences, reads the start and end points of the
 * parent connection's polyline, and calls either the self-message layout or the two-lifeline
 * layout. Each layout moves only labels whose getSelected() is true, keeping their current height
 * but taking the width from getTextBounds(). It returns the union of the bounds it set, which
 * relocate merges into the container's bounds.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

public class MessageLabelLocator implements Locator {
	/**
	 * Gap in pixels between the line or a lifeline figure and each label; the self-message
	 * destruction label uses twice this.
	 */
	public static final int OFFSET = 2;

	private MessageLabelEditPart editPart;

	public MessageLabelLocator(MessageLabelEditPart editPart) {
		this.editPart = editPart;
	}

	public void relocate(IFigure target) {

		// The figure must have four label children, in this order:
		// destruction, return message, message number and frame label.
		List children = target.getChildren();
		// Any other child count leaves every label where it is; the four casts below rely on this
		// check and on each child being a DiagramLabel2.
		if (children.size() != 4)
			return;
		DiagramLabel2 destruction = (DiagramLabel2) children.get(0);
		DiagramLabel2 returnMessage = (DiagramLabel2) children.get(1);
		DiagramLabel2 messageNumber = (DiagramLabel2) children.get(2);
		DiagramLabel2 frameLabel = (DiagramLabel2) children.get(3);
		SequenceEndEditModel sequenceEndModel = (SequenceEndEditModel) editPart.getModel();
		// When the end model has no owner, the owner of its parent is used instead, and that owner
		// must be non-null for getPreference() below.
		SequenceDiagramEditModel seqDiagramModel = (SequenceDiagramEditModel) sequenceEndModel.getOwner();
		if (seqDiagramModel == null) {
			seqDiagramModel = (SequenceDiagramEditModel)sequenceEndModel.getParent().getOwner();
		}
		SequenceDiagramPreference ed = seqDiagramModel.getPreference();
		// Visibility follows the preferences on every relocate; getSelected() alone decides
		// whether a label is repositioned.
		destruction.setVisible(ed.isShowDestructions());
		returnMessage.setVisible(ed.isShowReturnMessages());
		messageNumber.setVisible(ed.isShowNumbers());
		frameLabel.setVisible(ed.isShowFrames());

		Point start = new Point();
		Point end = new Point();
		WireConnection endPart = (WireConnection) editPart.getParent();
		WireEditModel wireModel = endPart.getWireModel();
		GraphicalEditPart sourcePart = (GraphicalEditPart)endPart.getSource();
		GraphicalEditPart targetPart = (GraphicalEditPart)endPart.getTarget();
		
		// Without both ends there are no endpoints to measure, so the labels keep their bounds and
		// the container is not resized.
		if(null==sourcePart||null==targetPart){
			return ;
		}
		
		// The parent's figure must be a PolylineConnection; its first and last points anchor the
		// labels.
		PolylineConnection polyline = (PolylineConnection)endPart.getFigure();
		start = polyline.getStart();
		end = polyline.getEnd();
		Rectangle prevBounds = null;
		if(wireModel instanceof SelfSequenceMessageEditModel){
			prevBounds=layoutSelfMessageLabels(wireModel, sourcePart, targetPart, start, end, destruction, returnMessage, messageNumber,
					frameLabel,polyline.getPoints());
		}else{
			prevBounds=layoutMessageLabels(wireModel, sourcePart, targetPart, start, end, destruction, returnMessage, messageNumber,
					frameLabel,polyline.getPoints());
		}
		// draw2d's Rectangle.union grows prevBounds in place and returns it, so the container
		// covers its old bounds plus every placed label and never shrinks here.
		target.setBounds(prevBounds.union(target.getBounds()));
	}

	/**
	 * Lays out a self message. The frame and return labels sit right of the start and end points,
	 * past the source figure. The number label sits just above and right of the start point. The
	 * destruction label goes beside the loop's point bounds.
	 */
	private Rectangle layoutSelfMessageLabels(WireEditModel wireModel,GraphicalEditPart sourcePart1,GraphicalEditPart targetPart1,Point start,Point end,
			DiagramLabel2 destruction, DiagramLabel2 returnMessage, DiagramLabel2 messageNumber,
			DiagramLabel2 frameLabel,PointList points) {
		Rectangle prevBounds = new Rectangle();
		Rectangle pointsBounds=points.getBounds();
		
		int y=start.y;
		// This shift clears the source lifeline figure: a figure 100 wide gives 102, so with
		// start.x = 50 the frame label starts at x = 152.
		int offsetX=sourcePart1.getFigure().getBounds().width+OFFSET;
		if (frameLabel.getSelected()) {
			Rectangle frameBounds = frameLabel.getBounds().getCopy();
			frameBounds.width = frameLabel.getTextBounds().width;
			frameBounds.x=start.x+offsetX;
			// The frame label's bottom sits OFFSET above the start point: start.y = 200 and a
			// height of 16 give y = 182.
			frameBounds.y = y - frameBounds.height - OFFSET;
			frameLabel.setBounds(frameBounds);
			prevBounds.union(frameBounds);
		}
		if (destruction.getSelected()) {
			// Vertically centered to the right of the self message loop
			Rectangle destructionLabelBounds = destruction.getBounds().getCopy();
			destructionLabelBounds.width = destruction.getTextBounds().width;
			destructionLabelBounds.setLocation(pointsBounds.getTopRight());
				// The label moves right by 2 * OFFSET and down by half the spare height: a loop 40
				// high and a label 16 high give a shift of (4, 12).
				destructionLabelBounds.translate(OFFSET*2,(pointsBounds.height-destructionLabelBounds.height)/2);
			destruction.setBounds(destructionLabelBounds);
			prevBounds.union(destructionLabelBounds);

		}

		if (returnMessage.getSelected()) {
			Rectangle methodLabelBounds = returnMessage.getBounds().getCopy();
			methodLabelBounds.width = returnMessage.getTextBounds().width;
			methodLabelBounds.x = end.x + offsetX;
			methodLabelBounds.y = end.y + OFFSET;
			returnMessage.setBounds(methodLabelBounds);
			prevBounds.union(methodLabelBounds);
		}
		
		if (messageNumber.getSelected()) {
			Rectangle labelNameBounds = messageNumber.getBounds().getCopy();
			Rectangle pBounds=messageNumber.getTextBounds();
			labelNameBounds.width = pBounds.width;
			labelNameBounds.x = start.x + OFFSET;
			labelNameBounds.y = start.y - OFFSET - pBounds.height;
			messageNumber.setBounds(labelNameBounds);
			prevBounds.union(labelNameBounds);
		}
		return prevBounds;
	}

	/**
	 * Lays out a message between two lifelines and returns the union of the new bounds. When
	 * start.x < end.x, the frame and number labels go just right of the source figure; otherwise
	 * they end just left of the start point. In both cases the return label is centered above the
	 * line and the destruction label below it.
	 */
	public Rectangle layoutMessageLabels(WireEditModel wireModel,GraphicalEditPart sourcePart1,GraphicalEditPart targetPart1,Point start,Point end, DiagramLabel2 destruction,
			DiagramLabel2 returnMessage, DiagramLabel2 messageNumber, DiagramLabel2 frameLabel,PointList points) {
		// This is the line's horizontal length whatever its direction, used to center labels
		// between the two points.
		int x0 = Math.abs(end.x - start.x);
		// Only start.y drives vertical placement; end.y is not used by this layout.
		int y=start.y;
		destruction.getPreferredSize();
		returnMessage.getPreferredSize();
		messageNumber.getPreferredSize();
		frameLabel.getPreferredSize();
		Rectangle prevBounds = new Rectangle();
		// Locate the Frame label at left-top corner
		if (start.x < end.x) {
			if (frameLabel.getSelected()) {
				Rectangle frameBounds = frameLabel.getBounds().getCopy(); 
				frameBounds.width = frameLabel.getTextBounds().width;
				frameBounds.x = start.x + sourcePart1.getFigure().getBounds().width+OFFSET;
				frameBounds.y = y - frameBounds.height - OFFSET;
				frameLabel.setBounds(frameBounds);
				prevBounds.union(frameBounds);
			}
			
			// Center the return message label above the line
			if (returnMessage.getSelected()) {
				Rectangle methodLabelBounds = returnMessage.getBounds().getCopy();
				methodLabelBounds.width = returnMessage.getTextBounds().width;
				// With start.x = 100 and end.x = 300, x0 is 200, and a label 60 wide gets x = 100
				// + (200 - 60) / 2 = 170.
				methodLabelBounds.x = start.x + (x0 - methodLabelBounds.width) / 2;
				methodLabelBounds.y = y - methodLabelBounds.height - OFFSET;
				returnMessage.setBounds(methodLabelBounds);
				prevBounds.union(methodLabelBounds);
			}
			
			// Center the destruction label below the line
			if (destruction.getSelected()) {
				Rectangle destructionLabelBounds = destruction.getBounds().getCopy();
				destructionLabelBounds.width = destruction.getTextBounds().width;
				destructionLabelBounds.x = start.x + (x0 - destructionLabelBounds.width) / 2;
				destructionLabelBounds.y = y + OFFSET;
				destruction.setBounds(destructionLabelBounds);
				prevBounds.union(destructionLabelBounds);
			}

			
			if (messageNumber.getSelected()) {
				Rectangle labelNameBounds = messageNumber.getBounds().getCopy();
				labelNameBounds.width = messageNumber.getTextBounds().width;
				labelNameBounds.x = start.x + sourcePart1.getFigure().getBounds().width+OFFSET;
				labelNameBounds.y = y + OFFSET;
				messageNumber.setBounds(labelNameBounds);
				prevBounds.union(labelNameBounds);
			}
			
		} else {
			
			// This branch is also taken when start.x equals end.x; then x0 is 0, and centered
			// labels sit half their width left of the point.
			if (frameLabel.getSelected()) {
				Rectangle frameBounds = frameLabel.getBounds().getCopy();
				frameBounds.width = frameLabel.getTextBounds().width;
				// The label's right edge ends OFFSET left of the start point: start.x = 300 and a
				// width of 50 give x = 248.
				frameBounds.x = start.x - frameBounds.width - OFFSET;
				frameBounds.y = y - frameBounds.height - OFFSET;
				frameLabel.setBounds(frameBounds);
				prevBounds.union(frameBounds);
			}
			
			// Center the return message label above the line
			if (returnMessage.getSelected()) {
				Rectangle methodLabelBounds = returnMessage.getBounds().getCopy();
				methodLabelBounds.width = returnMessage.getTextBounds().width;
				// Centering starts from end.x, the left point here: start.x = 300, end.x = 100 and
				// a width of 60 give 100 + (200 - 60) / 2 = 170, matching the left-to-right case.
				methodLabelBounds.x = end.x + (x0 - methodLabelBounds.width) / 2;
				methodLabelBounds.y = y - methodLabelBounds.height - OFFSET;
				returnMessage.setBounds(methodLabelBounds);
				prevBounds.union(methodLabelBounds);
			}
		
			// Center the destruction label below the line
			if (destruction.getSelected()) {
				Rectangle destructionLabelBounds = destruction.getBounds().getCopy();
				destructionLabelBounds.width = destruction.getTextBounds().width;
				destructionLabelBounds.x = end.x + (x0 - destructionLabelBounds.width) / 2;
				destructionLabelBounds.y = y + OFFSET;
				destruction.setBounds(destructionLabelBounds);
				prevBounds.union(destructionLabelBounds);
			}
			if (messageNumber.getSelected()) {
				Rectangle labelNameBounds = messageNumber.getBounds().getCopy();
				labelNameBounds.width = messageNumber.getTextBounds().width;
				labelNameBounds.x = start.x - labelNameBounds.width - OFFSET;
				labelNameBounds.y = y + OFFSET;
				messageNumber.setBounds(labelNameBounds);
				prevBounds.union(labelNameBounds);
			}

		}
		return  prevBounds;
	}
}
