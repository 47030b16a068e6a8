/*
 * Part of the stand-in for the view service of the GMF runtime (org.eclipse.gmf.runtime.diagram.core), which no
 * registry serves: the question for an edge view.
 */
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Asks a view provider to create an edge view in the diagram of a container view.
 */
public class CreateEdgeViewOperation extends CreateViewOperation {

	public CreateEdgeViewOperation(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		super(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
	}
}
