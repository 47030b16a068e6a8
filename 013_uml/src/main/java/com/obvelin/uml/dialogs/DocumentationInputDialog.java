package com.obvelin.uml.dialogs;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Input dialog with a taller, multi-line, wrapping text field for editing documentation text.
 */
class DocumentationInputDialog extends InputDialog {

    DocumentationInputDialog(Shell shell, String title, String message,
            String initialValue, IInputValidator validator) {
        super(shell, title, message, initialValue, validator);
    }

    protected int getInputTextStyle() {
        // Swaps SINGLE for multi-line and wrapping in the default style (JFace 3.4 InputDialog's SINGLE | BORDER) so long
        // text breaks across lines; JFace 3.3 never calls this hook and keeps a single-line text.
        return SWT.BORDER | SWT.MULTI
                | SWT.WRAP;
    }

    /*
     * (non-Javadoc) Method declared on Dialog.
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        Control superComposite = super.createDialogArea(parent);

        // Relies on the superclass having given the text a GridData; a height hint of 150 pixels
        // leaves room for several lines.
        GridData gridData = (GridData) getText().getLayoutData();
        gridData.heightHint = 150;
        getText().setLayoutData(gridData);

        return superComposite;
    }
}
