/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import org.eclipse.gef.tools.ConnectionCreationTool;

public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool {
}
