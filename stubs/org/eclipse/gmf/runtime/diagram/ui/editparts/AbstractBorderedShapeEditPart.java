/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractBorderedShapeEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.DelegatingLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A shape whose border items (ports, pins) sit on the border of its main figure.
 */
public abstract class AbstractBorderedShapeEditPart extends ShapeNodeEditPart {

	private IFigure mainFigure;

	public AbstractBorderedShapeEditPart(View view) {
		super(view);
	}

	protected abstract NodeFigure createMainFigure();

	/**
	 * The main figure fills the part's figure; border items are placed around it by their locators.
	 */
	protected NodeFigure createNodeFigure() {
		final NodeFigure figure = new NodeFigure();
		figure.setLayoutManager(new DelegatingLayout());
		mainFigure = createMainFigure();
		figure.add(mainFigure, new Locator() {
			public void relocate(IFigure target) {
				target.setBounds(figure.getClientArea());
			}
		});
		return figure;
	}

	public IFigure getMainFigure() {
		return mainFigure;
	}

	protected void addChildVisual(EditPart childEditPart, int index) {
		if (childEditPart instanceof IBorderItemEditPart) {
			addBorderItem(getFigure(), (IBorderItemEditPart) childEditPart);
		} else {
			super.addChildVisual(childEditPart, index);
		}
	}

	protected void addBorderItem(IFigure borderItemContainer, IBorderItemEditPart borderItemEditPart) {
		borderItemContainer.add(borderItemEditPart.getFigure());
	}
}
