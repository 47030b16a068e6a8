/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

/**
 * A request to create a model element together with its view.
 */
public class CreateViewAndElementRequest extends CreateViewRequest {

	/**
	 * A view descriptor whose element is created by the element request it adapts to.
	 */
	public static class ViewAndElementDescriptor extends ViewDescriptor {

		public ViewAndElementDescriptor(CreateElementRequestAdapter requestAdapter, Class viewKind,
				String semanticHint, PreferencesHint preferencesHint) {
			super(requestAdapter, viewKind, semanticHint, preferencesHint);
		}

		public CreateElementRequestAdapter getCreateElementRequestAdapter() {
			return (CreateElementRequestAdapter) getElementAdapter();
		}
	}

	public CreateViewAndElementRequest(ViewAndElementDescriptor viewAndElementDescriptor) {
		super(viewAndElementDescriptor);
	}

	public ViewAndElementDescriptor getViewAndElementDescriptor() {
		return (ViewAndElementDescriptor) getViewDescriptors().get(0);
	}
}
