/*
 * Creates region node views with the standard node decoration but no styles, because createStyles
 * returns an empty list.
 */
package com.obvelin.uml.statemachine;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class RegionNodeViewFactory extends BasicNodeViewFactory {
	@Override
	public void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
	}

	@Override
	public List createStyles(View view) {
		// A new list is built on every call, so no style list is shared between views.
		List styles = new ArrayList();
		return styles;
	}
}
