/*
 * Keeps an AbstractDiagramWizardPage in step with its package field. Browsing picks an EPackage
 * from a dialog, and typing looks one up by name; both paths update the page's package state and
 * revalidate. The file name follows the package only while it still equals the default. The three
 * list-adapter methods do nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;

public class PackageSelectionListener implements IDialogFieldListener, IListAdapter, IStringButtonAdapter {
    final AbstractDiagramWizardPage page;

    protected PackageSelectionListener(AbstractDiagramWizardPage page) {
        this.page = page;
    }

    public void changeControlPressed(DialogField field) {
        if (field == page.packageNameField) {
            // Checked before the package changes, so the file name is refreshed only if it still
            // matched the old default; a name the user edited is kept. Cancelling the dialog
            // leaves the package as it was but still revalidates.
            boolean useDefaultName = page.getDefaultFileName().equals(page.getFileName());
            EPackage selected = page.selectEPackage();
            if (selected != null) {
                page.packageNameField.setText(selected.getName());
                page.packageName = selected.getName();
                page.selectedPackage = selected;
            }
            if (useDefaultName)
                page.setFileName(page.getDefaultFileName());
            page.setPageComplete(page.validatePage());
        }
    }

    public void dialogFieldChanged(DialogField field) {
        if (field == page.packageNameField) {
            boolean useDefaultName = page.getDefaultFileName().equals(page.getFileName());
            // Every keystroke repeats the project lookup. Text with no matching EPackage sets
            // selectedPackage to null, which switches the page to creating a new model.
            page.selectedPackage = page.findEPackageByName(page.packageNameField.getText());
            page.packageName = page.packageNameField.getText();
            if (useDefaultName)
                page.setFileName(page.getDefaultFileName());
            page.setPageComplete(page.validatePage());
        }
    }

    @Override
    public void customButtonPressed(ListDialogField field, int index) {
    }

    @Override
    public void selectionChanged(ListDialogField field) {
    }

    @Override
    public void doubleClicked(ListDialogField field) {
    }
}
