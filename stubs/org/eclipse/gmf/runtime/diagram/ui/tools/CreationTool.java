/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.tools.CreationTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Creates an element of a type, with its view, where the user clicks.
 */
public class CreationTool extends org.eclipse.gef.tools.CreationTool {

	private final IElementType elementType;

	public CreationTool(IElementType elementType) {
		this.elementType = elementType;
	}

	protected Request createTargetRequest() {
		return CreateViewRequestFactory.getCreateShapeRequest(elementType, null);
	}
}
