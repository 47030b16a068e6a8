/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Node;

/**
 * Makes the requests that create an element of a type together with its view (a shape or a connection).
 */
public class CreateViewRequestFactory {

	private static String semanticHint(IElementType type) {
		return type instanceof IHintedType ? ((IHintedType) type).getSemanticHint() : null;
	}

	public static CreateViewAndElementRequest getCreateShapeRequest(IElementType type,
			PreferencesHint preferencesHint) {
		return new CreateViewAndElementRequest(new CreateViewAndElementRequest.ViewAndElementDescriptor(
				new CreateElementRequestAdapter(new CreateElementRequest(type)), Node.class, semanticHint(type),
				preferencesHint));
	}

	public static CreateConnectionViewRequest getCreateConnectionRequest(IElementType type,
			PreferencesHint preferencesHint) {
		return new CreateConnectionViewRequest(new CreateConnectionViewRequest.ConnectionViewDescriptor(
				new CreateElementRequestAdapter(new CreateRelationshipRequest(null, null, null, null, type)),
				semanticHint(type), preferencesHint));
	}
}
