/*
 * Label-only menu action that keeps the element menu provider which created it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class DisabledElementMenuItem extends Action {
	final ElementMenuProvider owner;

	DisabledElementMenuItem(ElementMenuProvider provider, String text) {
		super(text);
		owner = provider;
	}
}
