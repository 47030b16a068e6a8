/*
 * Wire layout action factory whose createWireLayoutAction always returns null.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public class NoActionContribution extends WireLayoutActionFactory {
	public NoActionContribution() {
	}

	public Action createWireLayoutAction() {
		return null;
	}
}
