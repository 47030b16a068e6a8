/*
 * Creates notation views for basic nodes, decorating them exactly as the inherited factory does
 * and attaching no styles.
 */
package com.obvelin.uml.statemachine;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class StyledNodeViewFactory extends BasicNodeViewFactory {
	public void decorateView(View containerView, View view,
			IAdaptable semanticHint, String semanticHint_type, int index,
			boolean persisted) {
		super.decorateView(containerView, view, semanticHint, semanticHint_type,
				index, persisted);
	}

	// These nodes carry no extra notation styles.
	public List createStyles(View view) {
		// Each call returns a new, empty list.
		List result = new ArrayList();
		return result;
	}
}
