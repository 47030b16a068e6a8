/*
 * Context-menu support for interfaces on a diagram. When the interface is in the project,
 * buildContextMenu adds an association action to the inherited menu. For interfaces of kind
 * INTERFACE it also adds a generalization action. Both are inserted after "group-tools". Each
 * action builds a command when run, passes it to executeCommand and refreshes the view. openDialog
 * edits the classifier in a dialog supplied by the diagram type registry.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class InterfaceContextMenuContributor extends
		ClassifierEditPartActions implements ModelElementTrait {

	public InterfaceContextMenuContributor() {
	}

	public void openDialog() {
		ClassifierEditModel classifier = getEditModel();
		Shell shell = UMLPlugin.getActiveShell();
		AssociationEditor editor = DiagramNameHelper.getDiagramTypeRegistry().createClassifierDialog(shell, classifier);
		editor.setInput(classifier);
		int result = editor.open();
		// The classifier model is refreshed only when the dialog closes with OK.
		if (result == Window.OK) {
			classifier.refreshModel();
		}
	}

	public void buildContextMenu(IMenuManager menu) {
		super.buildContextMenu(menu);
		InterfaceEditModel iface = (InterfaceEditModel) getEditModel();
		// Interfaces outside the project get only the inherited menu entries.
		if (iface.isInProject()) {
			// Create new Association wizard
			Action createAssociationAction = openNewAssociationWizard();
			if (createAssociationAction != null) {
				// The association action is disabled for read-only interfaces, while the
				// generalization action below is always enabled.
				createAssociationAction
						.setEnabled(iface.isReadOnly() ? false : true);
				menu.insertAfter("group-tools",
						createAssociationAction);
			}

			if (iface.getKind() == InterfaceKind.INTERFACE) {
				// Open generalization Wizard
				Action openGeneralizationWizardAction = openNewGeneralizationWizard();
				if (openGeneralizationWizardAction != null) {
					openGeneralizationWizardAction.setEnabled(true);
					// Each insertAfter on the same marker puts its item directly after the marker,
					// so this entry, added second, appears above the association entry.
					menu.insertAfter("group-tools",
							openGeneralizationWizardAction);
				}
			}
		}
	}

	public Action openNewAssociationWizard() {
		return new Action(Messages
				.getString(1286), null) {
			public void run() {
				// The command is created inside run, so it targets the edit model that is current
				// when the action fires.
				ArrangeWiresCommand ar = new ArrangeWiresCommand(
						Messages.getString(1286));
				ar.setClassifier(InterfaceContextMenuContributor.this
						.getEditModel());
				executeCommand(ar);
				refreshView();
			}
		};
	}

	public Action openNewGeneralizationWizard() {
		return new Action(Messages.getString(1285), null) {
			public void run() {
				CreateWireCommand cw = new CreateWireCommand(Messages.getString(1285));
				cw.initialize((InterfaceEditModel) getEditModel());
				executeCommand(cw);
				refreshView();
			}
		};
	}

}
