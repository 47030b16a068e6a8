/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a shape: a node placed by bounds.
 */
public class AbstractShapeViewFactory extends AbstractViewFactory {

	View createEmptyView() {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createBounds());
		return node;
	}
}
