/*
 * Contributes a wire layout action to a wire edit part's menu and holds the geometry that places a
 * wire's two ends. contributeMenu adds the action from createLayoutAction after group-tools,
 * enabled only while the WireEditModel is not dirty, then defers to the superclass. layoutWire
 * reads the source and target edit parts and writes each end's location, relative to the top-left
 * of the figure it sits on, into the wire model's end models.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.diagram.FigureTranslator;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

/**
 * Auto layout wire(association end).
 */
public class WireLayoutEditor extends EditPartActionContributor implements
        WireActionHandler {
    @Override
    public void contributeMenu(IMenuManager manager) {
        Action action = createLayoutAction();
        // An override of createLayoutAction may return null, which leaves the item out.
        if (action != null) {
            // getWireModel returns null without an edit part, so one must be set before the menu
            // is built.
            action.setEnabled(!getWireModel().isDirty());
            manager.insertAfter("group-tools", action);//$NON-NLS-1$
        }
        super.contributeMenu(manager);
    }

    protected Action createLayoutAction() {
        Action action = new LayoutWireAction(this,
                Messages.getString(241),
                null);
        action.setToolTipText(Messages.getString(242));
        action.setId("item-wire-layout");//$NON-NLS-1$
        action.setHoverImageDescriptor(Images.LAYOUT);
        return action;
    }

    protected AbstractGraphicalPart getWireEditPart() {
        return (AbstractGraphicalPart) getEditPart();
    }

    protected WireEditModel getWireModel() {
        // Null only when no edit part is set; otherwise the edit part's model must be a
        // WireEditModel.
        return getEditPart() == null ? null : (WireEditModel) getEditPart()
                .getModel();
    }

    protected static void insertSeparatedAction(IMenuManager manager,
            IAction action, boolean bottom) {
        IContributionItem[] items = manager.getItems();
        if (items.length > 0) {
            // Both inserts use the first item's id, so the result reads action, separator, then
            // the original items; an empty menu gets the action and a separator appended instead.
            String first = items[0].getId();
            manager.insertBefore(first, action);
            manager.insertBefore(first, new Separator());
        } else {
            manager.add(action);
            manager.add(new Separator());
        }
    }

    /**
     * Moves the wire ends to the points that best fit the link between the
     * source and target figures.
     */
    protected void layoutWire() {
        AbstractGraphicalPart part = getWireEditPart();
        NodeEditPart source = (NodeEditPart) part.getSource();
        NodeEditPart target = (NodeEditPart) part.getTarget();
        WireEditModel wire = getWireModel();
        // A wire attached to another connection is handled separately: only the end that sits on a
        // node is moved, and if both ends are connections nothing changes.
        if (source instanceof ConnectionEditPart
                || target instanceof ConnectionEditPart) {
            if (!(source instanceof ConnectionEditPart)) {
                // Copied so the translation below does not move the figure's own bounds.
                Rectangle r = source.getFigure().getBounds().getCopy();
                Point ref = part.getTargetConnectionAnchor()
                        .getReferencePoint();
                Point edge = RectangleHelper.getIntersect(r, ref);
                // Stored relative to the figure, so an intersection at (130,50) on bounds at
                // (100,50) becomes (30,0).
                edge.translate(r.getLocation().negate());
                wire.getSourceEnd().setLocation(edge);
            } else if (!(target instanceof ConnectionEditPart)) {
                Rectangle r = target.getFigure().getBounds().getCopy();
                Point ref = part.getSourceConnectionAnchor()
                        .getReferencePoint();
                Point edge = RectangleHelper.getIntersect(r, ref);
                edge.translate(r.getLocation().negate());
                wire.getTargetEnd().setLocation(edge);
            }
            return;
        }
        IFigure sourceFig = source.getFigure();
        IFigure targetFig = target.getFigure();
        Rectangle bounds1 = sourceFig.getBounds().getCopy();
        Rectangle bounds2 = targetFig.getBounds().getCopy();
        // p1 starts at (0,0), and after translation it replaces the copy's location, so both
        // rectangles share one coordinate space before computeShortCutLink compares them.
        Point p1 = new Point();
        FigureTranslator.translateToAbsoluteFigure(sourceFig, p1);
        bounds1.setLocation(p1);
        Point p2 = new Point();
        FigureTranslator.translateToAbsoluteFigure(targetFig, p2);
        bounds2.setLocation(p2);
        // Element 0 is used for the source end and element 1 for the target end.
        Point[] points = RectangleHelper.computeShortCutLink(bounds1, bounds2);
        Point reference1 = points[0];
        Point reference2 = points[1];
        // Each point is made relative to its own figure, so bounds1 at (200,100) and points[0] at
        // (260,100) give a source end of (60,0).
        reference1.translate(bounds1.getLocation().negate());
        reference2.translate(bounds2.getLocation().negate());
        WireEndEditModel e1 = wire.getSourceEnd();
        WireEndEditModel e2 = wire.getTargetEnd();
        e1.setLocation(reference1);
        e2.setLocation(reference2);
    }
}
