/*
 * Revalidates the package name on every edit of the page's name field, stores the result in the
 * page's status field, and then asks the page to show it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class PackageNameFieldListener implements IDialogFieldListener {
    final NewPackageWizardPage2 page;

    PackageNameFieldListener(NewPackageWizardPage2 wizardPage) {
        page = wizardPage;
    }

    public void dialogFieldChanged(DialogField field) {
        // The status is refreshed first because onFieldChanged only shows page.status and does not
        // compute it.
        page.status = page.validatePackageName();
        page.onFieldChanged(NewPackageWizardPage2.DIALOG_SETTINGS_KEY);
    }
}
