package com.obvelin.uml.database;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

/**
 * A dialog to confirm the deletion of the currently selected project resources.
 */
public class DeleteProjectConfirmDialog extends MessageDialog {

    /**
     * The resources that will be deleted if the user selects OK.
     */
    private IResource[] resources;

    /**
     * Indicates whether the contents of any selected project are to be deleted.
     */
    boolean deleteContents = false;

    /**
     * Indicates whether this dialog should be skipped and return OK.
     */
    private boolean skipDialog = false;

    /**
     * Both radio buttons are created in createCustomArea and stay null until then. The listeners
     * read them.
     */
    Button deleteContentsButton;
	Button doNotDeleteButton;

    /**
     * Separate selection listener that knows the dialog.
     */
	private SelectionListener selectionListener = new DeleteDialogSelectionListener(this);

    /**
     * Constructor
     * @param shell
     * @param toDelete
     */
    public DeleteProjectConfirmDialog(Shell shell, IResource[] toDelete) {
        // Title and message are derived from the array inside the super call, before the field is
        // set, so the helpers must be static. Yes is button 0 and is the default.
        super(shell, titleFor(toDelete), null,
                messageFor(toDelete), MessageDialog.QUESTION,
                new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);
        resources = toDelete;
    }

    /**
     * Returns the appropriate dialog title for the given resources.
     */
    static String titleFor(IResource[] toDelete) {
        // Exactly one resource gets the singular title. Zero or several get the plural title.
        if (toDelete.length == 1) {
            return IDEWorkbenchMessages.DeleteResourceAction_titleProject1;
        }
        return IDEWorkbenchMessages.DeleteResourceAction_titleProjectN;
    }

    /**
     * Creates the dialog message for the given resources.
     */
    static String messageFor(IResource[] resources) {
        // A single resource must be an IProject, or the cast throws ClassCastException. For
        // several, the count is bound into the message, e.g. 3 resources give 3.
        if (resources.length == 1) {
            IProject pc = (IProject) resources[0];
            return NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirmProject1, pc.getName());
        }
        return NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirmProjectN, new Integer(resources.length));
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog.configureShell(Shell)
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.MessageDialog.createCustomArea(Composite)
     */
    protected Control createCustomArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());

        // delete content radio button
        deleteContentsButton = new Button(composite, SWT.RADIO);
        deleteContentsButton.addSelectionListener(selectionListener);
        String deleteContentsLabel;
        // A null project, or one with no local location, gets the generic label. Otherwise the
        // label shows the project's file-system path.
        if (resources.length == 1) {
            IProject project = (IProject) resources[0];
            if (project == null || project.getLocation() == null) {
                deleteContentsLabel = IDEWorkbenchMessages.DeleteResourceAction_deleteContentsN;
            } else {
                deleteContentsLabel = NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_deleteContents1, project.getLocation().toOSString());
            }
        } else {
            deleteContentsLabel = IDEWorkbenchMessages.DeleteResourceAction_deleteContentsN;
        }
        deleteContentsButton.setText(deleteContentsLabel);
        deleteContentsButton.setFont(parent.getFont());
        Label explanation = new Label(composite, SWT.LEFT);
        explanation.setText(IDEWorkbenchMessages.DeleteResourceAction_deleteContentsDetails);
        explanation.setFont(parent.getFont());

        // Set the indent based upon the font in the parent
        GC gc = new GC(explanation);
        gc.setFont(explanation.getParent().getFont());
        FontMetrics metrics = gc.getFontMetrics();
        gc.dispose();
        GridData data = new GridData();
        // Indents the explanation by 21 horizontal dialog units, converted to pixels for the
        // current font.
        data.horizontalIndent = Dialog.convertHorizontalDLUsToPixels(metrics, 21);
        explanation.setLayoutData(data);
        // Clicking the explanation text also selects the delete-contents option.
        explanation.addMouseListener(new DeleteDialogMouseListener(this));

        // Label with no text that serves as a spacer between the two options.
        Label emptyLine = new Label(composite, SWT.LEFT);
        doNotDeleteButton = new Button(composite, SWT.RADIO);
        doNotDeleteButton.addSelectionListener(selectionListener);
        String doNotDeleteLabel = IDEWorkbenchMessages.DeleteResourceAction_doNotDeleteContents;
        doNotDeleteButton.setText(doNotDeleteLabel);
        doNotDeleteButton.setFont(parent.getFont());

        // set the selections to match the member field value.
        deleteContentsButton.setSelection(deleteContents);
        doNotDeleteButton.setSelection(!deleteContents);
        return composite;
    }

    /**
     * Returns the value of the <code>deleteContents</code> flag.
     */
    public boolean isDeleteContents() {
        return deleteContents;
    }

    /**
     * Sets the <code>skipDialog</code> flag of the dialog.
     * If this flag is <code>true</code> this dialog will be skipped
     * and the OK-button will be pressed automatically
     * @param value
     */
    void setSkipDialog(boolean value) {
        skipDialog = value;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.MessageDialog#open()
     */
    public int open() {
        // Skipping the dialog forces deleteContents to true, so a skipped dialog always deletes
        // project contents.
        if (skipDialog) {
            deleteContents = true;
            return IDialogConstants.OK_ID;
        }
        return super.open();
    }

}
