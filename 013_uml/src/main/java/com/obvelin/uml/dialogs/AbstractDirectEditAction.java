/*
 * Base for contributors whose command opens the element in an editor rather than returning a GEF
 * command, and whose menu adds schema and source entries.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractDirectEditAction extends
		ClassDiagramActionContributor {

	@Override
	public Command createCommand() {
		openInEditor();
		return null;
	}

	@Override
	public void contributeMenu(IMenuManager manager) {
		super.contributeMenu(manager);
		addOpenSchemaAction(manager);
		addOpenSourceMenu(manager);
	}
}
