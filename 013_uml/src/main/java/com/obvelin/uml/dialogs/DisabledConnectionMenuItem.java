/*
 * Label-only menu action that keeps the connection menu provider which created it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class DisabledConnectionMenuItem extends Action {
	final ConnectionMenuProvider owner;

	DisabledConnectionMenuItem(ConnectionMenuProvider provider, String text) {
		super(text);
		owner = provider;
	}
}
