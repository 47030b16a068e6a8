package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.IMenuManager;

public class SchemaEditContributor extends ClassifierEditPartActions
		implements ModelEditPolicy {

	/**
	 * The target model must be a SchemaEditModel, or the cast fails.
	 */
	public void updateSchema() {
		((SchemaEditModel) getTargetModel()).refreshSchema();
	}

	public boolean canDeleteElement() {
		return true;
	}

	/**
	 * These empty overrides keep the inherited edit, association, delete, model, dependency and
	 * inheritance menu entries off this part's menu.
	 */
	@Override
	public void fillEditMenu(IMenuManager menuManager) {
		// don't do anything
	}

	@Override
	public void fillAssociationsGroup(IMenuManager menuManager) {
		// don't do anything
	}

	@Override
	public void fillDeleteMenu(IMenuManager menuManager) {
		// don't do anything
	}

	@Override
	public void fillModelMenu(IMenuManager menuManager) {
		// don't do anything
	}

	@Override
	public void fillDependencyGroup(IMenuManager menuManager) {
		// don't do anything
	}

	@Override
	public void fillInheritanceGroup(IMenuManager menuManager) {
		// don't do anything
	}
}
