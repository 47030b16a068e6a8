/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractLabelViewFactory of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a label: a node placed by a location.
 */
public class AbstractLabelViewFactory extends AbstractViewFactory {

	View createEmptyView() {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
		return node;
	}
}
