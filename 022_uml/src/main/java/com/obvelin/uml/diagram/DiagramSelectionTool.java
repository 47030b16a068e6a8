/*
 * GEF selection tool subclass that adds no behaviour of its own.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.tools.SelectionTool;

public class DiagramSelectionTool extends SelectionTool {
}
