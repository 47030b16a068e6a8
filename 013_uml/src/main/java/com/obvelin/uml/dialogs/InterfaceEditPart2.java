package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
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
public class InterfaceEditPart2 extends AbstractClassifierEditPart implements
		StateActionProvider {

	/**
	 * Model changes are committed only when the dialog closes with OK.
	 */
	@Override
	protected void onActionRun() {
		ClassifierEditModel model = getClassifierModel();
		Shell shell = UMLPlugin.getActiveShell();
		SchemaEditable dialog = DiagramNameHelper.getDiagramTypeRegistry()
				.createMemberDialog(shell, model);
		dialog.applySchema(model);
		if (dialog.open() == IDialogConstants.OK_ID) {
			model.commit();
		}
	}

	@Override
	public void contributeMenu(IMenuManager menu) {
		super.contributeMenu(menu);

		InterfaceEditModel model = (InterfaceEditModel) getClassifierModel();
		// An inactive interface gets no extra entries.
		if (model.isActive()) {
			Action addAction = createAddAction();
			if (addAction != null) {
				// A fixed interface still shows the add entry, but disabled.
				addAction.setEnabled(!model.isFixed());
				menu.insertAfter("group-tools", addAction);
			}
			// The realize entry appears only for realizable interfaces. Subclasses may override
			// the factories and return null to drop an entry.
			if (model.getKind() == InterfaceKind.REALIZABLE) {
				Action secondaryAction = createSecondaryAction();
				if (secondaryAction != null) {
					secondaryAction.setEnabled(true);
					// It lands directly behind "group-tools", above the add entry.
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
