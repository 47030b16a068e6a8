/*
 * Offers a merge action for package parts selected in an editable diagram. It is enabled only when
 * at least two selected parts are PackageEditPart3 instances. Running it executes, through the
 * command stack, one compound command that wraps a MergePackagesCommand built from their models.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;

public class PackagesMergeAction extends WorkbenchPartSelectionAction {

	public PackagesMergeAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	@Override
	public void init() {
		super.init();
		setText(ClassDiagramMessages.MergedAction_Label);
		setToolTipText(ClassDiagramMessages.MergedAction_tooltip);
		setId("packages-merged");// $NON-NLS-1$
		setEnabled(false);
	}

	@Override
	public boolean calculateEnabled() {
		if (!getDiagramPart().isEditable()) {
			return false;
		}
		return hasMultipleSelection();
	}

	private boolean hasMultipleSelection() {
		if (collectModels().size() < 2) {
			return false;
		}
		return true;
	}

	private List collectModels() {
		List models = new ArrayList();
		for (Object selectedObject : getSelectedObjects()) {
			// Parts of other types are skipped, so a selection of two packages and a class still
			// counts as two.
			if (selectedObject instanceof PackageEditPart3) {
				models.add(((PackageEditPart3) selectedObject).getModel());
			}
		}
		return models;
	}

	public void run() {
		getCommandStack().execute(createMergeCommand());
	}

	private Command createMergeCommand() {
		CompoundEditCommand mergedCommand = new CompoundEditCommand();
		mergedCommand.setLabel(ClassDiagramMessages.MergedAction_Label);

		// The models are collected again at run time instead of being reused from the enablement
		// check.
		mergedCommand.add(new MergePackagesCommand(collectModels()));

		return mergedCommand;
	}

}
