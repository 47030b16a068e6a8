/*
 * Builds the context menu and open behaviour for a classifier figure on the diagram. addEditMenu
 * makes sure a "new" submenu exists and may add an item that opens the classifier dialog.
 * addShowMenu adds one action that flips the model's suppressed flag. openSelectDialog and
 * openNewClassWizard open their dialogs through the diagram type registry under the active shell.
 * The creation and associations menus are left empty. Each action reads the edit part's model as
 * an EnumerationEditModel and calls reset after it runs, so the policy is cleared once each action
 * finishes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class FigurePolicy extends ClassifierContextMenu implements
		DecoratedEditModel, ComponentPolicy {
	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.DecoratedEditModel#onOpenGroup()
	 */
	@Override
	public void onOpenGroup() {
		((SchemaEditModel) getEditPartModel()).edit();
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.DecoratedEditModel#canOpenGroup()
	 */
	@Override
	public boolean canOpenGroup() {
		// Always returns true, so an open-group request is never refused here. onOpenGroup then
		// treats the edit part model as a SchemaEditModel and calls edit on it.
		return true;
	}

	/**
	 * Method addEditMenu.
	 * @param menu IMenuManager
	 */
	@Override
	public void addEditMenu(IMenuManager menu) {
		// Reuses a submenu already registered under the ITEM_NEW id, so building the menu a second
		// time does not add a duplicate "new" submenu.
		IMenuManager newMenu = menu
				.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
		if (newMenu == null) {
			newMenu = new MenuManager(
					Messages.getMessage(167),
					IPopupMenuConstants.ITEM_NEW);
			// The new submenu goes right after the group.new marker, so the incoming menu must
			// already contain that group.
			menu.insertAfter("group.new", newMenu);
		}
		// The add-definition item is offered only when the classifier model is hidden and the edit
		// part model is unlocked. In any other case the "new" submenu can stay empty.
		if (getEditModel().isHidden() && (!getEditPartModel().isLocked())) {
			Action addDefinition = new Action(
					Messages.getMessage(1330)) {
				public void run() {
					openNewClassWizard();
					// reset runs once the dialog call returns, so the policy is cleared however
					// the dialog was closed.
					reset();
				}
			};

			addDefinition.setToolTipText(Messages
					.getMessage(1331));
			newMenu.add(addDefinition);
		}
		// The inherited edit entries are added only while the model is suppressed.
		if (((EnumerationEditModel) getEditPart().getModel()).isSuppressed()) {
			super.addEditMenu(menu);
		}
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ClassifierContextMenu#openSelectDialog()
	 */
	@Override
	public void openSelectDialog() {
		ClassifierEditModel model = getEditModel();
		DiagramNameHelper
				.getDiagramTypeRegistry().createMethodDetailsDialog(UMLPlugin.getActiveShell(), model,
						null, true).openDialog();
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ClassifierContextMenu#addCreationActions(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public void addCreationActions(IMenuManager menu) {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ClassifierContextMenu#addAssociationsMenu(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public void addAssociationsMenu(IMenuManager menuMgr) {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ClassifierContextMenu#addShowMenu(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public void addShowMenu(IMenuManager menu) {
		// The inherited show entries are added first. The toggle below is then placed after the
		// group.show marker.
		super.addShowMenu(menu);
		// Only one of the two actions is built. A suppressed model gets an action that clears the
		// flag, and any other model gets one that sets it. Both refresh the layout so the figure
		// redraws, and both reset the policy afterwards.
		if (((EnumerationEditModel) getEditPart().getModel()).isSuppressed()) {
			Action show = new Action(
					Messages.getMessage(1327), null) {

				public void run() {
					// The model is fetched when the action runs, not when the menu is built, so
					// the action works on the part's current model at click time.
					EnumerationEditModel enumeration = (EnumerationEditModel) getEditPart()
							.getModel();
					enumeration.setSuppressed(false);
					enumeration.refreshLayout();
					reset();
				}
			};
			menu.insertAfter("group.show", show);
		} else {
			Action show = new Action(
					Messages.getMessage(1326), null) {
				public void run() {
					EnumerationEditModel enumeration = (EnumerationEditModel) getEditPart()
							.getModel();
					enumeration.setSuppressed(true);
					enumeration.refreshLayout();
					reset();
				}
			};
			menu.insertAfter("group.show", show);
		}

	}

	/**
	 * Method openNewClassWizard.
	 */
	public void openNewClassWizard() {
		// Follows the same route as openSelectDialog but asks the registry for the classifier
		// dialog. The add-definition action runs this.
		ClassifierEditModel model = getEditModel();
		DiagramNameHelper.getDiagramTypeRegistry()
				.createClassifierDialog(UMLPlugin.getActiveShell(), model).openDialog();
	}
}
