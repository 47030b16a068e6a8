/*
 * Creates an SWT ExpandBar and attaches an ExpandItemSizer, so that the bar's shell grows and
 * shrinks as its items open and close.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;

public class ExpandBarFactory {

	public ExpandBarFactory() {
	}

	public static ExpandBar create(Composite parent, int style) {

		ExpandBar expandBar = new ExpandBar(parent, style);
		expandBar.addExpandListener(new ExpandItemSizer());

		return expandBar;
	}

}
