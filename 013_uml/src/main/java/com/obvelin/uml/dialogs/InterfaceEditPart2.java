/*
 * Node part for interfaces. Opening the group shows the registry's classifier dialog for the edit
 * model and resets the layout only when the dialog returns OK. The menu is built after the
 * inherited one and adds actions only for hidden interface models. An add action is disabled while
 * the model is expanded, and connection-kind interfaces also get a realize action. Both actions
 * call back into this part to execute their command and reset.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassifierContextMenu;
import com.obvelin.uml.diagram.CommandPolicy;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.StereotypeSchema;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;

/**
 * The edit part for Interface model.
 * 
 */
public class InterfaceEditPart2 extends ClassifierContextMenu implements
		CommandPolicy {

	@Override
	public void onOpenGroup() {
		ClassifierEditModel model = getEditModel();
		Shell shell = UMLPlugin.getActiveShell();
		StereotypeSchema dialog = DiagramNameHelper.getDiagramTypeRegistry()
				.createClassifierDialog(shell, model);
		dialog.setSchema(model);
		// Cancelling or closing the dialog leaves the layout untouched.
		if (dialog.openDialog() == IDialogConstants.OK_ID) {
			model.resetLayout();
		}
	}

	@Override
	public void buildMenu(IMenuManager menu) {
		super.buildMenu(menu);

		InterfaceEditModel model = (InterfaceEditModel) getEditModel();
		if (model.isHidden()) {
			Action addAction = createAddAction();
			if (addAction != null) {
				addAction.setEnabled(!model.isExpanded());
				menu.insertAfter("group-tools", addAction);
			}
			// This check is nested inside the hidden check, so a visible connection-kind interface
			// gets neither action.
			if (model.getKind() == InterfaceKind.CONNECTION) {
				Action secondaryAction = createSecondaryAction();
				if (secondaryAction != null) {
					secondaryAction.setEnabled(true);
					menu.insertAfter("group-tools", secondaryAction);
				}
			}
		}
	}

	protected Action createAddAction() {
		Action addAction = new InterfaceAddAction(this,
				Messages.getString(1286),
				null);
		return addAction;
	}

	protected Action createSecondaryAction() {
		Action secondaryAction = new InterfaceRealizeAction(this,
				Messages.getString(1285),
				null);
		return secondaryAction;
	}
}
