/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.l10n;

import org.eclipse.osgi.util.NLS;

public class DiagramUIMessages extends NLS {
}
