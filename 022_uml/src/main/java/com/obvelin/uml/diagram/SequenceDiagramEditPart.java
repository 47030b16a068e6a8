/*
 * Action helper for sequence diagrams. On a model change it asks the model access for a command
 * built for its edit part and runs it. It also builds a preferences submenu with option and filter
 * actions, and it offers no refresh action.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class SequenceDiagramEditPart extends DiagramPackageActions implements
		ModelMarker {

	@Override
	public void notifyChanged() {
		Command command = DiagramNameHelper.getModelAccess()
				.buildCommand(getEditPart());
		// A null command means there is nothing to execute.
		if (command != null) {
			executeCommand(command);
		}
	}

	public SequenceDiagramEditModel getSequenceModel() {
		return (SequenceDiagramEditModel) getEditPart().getModel();
	}

	@Override
	public Action createRefreshAction() {
		return null;
	}

	/**
	 * Builds the context menu for this element.
	 * 
	 * @param manager
	 *            the manager being built
	 */
	@Override
	public void buildMenu(IMenuManager manager) {
		MenuManager preferenceMenu = new MenuManager(Messages.getMessage(833));
		// The "group-preferences" group must already exist in the manager, because JFace's
		// insertAfter rejects an unknown id.
		manager.insertAfter("group-preferences", preferenceMenu);
		// Each action is given an index: 0 to 3 for the option actions, then 0 and 1 for the
		// filter actions.
		preferenceMenu.add(new SequenceOptionAction(this, 0));
		preferenceMenu.add(new SequenceOptionAction(this, 1));
		preferenceMenu.add(new SequenceOptionAction(this, 2));
		preferenceMenu.add(new SequenceOptionAction(this, 3));
		MenuManager filterMenu = new MenuManager(Messages.getMessage(1626));
		preferenceMenu.add(filterMenu);
		filterMenu.add(new DiagramPreferenceAction(this, 0));
		filterMenu.add(new DiagramPreferenceAction(this, 1));
		// Entries from contributeMenu follow the four preference actions and the filter
		// submenu. super adds its items last.
		contributeMenu(preferenceMenu);
		super.buildMenu(manager);
	}
}
