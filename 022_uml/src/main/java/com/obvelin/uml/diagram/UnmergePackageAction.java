/*
 * Workbench action that is enabled only when a single package edit part whose model wraps a
 * MergedPackage is selected. When run, it executes a labelled compound command holding one
 * UnmergePackageCommand on the command stack, so the step can be undone.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;

public class UnmergePackageAction extends WorkbenchPartSelectionAction {

	private PackageEditModel model;

	public UnmergePackageAction(IWorkbenchPart part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setId("unmerged-packages");
		setText(ClassDiagramMessages.UnmergedAction_Label);
		setToolTipText(ClassDiagramMessages.UnmergedAction_tooltip);
		setEnabled(false);
	}

	@Override
	public boolean calculateEnabled() {
		// An empty or multiple selection disables the action before any element is inspected, so
		// getMergedPackageModel can safely read index 0.
		if (getSelectedObjects().size() != 1)
			return false;
		return hasMergedPackage();
	}

	private boolean hasMergedPackage() {
		// Caches the model as a side effect of the enablement check.
		model = getMergedPackageModel();
		if (model != null)
			return true;
		return false;
	}

	private PackageEditModel getMergedPackageModel() {
		Object element = getSelectedObjects().get(0);
		if (element instanceof PackageEditPart3) {
			PackageEditModel packageEditModel = (PackageEditModel) ((PackageEditPart3) element)
					.getModel();
			if (packageEditModel.getSourceObject() instanceof MergedPackage) {
				return packageEditModel;
			}
		}
		return null;
	}

	public void run() {
		// Looked up again because the selection may have changed since enablement was computed;
		// createUnmergeCommand relies on this field being set.
		model = getMergedPackageModel();

		if (model == null)
			return;

		getCommandStack().execute(createUnmergeCommand());
	}

	private Command createUnmergeCommand() {
		NamedCompoundCommand cc = new NamedCompoundCommand();
		cc.setLabel(ClassDiagramMessages.UnmergedAction_Label);
		cc.add(new UnmergePackageCommand(model, true));
		return cc;
	}
}
