/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * A connection tool for relationships of the first of its element types, with their views.
 */
public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool {

	private final List elementTypes;

	public UnspecifiedTypeConnectionTool(List elementTypes) {
		this.elementTypes = elementTypes;
	}

	protected Request createTargetRequest() {
		return CreateViewRequestFactory.getCreateConnectionRequest((IElementType) elementTypes.get(0), null);
	}
}
