/*
 * Builds the notation styles for a diagram view. Each diagram created through this factory gets a
 * page style, a guide style and a description style, and its measurement unit is pixels. View
 * decoration is left entirely to the inherited diagram view factory.
 */
package com.obvelin.uml.edit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

public class DiagramStylesViewFactory extends DiagramViewFactory {
	public List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createPageStyle());
		styles.add(NotationFactory.eINSTANCE.createGuideStyle());
		styles.add(NotationFactory.eINSTANCE.createDescriptionStyle());
		return styles;
	}

	@Override
	public void decorateView(View containerView, IAdaptable semanticAdapter,
			String semanticHint) {
		super.decorateView(containerView, semanticAdapter, semanticHint);
	}

	public MeasurementUnit getMeasurementUnit() {
		return MeasurementUnit.PIXEL_LITERAL;
	}
}
