/*
 * Creates label nodes placed at a fixed offset from their host, converted from device pixels to
 * the diagram's own measurement unit, and gives them no style objects.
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

public class LabelViewFactory extends AbstractLabelViewFactory {
	public View createView(IAdaptable view, View containerView, String diagramKind, int index, boolean persisted, PreferencesHint preferencesHint) {
		Node v = (Node) super.createView(view, containerView, diagramKind, index, persisted, preferencesHint);
		// The cast assumes the superclass gave the node a Location constraint; any other
		// constraint type throws ClassCastException.
		Location layoutConstraint = (Location) v.getLayoutConstraint();
		// default label offset relative to its host
		IMapMode mm = MeasurementUnitHelper.getMapMode(containerView.getDiagram().getMeasurementUnit());
		// The offset is x 0 and y 40 device pixels, passed through DPtoLP so the label keeps that
		// on-screen distance whatever unit the diagram stores.
		layoutConstraint.setX(mm.DPtoLP(0));
		layoutConstraint.setY(mm.DPtoLP(40));
		return v;
	}

	public List createStyles(View view) {
		// Returns a new empty list on each call, so label views get no styles of their own.
		List styles = new ArrayList();
		return styles;
	}
}
