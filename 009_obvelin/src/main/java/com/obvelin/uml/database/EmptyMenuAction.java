/*
 * Plain JFace action showing the given text. It keeps its contributor but adds no run behaviour.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.action.Action;

class EmptyMenuAction extends Action {
	final ContextMenuContributor owner;

	EmptyMenuAction(ContextMenuContributor paramContextMenuContributor,
			String paramString) {
		super(paramString);
		this.owner = paramContextMenuContributor;
	}
}
