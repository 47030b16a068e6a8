/*
 * Creates diagram label nodes that start at a fixed offset and carry no styles.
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

public class PositionedLabelViewFactory extends AbstractLabelViewFactory {

    @Override
    public View createView(IAdaptable elementAdapter, View containerView, String semanticHint, int index,
            boolean persisted, PreferencesHint preferencesHint) {
        Node view = (Node) super.createView(elementAdapter, containerView, semanticHint, index, persisted, preferencesHint);
        // The casts assume the superclass builds a Node whose layout constraint is a Location.
        Location layoutConstraint = (Location) view.getLayoutConstraint();
        // The 0 by 20 offset is given in device pixels and converted through the diagram's own
        // measurement unit, so it has the same on-screen size whatever unit the diagram uses.
        IMapMode mm = MeasurementUnitHelper.getMapMode(containerView.getDiagram().getMeasurementUnit());
        layoutConstraint.setX(mm.DPtoLP(0));
        layoutConstraint.setY(mm.DPtoLP(20));
        return view;
    }

    /**
     * Returns an empty list, so the label view is created without any style objects.
     */
    public List createStyles(View view) {
        return new ArrayList();
    }
}
