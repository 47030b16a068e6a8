/*
 * Builds notation views for nodes exactly as the basic GMF node view factory does, except that it
 * attaches no styles of its own.
 */
package com.obvelin.uml.activity;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class StyledNodeViewFactory extends BasicNodeViewFactory {

	@Override
	public void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
	}

	/**
	 * No styles are created for views of this factory.
	 */
	public List createStyles(View view) {
		// A new list is made on each call, so no list is shared between views.
		List result = new ArrayList();
		return result;
	}

}
