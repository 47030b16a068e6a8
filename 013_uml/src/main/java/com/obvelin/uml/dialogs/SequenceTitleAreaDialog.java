/*
 * Base for resizable title-area dialogs whose body a subclass supplies through
 * createInnerContents, placed in a three-column grid. The title text is fixed, the message comes
 * from the constructor, and an error flag decides whether OK is enabled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class SequenceTitleAreaDialog extends TitleAreaDialog {
    private String titleText;
    private String messageText;
    private Composite contents;
    private boolean error = false;

    protected SequenceTitleAreaDialog(Shell parent, String message) {
        super(parent);
        this.titleText = Messages.getString(863);
        this.messageText = message;
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        // The button bar exists only from this point, so this is the first place where OK can
        // follow the error flag.
        updateOkButton();
    }

    protected void updateOkButton() {
        getButton(IDialogConstants.OK_ID).setEnabled(!isError());
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        getShell().setText(Messages.getString(874));
        setTitle(titleText);
        setMessage(messageText);
        Composite global = (Composite) super.createDialogArea(parent);

        Composite composite = new Composite(global, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        composite.setLayout(layout);

        this.contents = createInnerContents(composite);
        if (this.contents != null) {
            // This replaces any layout data the subclass set on its returned composite, so the
            // composite fills its grid cell.
            this.contents.setLayoutData(new GridData(GridData.FILL_BOTH));
        }
        return global;
    }

    protected abstract Composite createInnerContents(Composite composite);

    public boolean isError() {
        return error;
    }

    /**
     * Changing the flag does not touch the button. Call updateOkButton afterwards, and only once
     * the button bar exists, because getButton returns null before that.
     */
    public void setError(boolean error) {
        this.error = error;
    }
}
