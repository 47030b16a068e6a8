/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.printing.render.actions;

/**
 * Prints a diagram (for the print preview).
 */
public class EnhancedPrintActionHelper {
}
