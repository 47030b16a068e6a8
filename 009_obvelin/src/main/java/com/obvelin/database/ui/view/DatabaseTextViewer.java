package com.obvelin.database.ui.view;

import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * The text viewer of the Database console.
 */
public class DatabaseTextViewer extends TextViewer {

	public DatabaseTextViewer(Composite parent, int styles) {
		super(parent, styles);
	}

	/**
	 * Removes all the text shown.
	 */
	public void clear() {
		getDocument().set(""); //$NON-NLS-1$
	}
}
