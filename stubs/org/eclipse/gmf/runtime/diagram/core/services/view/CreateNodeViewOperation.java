/*
 * Part of the stand-in for the view service of the GMF runtime (org.eclipse.gmf.runtime.diagram.core), which no
 * registry serves: the question for a node view.
 */
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Asks a view provider to create a node view under a container.
 */
public class CreateNodeViewOperation extends CreateViewOperation {

	public CreateNodeViewOperation(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		super(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
	}
}
