/*
 * Wizard page that puts a new diagram file into the container taken from the workbench selection
 * and names the file after that container. The constructor resolves the container once through
 * findContainer and stores it. When no container is found, it shows an error dialog.
 * getContainerResource and getFileBaseName read the stored container. getDefaultFileName joins the
 * base name, an optional number from nextFileNumber and the file extension.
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

public abstract class AbstractContainerWizardPage extends NewDiagramFilePage {

    private IContainer container;

    public AbstractContainerWizardPage(String pageName, IWorkbench workbench, IStructuredSelection selection) {
        super(workbench, pageName, selection);
        // findContainer runs right after the superclass constructor. A null result still leaves a
        // constructed page: only the error dialog is shown, and later calls see a null container.
        container = findContainer(selection);
        if (container == null) {
            String title = Messages.getMessage(421);
            String message = Messages.getMessage(161);
            MessageDialog.openError(UMLPlugin.getActiveShell(), title, message);
        }
    }

    @Override
    public IResource getContainerResource() {
        return container;
    }

    @Override
    public String getFileBaseName() {
        // With no container, the base name falls back to "default" instead of failing on a null
        // container.
        if (container == null)
            return "default";
        return container.getName();
    }

    public IContainer findContainer(IStructuredSelection selection) {
        IContainer result = null;
        if (selection != null && !selection.isEmpty()) {
            Object first = selection.getFirstElement();
            // A Java element is swapped for its underlying workspace resource so the checks below
            // can test it. If getResource gives null, neither branch matches and the result stays
            // null.
            if (first instanceof IJavaElement)
                first = ((IJavaElement) first).getResource();
            if (first instanceof IContainer) {
                result = (IContainer) first;
            } else if (first instanceof IFile) {
                // A selected file gives its parent folder or project, so the new diagram is placed
                // next to that file.
                result = ((IFile) first).getParent();
            }
        }
        return result;
    }

    @Override
    public boolean validatePage() {
        // The outcome is always exactly what super.validatePage returns.
        boolean result = super.validatePage();
        if (!result)
            return result;
        return true;
    }

    @Override
    public String getDefaultFileName() {
        StringBuffer result = new StringBuffer();
        String baseName = getFileBaseName();
        if (!baseName.equals("")) {
            result.append(baseName);
            // Example: base name "util" with nextFileNumber 1 gives "util" plus the extension, and
            // with 3 gives "util_3" plus the extension.
            int n = nextFileNumber();
            if (n != 1) {
                result.append("_" + n);
            }
        } else {
            // An empty base name is replaced by "default diagram" before the extension is added.
            result.append("default diagram");
        }
        result.append(getFileExtension());
        return result.toString();
    }

}
