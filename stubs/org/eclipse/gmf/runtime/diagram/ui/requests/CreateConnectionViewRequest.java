/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Edge;

/**
 * A GEF request to create a connection view between a source and a target edit part.
 */
public class CreateConnectionViewRequest extends CreateConnectionRequest {

	/**
	 * Describes the edge view to create.
	 */
	public static class ConnectionViewDescriptor extends CreateViewRequest.ViewDescriptor {

		public ConnectionViewDescriptor(IAdaptable elementAdapter, String semanticHint,
				PreferencesHint preferencesHint) {
			super(elementAdapter, Edge.class, semanticHint, preferencesHint);
		}

		public ConnectionViewDescriptor(IAdaptable elementAdapter, String semanticHint, int index,
				boolean persisted, PreferencesHint preferencesHint) {
			super(elementAdapter, Edge.class, semanticHint, index, persisted, preferencesHint);
		}
	}

	private final ConnectionViewDescriptor connectionViewDescriptor;

	public CreateConnectionViewRequest(ConnectionViewDescriptor connectionViewDescriptor) {
		this.connectionViewDescriptor = connectionViewDescriptor;
	}

	public Object getNewObject() {
		return connectionViewDescriptor;
	}
}
