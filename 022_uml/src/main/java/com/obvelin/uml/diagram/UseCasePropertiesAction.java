/*
 * Opens a properties dialog for the use case edit model held by the superclass, prefilled from
 * that model. accepts opens the dialog editable and returns whether the user pressed OK;
 * clearState opens it with editing disabled and ignores the result. The dialog's values are
 * written back and the use case refreshed only on OK.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.uml2.uml.NamedElement;

public class UseCasePropertiesAction extends DependencyWireAdapter implements EditModelObserver {

	public UseCasePropertiesAction(UseCaseEditModel start, NamedElement element, IProject project, EditContext context) {
		super(start, element, project, context);
	}

	public UseCasePropertiesAction(UseCaseEditModel start, String elementName, IProject project, EditContext context) {
		super(start, elementName, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel node) {
		return openPropertiesDialog(true);
	}

	private boolean openPropertiesDialog(boolean enableEdit) {
		UseCaseEditModel useCase = (UseCaseEditModel) model;
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IWorkbenchWindow win = workbench.getActiveWorkbenchWindow();
		// The parent shell comes from the active workbench window, so this needs an active window
		// at call time.
		UseCasePropertiesDialog dialog = new UseCasePropertiesDialog(win.getShell(), enableEdit);
		dialog.setFlag(useCase.isVisible());
		dialog.setExtraValues(useCase.getExtensionPoints());
		// The description field starts from getTitle() rather than from a use case getter, and the
		// read-only state comes from the use case's lock.
		dialog.setDescription(getTitle());
		dialog.setAlias(useCase.getStereotype2());
		dialog.setNotes(useCase.getPostcondition());
		dialog.setValue(useCase.getSpecification());
		dialog.setOther(useCase.getAuthor());
		dialog.setExtra(useCase.getVersion());
		dialog.setReadOnly(useCase.isLocked());
		// Cancel leaves the use case unchanged, and the lock state shown in the dialog is never
		// written back.
		if (dialog.open() == Window.OK) {
			useCase.setAbstract(dialog.isFlag());
			useCase.setExtensionPoints(dialog.getExtraValues());
			useCase.setDescription(dialog.getDescription());
			useCase.setStereotype2(dialog.getAlias());
			useCase.setPostcondition(dialog.getNotes());
			useCase.setSpecification(dialog.getValue());
			useCase.setAuthor(dialog.getOther());
			useCase.setVersion(dialog.getExtra());
			useCase.refresh();
			return true;
		}
		return false;
	}

	@Override
	public void clearState() {
		openPropertiesDialog(false);
	}
}
