/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.internal.tools.ConnectionHandleTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.tools;

import org.eclipse.gef.tools.ConnectionCreationTool;

public class ConnectionHandleTool extends ConnectionCreationTool {
}
