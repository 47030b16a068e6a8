/*
 * Creates label views for use case elements and sets each new label's location to 0 by 5 device
 * pixels, converted into the diagram's logical units. The label gets no styles of its own.
 */
package com.obvelin.uml.usecase;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.util.MeasurementUnitHelper;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractLabelViewFactory;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class UseCaseLabelViewFactory2 extends AbstractLabelViewFactory {

	@Override
	public View createView(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node view = (Node) super.createView(semanticAdapter, containerView,
				semanticHint, index, persisted, preferencesHint);
		Location location = (Location) view.getLayoutConstraint();
		IMapMode mm = MeasurementUnitHelper.getMapMode(containerView
				.getDiagram().getMeasurementUnit());
		// DPtoLP turns pixels into the diagram's measurement unit, so the offset looks the same
		// whatever unit the diagram uses. The two casts assume the superclass built a Node whose
		// layout constraint is a Location.
		location.setX(mm.DPtoLP(0));
		location.setY(mm.DPtoLP(5));
		return view;
	}

	/**
	 * The label view gets no styles.
	 */
	public List createStyles(View view) {

		return new ArrayList();
	}

}
