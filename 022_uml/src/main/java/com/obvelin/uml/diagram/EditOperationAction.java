/*
 * Context-menu handler for an operation shown on a diagram. Opening it edits the underlying
 * EOperation in a dialog whose owner is the edit model of the containing class, and that model is
 * re-enabled only when the dialog ends with OK. The menu it builds adds an entry that brings up
 * the workbench Properties view.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import org.eclipse.emf.ecore.EOperation;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class EditOperationAction extends DiagramContextMenu implements Launchable, ElementSelectionListener {

	@Override
	public boolean canOpenGroup() {
		return true;
	}

	@Override
	public void onOpenGroup() {
		// The edit part's model must be a MethodEditModel whose parent is a ClassEditModel and
		// whose source object is an EOperation; otherwise the casts here throw ClassCastException.
		MethodEditModel model = getOperationModel();
		ClassEditModel ownerEditModel = (ClassEditModel) model
				.getParentEditModel();
		Shell shell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();
		OperationEditDialog dialog = new OperationEditDialog(shell, model
				.getProject(), ownerEditModel, false);
		dialog.setOperation((EOperation) model.getSourceObject());
		dialog.create();
		// Cancelling the dialog leaves the owner model as it was.
		if (Window.OK == dialog.open()) {
			ownerEditModel.enable();
		}
	}

	public MethodEditModel getOperationModel() {
		return (MethodEditModel) getEditPart().getModel();
	}

	@Override
	public void buildMenu(IMenuManager menuManager) {
		// The parent's entries are added first. insertAfter needs an item with the id
		// "group.properties" already in the manager, and JFace rejects the call with an
		// IllegalArgumentException otherwise.
		super.buildMenu(menuManager);
		Action action = new Action(Messages.getMessage(1664),
				DiagramImages.propertiesIcon) {
			public void run() {
				try {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					page.showView(IPageLayout.ID_PROP_SHEET);
				} catch (PartInitException e) {
				}
			}
		};
		action.setToolTipText(Messages.getMessage(1665));
		menuManager.insertAfter("group.properties", action);
	}
}
