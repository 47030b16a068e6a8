/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.commands.CommandStack;

/**
 * The command stack of a diagram editor.
 */
public class DiagramCommandStack extends CommandStack {
}
