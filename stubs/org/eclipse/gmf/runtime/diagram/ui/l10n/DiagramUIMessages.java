/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.l10n;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the diagram framework, read from the bundle org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages; where the bundle has none, NLS puts its own
 * placeholder.
 */
public class DiagramUIMessages extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages"; //$NON-NLS-1$

	public static String AddCommand_Label;

	public static String Commands_SetConnectionEndsCommand_Source;

	public static String ConnectionsPreferencePage_ConnectionView_Manual_text;

	public static String ConnectionsPreferencePage_ConnectionView_Rectilinear_text;

	public static String ConnectionsPreferencePage_lineStyle_label;

	public static String GeneralPreferencePage_colorAndFontGroupBox_label;

	public static String GeneralPreferencePage_defaultFont_label;

	public static String GeneralPreferencePage_fillColor_label;

	public static String GeneralPreferencePage_fontColor_label;

	public static String GeneralPreferencePage_lineColor_label;

	static {
		NLS.initializeMessages(BUNDLE_NAME, DiagramUIMessages.class);
	}

	private DiagramUIMessages() {
	}
}
