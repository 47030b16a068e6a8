/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.tools.CreationTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

/**
 * Creates an element of an element type on the diagram.
 */
public class CreationTool extends org.eclipse.gef.tools.CreationTool {
}
