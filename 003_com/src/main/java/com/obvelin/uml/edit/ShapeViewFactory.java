/*
 * Creates node views through GMF's basic node factory. decorateView only delegates, and
 * createStyles returns a new empty list on each call, so this class adds no styles to its views.
 */
package com.obvelin.uml.edit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class ShapeViewFactory extends BasicNodeViewFactory {
	@Override
	public void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
	}

	public List createStyles(View view) {
		List styles = new ArrayList();
		return styles;
	}
}
