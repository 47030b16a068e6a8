/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.l10n.DiagramUIActionsMessages of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal.l10n;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the diagram framework, read from the bundle org.eclipse.gmf.runtime.diagram.ui.actions.internal.l10n.DiagramUIActionsMessages; where the bundle has none, NLS puts its own
 * placeholder.
 */
public class DiagramUIActionsMessages extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.gmf.runtime.diagram.ui.actions.internal.l10n.DiagramUIActionsMessages"; //$NON-NLS-1$

	public static String DeleteFromDiagram_ActionLabelText;

	static {
		NLS.initializeMessages(BUNDLE_NAME, DiagramUIActionsMessages.class);
	}

	private DiagramUIActionsMessages() {
	}
}
