/*
 * Positions the four text labels of a sequence-diagram message around the message line. relocate
 * reads the label figures from the container's children, sets their visibility from the diagram
 * preference, and hands off to one of two layout routines, one for self messages and one for other
 * wires. Each routine places only the selected labels, sets each width to its text width, and
 * returns the union of the placed rectangles. relocate then merges that union into the container
 * bounds.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramLabel2;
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

public class WireLabelLocator implements Locator {
    private LabelEditPart owner;
    static final int MARGIN = 2;

    public WireLabelLocator(LabelEditPart owner) {
        this.owner = owner;
    }

    @Override // org.eclipse.draw2d.Locator
    public void relocate(IFigure figure) {
        // Does nothing unless the container has exactly four children, read by position as source,
        // target, name and guard; any other count leaves every label untouched.
        List clctn = figure.getChildren();
        if (clctn.size() != 4) {
            return;
        }
        DiagramLabel2 source = (DiagramLabel2) clctn.get(0);
        DiagramLabel2 target = (DiagramLabel2) clctn.get(1);
        DiagramLabel2 name = (DiagramLabel2) clctn.get(2);
        DiagramLabel2 guard = (DiagramLabel2) clctn.get(3);
        // The label model must be a SequenceEndEditModel. When it has no owner, its parent's owner
        // is used, and that owner must be a SequenceDiagramEditModel.
        SequenceEndEditModel sequenceEndEditModel = (SequenceEndEditModel) this.owner.getModel();
        SequenceDiagramEditModel diagramEditModel = (SequenceDiagramEditModel) sequenceEndEditModel.getOwner();
        if (diagramEditModel == null) {
            diagramEditModel = (SequenceDiagramEditModel) sequenceEndEditModel.getParent().getOwner();
        }
        SequenceDiagramPreference preference = diagramEditModel.getPreference();
        // Visibility follows the preference flags: source with isShowDestructions, target with
        // isShowReturnMessages, name with isShowNumbers, guard with isShowFrames. It is set even
        // when layout stops below.
        source.setVisible(preference.isShowDestructions());
        target.setVisible(preference.isShowReturnMessages());
        name.setVisible(preference.isShowNumbers());
        guard.setVisible(preference.isShowFrames());
        new Point();
        new Point();
        // The label part's parent must be an AbstractGraphicalPart, and its figure must be a
        // PolylineConnection.
        AbstractGraphicalPart parent = (AbstractGraphicalPart) this.owner.getParent();
        WireEditModel wireModel = parent.getWireModel();
        GraphicalEditPart sourcePart = (GraphicalEditPart) parent.getSource();
        GraphicalEditPart targetPart = (GraphicalEditPart) parent.getTarget();
        // Until both connection ends are attached there is nothing to measure, so the labels keep
        // their old bounds.
        if (sourcePart == null || targetPart == null) {
            return;
        }
        PolylineConnection connection = (PolylineConnection) parent.getFigure();
        Point sourcePoint = connection.getStart();
        Point targetPoint = connection.getEnd();
        Rectangle bounds = null;
        // Self message wires get their own layout; every other wire uses layoutLabels.
        if (wireModel instanceof SelfSequenceMessageEditModel) {
            bounds = layoutSelfLabels(wireModel, sourcePart, targetPart, sourcePoint, targetPoint, source, target, name, guard, connection.getPoints());
        } else {
            bounds = layoutLabels(wireModel, sourcePart, targetPart, sourcePoint, targetPoint, source, target, name, guard, connection.getPoints());
        }
        // The union never shrinks the container, so its bounds only grow, even after a label is
        // deselected.
        figure.setBounds(bounds.union(figure.getBounds()));
    }

    /**
     * Places labels for a self message. top is the start y, and buttom is the source figure's
     * width plus 2, used as a horizontal gap to the right of the line ends. Each label keeps its
     * current height, while its width is reset to its text width. Example: start (100,50), figure
     * width 10, guard text width 40 and current height 14 give buttom=12 and guard bounds
     * (112,34,40,14).
     */
    private Rectangle layoutSelfLabels(WireEditModel model, GraphicalEditPart sourcePart, GraphicalEditPart targetPart, Point sourcePoint, Point targetPoint, DiagramLabel2 source, DiagramLabel2 target, DiagramLabel2 name, DiagramLabel2 guard, PointList list) {
        Rectangle bound = new Rectangle();
        Rectangle pointsBounds = list.getBounds();
        int top = sourcePoint.y;
        int buttom = sourcePart.getFigure().getBounds().width + 2;
        Rectangle guardRect = null;
        Rectangle targetRect = null;
        Rectangle nameRect = null;
        Rectangle sourceRect = null;
        if (guard.getSelected()) {
            guardRect = guard.getBounds().getCopy();
            guardRect.width = guard.getTextBounds().width;
            guardRect.x = sourcePoint.x + buttom;
            guardRect.y = (top - guardRect.height) - 2;
            guard.setBounds(guardRect);
            bound.union(guardRect);
        }
        if (source.getSelected()) {
            sourceRect = source.getBounds().getCopy();
            sourceRect.width = source.getTextBounds().width;
            // The source label sits 4 pixels right of the whole point-list box and is centred on
            // it vertically. Example: points bounds (100,50,30,20) and height 14 give (130,50),
            // moved by (4,3) to (134,53).
            sourceRect.setLocation(pointsBounds.getTopRight());
            sourceRect.translate(4, (pointsBounds.height - sourceRect.height) / 2);
            source.setBounds(sourceRect);
            bound.union(sourceRect);
        }
        if (target.getSelected()) {
            targetRect = target.getBounds().getCopy();
            targetRect.width = target.getTextBounds().width;
            // The target label goes 2 pixels below the end point, shifted right by the same buttom
            // gap as the guard.
            targetRect.x = targetPoint.x + buttom;
            targetRect.y = targetPoint.y + 2;
            target.setBounds(targetRect);
            bound.union(targetRect);
        }
        if (name.getSelected()) {
            nameRect = name.getBounds().getCopy();
            Rectangle r = name.getTextBounds();
            nameRect.width = r.width;
            // The name sits 2 pixels right of the start and just above it, using the text height
            // instead of the current height.
            nameRect.x = sourcePoint.x + 2;
            nameRect.y = (sourcePoint.y - 2) - r.height;
            name.setBounds(nameRect);
            bound.union(nameRect);
        }
        return bound;
    }

    /**
     * Places labels for a message between two points. len is the horizontal span, and every y
     * comes from the start y, so guard and target sit 2 pixels above that line and source and name
     * 2 pixels below it. Each label keeps its current height, while its width is reset to its text
     * width. Equal x values take the second branch.
     */
    protected Rectangle layoutLabels(WireEditModel model, GraphicalEditPart sourcePart, GraphicalEditPart targetPart, Point sourcePoint, Point targetPoint, DiagramLabel2 source, DiagramLabel2 target, DiagramLabel2 name, DiagramLabel2 guard, PointList list) {
        int len = Math.abs(targetPoint.x - sourcePoint.x);
        int top = sourcePoint.y;
        source.getPreferredSize();
        target.getPreferredSize();
        name.getPreferredSize();
        guard.getPreferredSize();
        Rectangle bound = new Rectangle();
        // Left-to-right case: target and source are centred on the span measured from the start x.
        // Example: start (100,50), end (300,50), target text width 60 and height 14 give
        // x=100+(200-60)/2=170 and y=50-14-2=34.
        if (sourcePoint.x < targetPoint.x) {
            Rectangle guardRect = null;
            Rectangle targetRect = null;
            if (guard.getSelected()) {
                guardRect = guard.getBounds().getCopy();
                guardRect.width = guard.getTextBounds().width;
                // Guard and name both begin 2 pixels past the source figure's width, measured from
                // the start x.
                guardRect.x = sourcePoint.x + sourcePart.getFigure().getBounds().width + 2;
                guardRect.y = (top - guardRect.height) - 2;
                guard.setBounds(guardRect);
                bound.union(guardRect);
            }
            if (target.getSelected()) {
                targetRect = target.getBounds().getCopy();
                targetRect.width = target.getTextBounds().width;
                targetRect.x = sourcePoint.x + ((len - targetRect.width) / 2);
                targetRect.y = (top - targetRect.height) - 2;
                target.setBounds(targetRect);
                bound.union(targetRect);
            }
            if (source.getSelected()) {
                Rectangle sourceRect = source.getBounds().getCopy();
                sourceRect.width = source.getTextBounds().width;
                sourceRect.x = sourcePoint.x + ((len - sourceRect.width) / 2);
                sourceRect.y = top + 2;
                source.setBounds(sourceRect);
                bound.union(sourceRect);
            }
            if (name.getSelected()) {
                Rectangle nameRect = name.getBounds().getCopy();
                nameRect.width = name.getTextBounds().width;
                nameRect.x = sourcePoint.x + sourcePart.getFigure().getBounds().width + 2;
                nameRect.y = top + 2;
                name.setBounds(nameRect);
                bound.union(nameRect);
            }
        } else {
            // Right-to-left case: guard and name end 2 pixels left of the start point, while
            // target and source are centred on the span measured from the end x. Example: start x
            // 300 with guard text width 40 gives x=300-40-2=258.
            Rectangle guardRect2 = null;
            Rectangle targetRect2 = null;
            if (guard.getSelected()) {
                guardRect2 = guard.getBounds().getCopy();
                guardRect2.width = guard.getTextBounds().width;
                guardRect2.x = (sourcePoint.x - guardRect2.width) - 2;
                guardRect2.y = (top - guardRect2.height) - 2;
                guard.setBounds(guardRect2);
                bound.union(guardRect2);
            }
            if (target.getSelected()) {
                targetRect2 = target.getBounds().getCopy();
                targetRect2.width = target.getTextBounds().width;
                targetRect2.x = targetPoint.x + ((len - targetRect2.width) / 2);
                targetRect2.y = (top - targetRect2.height) - 2;
                target.setBounds(targetRect2);
                bound.union(targetRect2);
            }
            if (source.getSelected()) {
                Rectangle sourceRect2 = source.getBounds().getCopy();
                sourceRect2.width = source.getTextBounds().width;
                sourceRect2.x = targetPoint.x + ((len - sourceRect2.width) / 2);
                sourceRect2.y = top + 2;
                source.setBounds(sourceRect2);
                bound.union(sourceRect2);
            }
            if (name.getSelected()) {
                Rectangle nameRect2 = name.getBounds().getCopy();
                nameRect2.width = name.getTextBounds().width;
                nameRect2.x = (sourcePoint.x - nameRect2.width) - 2;
                nameRect2.y = top + 2;
                name.setBounds(nameRect2);
                bound.union(nameRect2);
            }
        }
        return bound;
    }
}
