/*
 * Selection tool that behaves exactly like GEF's SelectionTool; nothing is overridden.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.tools.SelectionTool;

public class DiagramSelectionTool extends SelectionTool {

	/**
	 * Constructor for DiagramSelectionTool.
	 */
	public DiagramSelectionTool() {
		super();
	}
}
