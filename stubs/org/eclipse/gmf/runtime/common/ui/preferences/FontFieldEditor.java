/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.preferences.FontFieldEditor of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.preferences;

import org.eclipse.swt.widgets.Composite;

/**
 * A field editor for a font preference.
 */
public class FontFieldEditor extends org.eclipse.jface.preference.FontFieldEditor {

	public FontFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
	}
}
