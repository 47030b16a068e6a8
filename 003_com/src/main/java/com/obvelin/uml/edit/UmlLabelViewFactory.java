/*
 * Creates diagram label nodes with no extra notation styles and a fixed starting offset inside
 * their container.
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

public class UmlLabelViewFactory extends AbstractLabelViewFactory {

	public UmlLabelViewFactory() {
		super();
	}

	public List createStyles(View view) {
		// The list is always empty, so this factory adds no styles to the new label view.
		List styles = new ArrayList();
		return styles;
	}

	/**
	 * Creates the label node and places it 20 device pixels below its
	 * container's origin.
	 */
	@Override
	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted, PreferencesHint preferencesHint) {
		Node node = (Node) super.createView(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
		// The cast assumes the node made by the superclass has a Location as its layout
		// constraint.
		Location location = (Location) node.getLayoutConstraint();
		// The diagram's measurement unit picks the map mode, which converts the device-pixel
		// offsets below into the diagram's logical units before they are stored.
		IMapMode mm = MeasurementUnitHelper.getMapMode(containerView.getDiagram().getMeasurementUnit());
		// X is zero, so the label is not shifted sideways.
		location.setX(mm.DPtoLP(0));
		location.setY(mm.DPtoLP(20));
		return node;
	}

}
