/*
 * GEF selection tool that adds nothing to the default SelectionTool.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.tools.SelectionTool;

public class CustomSelectionTool extends SelectionTool {
}
