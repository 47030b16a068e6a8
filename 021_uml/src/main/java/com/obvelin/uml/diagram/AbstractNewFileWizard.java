/*
 * Backs a new-file creation page whose target folder comes from the workbench selection and
 * derives a default file name from that folder. The constructor resolves the container once
 * through findContainer. When none is found it shows an error dialog but still builds the page.
 * getBaseName and getDefaultFileName then read the stored container, and fall back to a fixed base
 * name when it is null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public abstract class AbstractNewFileWizard extends AbstractFileCreationPage {

	private IContainer container;

	public AbstractNewFileWizard(String pageName, IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, pageName, selection);
		container = findContainer(selection);
		// With no suitable container the field stays null, and later calls use the "default" base
		// name.
		if (container == null) {
			String title = Messages.getString(421);
			String desc = Messages.getString(161);
			MessageDialog.openError(UMLPlugin.getActiveShell(), title, desc);
		}
	}

	public IResource getContainerResource() {
		return container;
	}

	public String getBaseName() {
		if (container == null) {
			return "default";
		}
		return container.getName();
	}

	/**
	 * A selected Java element is first mapped to its resource, so a package or compilation unit
	 * resolves like a folder or file. A file yields its parent. Null, empty or other selections
	 * yield null.
	 */
	public IContainer findContainer(IStructuredSelection selection) {
		IContainer selectedContainer = null;
		if (selection != null && !selection.isEmpty()) {
			Object selected = selection.getFirstElement();
			if (selected instanceof IJavaElement) {
				selected = ((IJavaElement) selected).getResource();
			}
			if (selected instanceof IContainer) {
				selectedContainer = (IContainer) selected;
			} else if (selected instanceof IFile) {
				selectedContainer = ((IFile) selected).getParent();
			}
		}
		return selectedContainer;
	}

	public boolean validatePage() {
		// The result is the superclass result in both branches.
		boolean isValid = super.validatePage();
		if (!isValid) {
			return isValid;
		}

		return true;
	}

	public String getDefaultFileName() {
		StringBuffer name = new StringBuffer();
		String baseName = getBaseName();
		// A container with an empty name gets the fixed "default diagram" stem instead of an
		// indexed one.
		if (!baseName.equals("")) {
			name.append(baseName);
			// An index of 1 adds no suffix. For container "model" and index 3 the name becomes
			// "model_3" followed by getFileExtension().
			int index = findUnusedIndex();
			if (index != 1) {
				name.append(new StringBuffer("_").append(index).toString());
			}
		} else {
			name.append("default diagram");
		}
		name.append(getFileExtension());
		return name.toString();
	}
}
