/*
 * Dialog that edits one string value on its own tab, placed ahead of the tabs the superclass adds.
 * The caller sets the initial text with setValue before the dialog builds its controls. Each
 * modification of the field runs validate, which keeps the OK button disabled and shows an error
 * while the field is empty. applySettings copies the field into the stored value, which getValue
 * then returns.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class EditValueDialog extends WireRouterDialog {

    public EditValueDialog(Shell parentShell, String title, String message, String label, Image image) {
        super(parentShell);
        this.title = title;
        this.message = message;
        this.label = label;
        this.image = image;
    }

    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        setTitle(title);
        setMessage(message);
        getShell().setText(Messages.getMessage(871));
        return composite;
    }

    /**
     * Creating this tab before calling the superclass makes it the first tab in the folder.
     */
    public void createTabs(TabFolder tabFolder) {
        createRouterTab(tabFolder);
        super.createTabs(tabFolder);
    }

    private void createRouterTab(TabFolder tabFolder) {
        Composite composite = new Composite(tabFolder, SWT.NONE);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(data);
        TabItem item = new TabItem(tabFolder, SWT.NONE);
        item.setText(Messages.getMessage(54));
        item.setControl(composite);
        item.setImage(image);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);

        Label l = new Label(composite, SWT.NONE);
        l.setText(label);
        GridData d = new GridData(GridData.FILL_HORIZONTAL);
        l.setLayoutData(d);
        textField = new Text(composite, SWT.BORDER | SWT.SINGLE);
        d = new GridData(GridData.FILL_HORIZONTAL);
        d.widthHint = 200;
        textField.setLayoutData(d);
        textField.setEditable(!isLocked());
        // The initial text is set before the modify listener is added, so filling the field here
        // does not run validate.
        if (value != null) {
            textField.setText(value);
        }
        textField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validate();
            }
        });
    }

    /**
     * Null becomes the empty string, so the field never receives null; this must run before the
     * dialog area is created for the text to appear initially.
     */
    public void setValue(String text) {
        if (text == null) {
            text = "";
        }
        this.value = text;
    }

    /**
     * OK starts disabled and is enabled only after a modification passes validate, so confirming
     * requires an edit.
     */
    public void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        Button bt = getButton(OK);
        bt.setEnabled(false);
    }

    /**
     * The text is captured before the superclass applies its settings, so getValue returns the
     * edited text from then on.
     */
    public void applySettings() {
        value = textField.getText();
        super.applySettings();
    }

    /**
     * Example: clearing the field gives "", which sets the error message and disables OK; typing
     * "a" clears the error and enables OK.
     */
    public void validate() {
        String str = textField.getText();
        String errorMessage = null;
        boolean ok = true;
        if (str.equals("")) {
            errorMessage = Messages.getMessage(969);
            ok = false;
        }
        setErrorMessage(errorMessage);
        setOkEnabled(ok);
    }

    /**
     * The null check covers calls made before the button bar exists.
     */
    public void setOkEnabled(boolean ok) {
        Button bt = getButton(OK);
        if (bt != null) {
            bt.setEnabled(ok);
        }
    }

    public String getValue() {
        return value;
    }

    private String label;

    private String title;

    private String message;

    private Image image;

    private String value;

    private Text textField;

}
