/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n.EditorMessages of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the diagram framework, read from the bundle org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n.EditorMessages; where the bundle has none, NLS puts its own
 * placeholder.
 */
public class EditorMessages extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n.EditorMessages"; //$NON-NLS-1$

	public static String Editor_error_setinput_message;

	public static String Editor_error_setinput_title;

	static {
		NLS.initializeMessages(BUNDLE_NAME, EditorMessages.class);
	}

	private EditorMessages() {
	}
}
