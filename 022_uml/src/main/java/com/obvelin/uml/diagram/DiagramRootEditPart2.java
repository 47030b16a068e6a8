package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;

/**
 * Root edit part that places the figures of frame edit parts on the layer
 * between grid and print.
 */
public class DiagramRootEditPart2 extends AbstractDiagramEditPart implements LayerConstants {

	public DiagramRootEditPart2() {
		super();
		addEditPartListener(new LabelRemovalListener());
	}
	
	@Override
	public void addChildVisual(EditPart childEditPart, int index) {
		
		// Frame figures go on the "betweenGridAndPrint" layer instead of the content layer and are
		// appended at its end; the given index is ignored.
		if (childEditPart instanceof FrameEditPart) {
			
			IFigure child = ((GraphicalEditPart) childEditPart).getFigure();
			IFigure layer = getLayer("betweenGridAndPrint");
			layer.add(child, -1);
			return;
		}
		// Other children are also always appended, whatever index was passed.
		super.addChildVisual(childEditPart, -1);
	}

	@Override
	public void removeChildVisual(EditPart childEditPart) {
		// Removal must mirror addChildVisual, taking frames off the same layer they were added to.
		if (childEditPart instanceof FrameEditPart) {
			IFigure child = ((GraphicalEditPart) childEditPart).getFigure();
			IFigure layer = getLayer("betweenGridAndPrint");
			layer.remove(child);
			return;
		}
		super.removeChildVisual(childEditPart);
	}
	
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();

		installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
	}
	
	@Override
	public void layoutDiagram() {
		// The helper is bound to this part before it refreshes and is reset afterward.
		ModelChangeListener helper = createLayoutHelper();
		helper.setEditPart(this);
		helper.performDefault();
		helper.reset();
	}

	@Override
	public ModelChangeListener createLayoutHelper() {
		return (ModelChangeListener) getSchemaHelper().getDiagramBuilderFactory();
	}
}
