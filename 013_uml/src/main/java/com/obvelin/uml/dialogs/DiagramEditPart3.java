/*
 * Top-level diagram edit part. It keeps frame children on the "betweenGridAndPrint" layer and
 * every other child in the normal content figure, and it lays out children with a
 * BoundsLayoutEditPolicy. On open it drives the schema root's diagram handler through setEditPart,
 * createCommand and updateState, in that order.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;

public class DiagramEditPart3 extends AbstractDiagramEditPart implements LayerConstants {
    public DiagramEditPart3() {
        addEditPartListener(new FrameChildRemovalListener());
    }

    @Override // org.eclipse.gef.editparts.AbstractGraphicalEditPart
    protected void addChildVisual(EditPart child, int index) {
        if (child instanceof FrameEditPart) {
            // Frame figures go on a separate layer instead of the content figure; index -1 appends
            // them.
            IFigure layer = getLayer("betweenGridAndPrint");
            IFigure childFigure = ((GraphicalEditPart) child).getFigure();
            layer.add(childFigure, -1);
            return;
        }
        // Other children are appended too, because the index passed in is replaced by -1.
        super.addChildVisual(child, -1);
    }

    @Override // org.eclipse.gef.editparts.AbstractGraphicalEditPart
    protected void removeChildVisual(EditPart child) {
        // Removal must use the same test as addChildVisual, or a frame figure would be looked for
        // in the wrong parent.
        if (child instanceof FrameEditPart) {
            IFigure layer = getLayer("betweenGridAndPrint");
            IFigure childFigure = ((GraphicalEditPart) child).getFigure();
            layer.remove(childFigure);
            return;
        }
        super.removeChildVisual(child);
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy("LayoutEditPolicy", new BoundsLayoutEditPolicy());
    }

    @Override
    public void onOpen() {
        // The handler must be given this part before createCommand runs, and updateState comes
        // last.
        EditorLifecycleHandler helper = createDiagramHelper();
        helper.setEditPart(this);
        helper.createCommand();
        helper.updateState();
    }

    @Override
    protected EditorLifecycleHandler createDiagramHelper() {
        return getSchemaRoot().getDiagramHandler();
    }
}
