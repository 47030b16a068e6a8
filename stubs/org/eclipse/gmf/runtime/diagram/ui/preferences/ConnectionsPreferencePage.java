/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * The connection preferences of diagrams: the routing of new connections, stored as the literal of its
 * {@link Routing}.
 */
public class ConnectionsPreferencePage extends AbstractPreferencePage {

	protected void addFields(Composite parent) {
		addField(new RadioGroupFieldEditor(IPreferenceConstants.PREF_LINE_STYLE, "Line style", 1, new String[][] { //$NON-NLS-1$
				{ Routing.MANUAL_LITERAL.getName(), Routing.MANUAL_LITERAL.getLiteral() },
				{ Routing.RECTILINEAR_LITERAL.getName(), Routing.RECTILINEAR_LITERAL.getLiteral() } }, parent));
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(IPreferenceConstants.PREF_LINE_STYLE, Routing.MANUAL_LITERAL.getLiteral());
	}
}
