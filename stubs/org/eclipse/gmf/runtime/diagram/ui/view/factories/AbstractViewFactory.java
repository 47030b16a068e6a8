/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractViewFactory of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a notation view of a semantic element: the view itself, put under its container at the index, then
 * its styles, then what {@link #decorateView} adds, then the settings taken from the preferences.
 */
public class AbstractViewFactory {

	private PreferencesHint preferencesHint;

	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		this.preferencesHint = preferencesHint;
		View view = createEmptyView();
		if (view instanceof Edge) {
			containerView.getDiagram().insertEdge((Edge) view, persisted);
		} else if (containerView != null) {
			if (!persisted) {
				containerView.insertChild(view, false);
			} else if (index < 0 || index > containerView.getPersistedChildren().size()) {
				containerView.insertChild(view);
			} else {
				containerView.insertChildAt(view, index);
			}
		}
		view.getStyles().addAll(createStyles(view));
		EObject element = semanticAdapter == null ? null : (EObject) semanticAdapter.getAdapter(EObject.class);
		if (element != null) {
			view.setElement(element);
		}
		if (semanticHint != null) {
			view.setType(semanticHint);
		}
		decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
		initializeFromPreferences(view);
		return view;
	}

	/**
	 * The view this factory makes (a node unless overridden).
	 */
	View createEmptyView() {
		return NotationFactory.eINSTANCE.createNode();
	}

	protected List createStyles(View view) {
		return new ArrayList();
	}

	protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint,
			int index, boolean persisted) {
		// nothing to add by default
	}

	protected void initializeFromPreferences(View view) {
		// no preference applies by default
	}

	protected ViewService getViewService() {
		return ViewService.getInstance();
	}

	protected PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}
}
