package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.IMenuManager;

/**
 * This context menu contributes no entries of its own. It only calls edit on the schema model when
 * a group is opened, and always allows opening a group.
 */
public class XYLayoutPolicy extends ClassifierContextMenu implements DropPolicy {

	/**
	 * This assumes the context model is a SchemaEditModel; any other model fails the cast.
	 */
	@Override
	public void onOpenGroup() {
		((SchemaEditModel) getEditPartModel()).edit();
	}

	@Override
	public void addAssociationsMenu(IMenuManager menuManager) {
		// Empty implementation
	}

	@Override
	public void addCreationActions(IMenuManager menuManager) {
		// Empty implementation
	}

	@Override
	public void addDependencyMenu(IMenuManager dependencyMenu) {
		// Empty implementation
	}

	@Override
	public void addEditMenu(IMenuManager editMenu) {
		// Empty implementation
	}

	@Override
	public void addInheritanceMenu(IMenuManager generalizationMenu) {
		// Empty implementation
	}

	@Override
	public void addModelActions(IMenuManager rootMenu) {
		// Empty implementation
	}

	@Override
    public boolean canOpenGroup() {
        return true;
    }

}
