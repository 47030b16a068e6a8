/*
 * Direct-edit contributor for schema models that offers group actions only when the model is
 * unlocked. Its menu adds an open entry after the inherited ones, and running the action reloads
 * the model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.IMenuManager;

public class SchemaEditPart2 extends AbstractDirectEditAction {

	@Override
	protected boolean hasGroupActions() {
		return !getModel().isLocked();
	}

	@Override
	public void contributeMenu(IMenuManager menu) {
		super.contributeMenu(menu);
		addOpenMenu(menu);
	}

	@Override
	protected void onActionRun() {
		((SchemaEditModel) getModel()).reload();
	}

}
