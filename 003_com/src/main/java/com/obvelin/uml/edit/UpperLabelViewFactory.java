/*
 * Creates a label's notation node through the superclass, then moves it to x 0 and y 15 device
 * units, converted to the logical units of the diagram's measurement unit. The node is given no
 * extra styles.
 */
package com.obvelin.uml.edit;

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

/**
 * Label view factory placing the label 15 device units below its container's origin.
 */
public class UpperLabelViewFactory extends AbstractLabelViewFactory {

	@Override
	public View createView(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node label = (Node) super.createView(semanticAdapter, containerView,
				semanticHint, index, persisted, preferencesHint);
		// The cast assumes the superclass gave the node a Location constraint.
		Location location = (Location) label.getLayoutConstraint();
		IMapMode mm = MeasurementUnitHelper.getMapMode(containerView
				.getDiagram().getMeasurementUnit());
		// DPtoLP converts device units to the diagram's logical units, so the offset stays 15
		// device units whatever unit the diagram uses.
		location.setX(mm.DPtoLP(0));
		location.setY(mm.DPtoLP(15));
		return label;
	}

	/**
	 * Returns a new empty list, so no styles are added to the label view.
	 */
	public List createStyles(View view) {
		List styles = new ArrayList();
		return styles;
	}

}
