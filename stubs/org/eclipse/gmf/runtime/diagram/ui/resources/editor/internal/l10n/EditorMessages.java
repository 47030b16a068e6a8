/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n.EditorMessages of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n;

import org.eclipse.osgi.util.NLS;

public class EditorMessages extends NLS {
}
