/*
 * A JFace action that only labels a menu entry and keeps the contributor that made it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public final class ShowMenuAction extends Action {
	public final ElementContextMenuContributor owner;

	public ShowMenuAction(ElementContextMenuContributor owner, String text) {
		super(text);
		this.owner = owner;
	}
}
