/*
 * Builds node views that carry no styles of their own: createStyles hands back a fresh empty list
 * each time, and all decoration is left to the base factory.
 */
package com.obvelin.uml.edit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class NodeViewFactory extends BasicNodeViewFactory {
	@Override
	public void decorateView(View containerView, View view, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {
		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
	}

	public List createStyles(View view) {
		return new ArrayList();
	}
}
