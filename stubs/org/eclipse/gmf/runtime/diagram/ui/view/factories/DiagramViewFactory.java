/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a diagram, with page and guide styles, in the measurement unit of {@link #getMeasurementUnit}.
 */
public class DiagramViewFactory extends AbstractViewFactory {

	View createEmptyView() {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setMeasurementUnit(getMeasurementUnit());
		return diagram;
	}

	protected List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createPageStyle());
		styles.add(NotationFactory.eINSTANCE.createGuideStyle());
		styles.add(NotationFactory.eINSTANCE.createDescriptionStyle());
		return styles;
	}

	protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint,
			int index, boolean persisted) {
		decorateView(view, semanticAdapter, semanticHint);
	}

	/**
	 * What the subclass adds to the new diagram view.
	 */
	protected void decorateView(View view, IAdaptable semanticAdapter, String diagramKind) {
		// nothing to add by default
	}

	protected MeasurementUnit getMeasurementUnit() {
		return MeasurementUnit.HIMETRIC_LITERAL;
	}
}
