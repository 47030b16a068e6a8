/*
 * Splits a merged package shown in a class diagram. The action is enabled only for a single
 * selected package part whose model element is a MergedPackage. run looks that package up again
 * and executes, on the command stack, a labelled compound command holding one MergePackageCommand
 * with its flag set to true.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;

public class UnmergePackagesAction extends SelectionActionBase {

	private PackageEditModel packageModel;

	public UnmergePackagesAction(IWorkbenchPart part) {
		super(part);
	}

	@Override
	protected void init() {
		super.init();

		setId("unmerged-packages");//$NON-NLS-1$

		setText(ClassDiagramMessages.UnmergedAction_Label);

		setToolTipText(ClassDiagramMessages.UnmergedAction_tooltip);

		setEnabled(false);
	}

	@Override
	protected boolean calculateEnabled() {
		// Exactly one selected object is required, since findSelectedPackage reads index 0.
		if (getSelectedObjects().size() != 1) {
			return false;
		}

		return updatePackageModel();
	}

	private boolean updatePackageModel() {
		// Stores the result in packageModel, which createUnmergeCommand reads; a non-matching
		// selection sets it back to null.
		packageModel = findSelectedPackage();
		if (packageModel != null) {
			return true;
		}

		return false;
	}

	private PackageEditModel findSelectedPackage() {
		Object selectedObject = getSelectedObjects().get(0);

		if (selectedObject instanceof PackageEditPart) {
			PackageEditModel pageEditModel = (PackageEditModel) ((PackageEditPart) selectedObject)
					.getModel();

			// Only merged packages qualify; ordinary package parts give null.
			if (pageEditModel.getPackageElement() instanceof MergedPackage) {
				return pageEditModel;
			}
		}

		return null;
	}

	public void run() {
		// Looks the package up again from the current selection; no match means nothing is
		// executed.
		packageModel = findSelectedPackage();
		if (packageModel == null) {
			return;
		}
		getCommandStack().execute(createUnmergeCommand());
	}

	private Command createUnmergeCommand() {
		CompoundEditCommand command = new CompoundEditCommand();
		
		command.setLabel(ClassDiagramMessages.UnmergedAction_Label);

		command.add(new MergePackageCommand(packageModel, true));
		
		return command;
	}

}
