/*
 * Dialog with two editable text fields, for an email and a key, shown under a title and a message
 * and prefilled with the values passed to the constructor. createDialogArea builds the widgets
 * inside the area from StatusTitleDialog and picks the message by whether both starting values are
 * empty.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.StatusTitleDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ActivationDialog extends StatusTitleDialog {

    /**
     * Kept as fields so okPressed can read the entered text after createDialogArea has built them.
     */
    private Text emailField;
    private Text keyField;

    private String email;
    private String key;

    /**
     * Both email and key must be non-null, because createDialogArea calls equals on them and puts
     * them into the text fields.
     */
    public ActivationDialog(Shell parent, String email, String key) {
        super(parent);
        this.email = email;
        this.key = key;
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
     */
    public Control createDialogArea(Composite parent) {

        Composite area = (Composite) super.createDialogArea(parent);

        setTitle("Plugin Activation");

        String title = null;
        // Only when both are empty does the dialog ask to fill the form; if either has content,
        // for example an email with an empty key, it asks for an update.
        if (email.equals("") && key.equals("")) {
            title = "Please fill this form to activate the plugin";
        } else {
            title = "Please update the content of this form";
        }
        setMessage(title);
        Group panel = new Group(area, SWT.SHADOW_NONE);

        // Two columns put each label and its text field on the same row.
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        panel.setLayout(layout);

        Label label = new Label(panel, SWT.LEFT);
        label.setText("Email: ");
        emailField = new Text(panel, SWT.NULL);
        emailField.setText(email);
        label = new Label(panel, SWT.LEFT);
        label.setText("Key: ");
        keyField = new Text(panel, SWT.NULL);
        keyField.setText(key);

        getShell().setText("Plugin Activation");
        return area;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    public void okPressed() {
        super.okPressed();
        System.out.println("emailField.getText() = " + emailField.getText());
    }
}
