/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.printing.render.actions;

public class EnhancedPrintActionHelper {
}
