/*
 * Title-area dialog that shows editable email and key fields, prefilled from the constructor
 * values. The header message asks the user to fill in the form when both values are empty, and to
 * update it otherwise.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PluginActivationDialog extends TitleAreaDialog {

    /**
     * Values supplied at construction and used to prefill the two text fields.
     */
    private String email;
    private String activationKey;
    private Text emailField;
    private Text activationKeyField;

    /**
     * email and activationKey must be non-null, because createDialogArea calls equals on both.
     */
    public PluginActivationDialog(Shell parentShell, String email,
            String activationKey) {
        super(parentShell);
        this.email = email;
        this.activationKey = activationKey;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        Composite comp = (Composite) super.createDialogArea(parent);
        setTitle("Plugin Activation");
        String msg = "";
        if (email.equals("") && activationKey.equals("")) {
            msg = "Please fill this form to activate the plugin";
        } else {
            msg = "Please update the content of this form";
        }
        setMessage(msg);
        Group group = new Group(comp, SWT.SHADOW_NONE);
        GridLayout layout = new GridLayout();
        // Two columns place each label beside its text field.
        layout.numColumns = 2;
        group.setLayout(layout);
        Label label = new Label(group, SWT.LEFT);
        label.setText("Email: ");
        emailField = new Text(group, SWT.NONE);
        emailField.setText(email);
        label = new Label(group, SWT.LEFT);
        label.setText("Key: ");
        activationKeyField = new Text(group, SWT.NONE);
        activationKeyField.setText(activationKey);
        // Sets the window title, separate from the header title set by setTitle above.
        getShell().setText("Plugin Activation");
        return comp;
    }

    @Override
    public void okPressed() {
        super.okPressed();
        System.out.println("emailField.getText() = " + emailField.getText());
    }
}
