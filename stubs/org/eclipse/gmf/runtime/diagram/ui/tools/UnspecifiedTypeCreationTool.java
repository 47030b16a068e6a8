/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * A creation tool for elements of the first of its element types, with their views.
 */
public class UnspecifiedTypeCreationTool extends CreationTool {

	public UnspecifiedTypeCreationTool(List elementTypes) {
		super((IElementType) elementTypes.get(0));
	}
}
