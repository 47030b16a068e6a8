/*
 * Builds context menu entries for enumeration nodes, with the toggles and the new action calling
 * back into this part. fillMenu makes sure a New submenu exists and adds an EnumerationNewAction
 * to it only when both the classifier and the model are writable. addShowItems offers either a
 * hide or a show toggle depending on the model's current literal flag. The inherited entries are
 * added only while literals are shown. Edit and remove dialogs are created through the diagram
 * type registry for this part's classifier model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class EnumerationEditPart3 extends AbstractClassifierEditPart
		implements ClassActionProvider {

	@Override
	protected void onActionRun() {
		((SchemaEditModel) getModel()).reload();
	}

	@Override
	protected boolean hasGroupActions() {
		return true;
	}

	@Override
	protected void fillMenu(IMenuManager menuManager) {
		IMenuManager group = menuManager
				.findMenuUsingPath(IPopupMenuConstants.NEW_MENU);
		// The submenu is created and inserted after group.new only when no menu exists under that
		// path, so repeated menu builds reuse one submenu.
		if (group == null) {
			group = new MenuManager(Messages.getString(167),
					IPopupMenuConstants.NEW_MENU);
			menuManager.insertAfter("group.new", group);
		}
		// Both checks must pass: a read-only model suppresses the action even when the classifier
		// is editable.
		if (getClassifierModel().isEditable() && !getModel().isReadOnly()) {
			Action addAction = new EnumerationNewAction(this,
					Messages.getString(1330));
			addAction.setToolTipText(Messages.getString(1331));
			group.add(addAction);
		}
		if (((EnumerationEditModel) getEditPart().getModel()).isShowingLiterals()) {
			super.fillMenu(menuManager);
		}
	}

	@Override
	protected void openEditDialog() {
		ClassifierEditModel classEditable = getClassifierModel();
		SchemaEditable dialog = DiagramNameHelper.getDiagramTypeRegistry()
				.createMemberDialog(UMLPlugin.getActiveShell(), classEditable,
						null, true);
		dialog.open();
	}

	/**
	 * Left empty so that enumerations contribute no secondary items here.
	 */
	@Override
	protected void addSecondaryItems(IMenuManager manager) {
	}

	/**
	 * Left empty so that enumerations contribute no extra items here.
	 */
	@Override
	protected void addExtraItems(IMenuManager manager) {
	}

	@Override
	protected void addShowItems(IMenuManager showGroup) {
		super.addShowItems(showGroup);

		// Exactly one toggle is offered: while literals are shown the menu gets the disable
		// action, otherwise the enable action, and both go after group.show.
		if (((EnumerationEditModel) getEditPart().getModel()).isShowingLiterals()) {
			showGroup
					.insertAfter(
							"group.show",
							new EnumerationDisableAction(
									this,
									Messages
											.getString(1327),
									null));
		} else {
			showGroup
					.insertAfter(
							"group.show",
							new EnumerationEnableAction(
									this,
									Messages
											.getString(1326),
									null));
		}
	}

	/**
	 * Called from EnumerationNewAction.run with this part's classifier model.
	 */
	protected void openRemoveDialog() {
		ClassifierEditModel classEditable = getClassifierModel();
		DiagramNameHelper.getDiagramTypeRegistry()
				.createRemoveDialog(UMLPlugin.getActiveShell(), classEditable)
				.open();
	}
}
