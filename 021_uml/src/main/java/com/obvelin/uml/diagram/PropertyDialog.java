package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for entering a property name and value. OK is enabled only when the name is non-empty and
 * not already used, except that an edited property may keep its original name.
 */
public class PropertyDialog extends StatusTitleDialog {
    private String currentName;
    private String value;
    private String[] existingNames;
    private Text nameText;
    private Text valueText;
    private String originalName;
    private boolean creating;
    private String dialogTitle;
    private String title;
    private String message;
    private boolean readOnly;

    /**
     * Copies both texts into the fields on every edit, so getName and getValue return the last
     * typed text even after the widgets are gone.
     */
    private ModifyListener modifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            currentName = nameText.getText();
            value = valueText.getText();
            validateInput();
        }
    };

    /**
     * Constructs a new PropertyDialog for creating a property.
     * 
     * @param existingNames
     *            list of existing names
     * @param dialogTitle
     *            shell title
     * @param title
     *            dialog title
     */
    public PropertyDialog(String[] existingNames, String dialogTitle,
            String title) {
        super(UMLPlugin.getActiveShell());
        this.existingNames = existingNames;
        this.dialogTitle = dialogTitle;
        this.title = title;
        creating = true;
    }

    /**
     * Constructs a new PropertyDialog for editing an existing property.
     * 
     * @param existingNames
     *            list of existing names
     * @param name
     *            name to populate the text
     * @param value
     *            value to populate the text
     * @param dialogTitle
     *            shell title
     * @param title
     *            dialog title
     */
    public PropertyDialog(String[] existingNames, String name, String value,
            String dialogTitle, String title) {
        super(UMLPlugin.getActiveShell());
        currentName = name;
        originalName = name;
        this.value = value;
        this.existingNames = existingNames;
        this.dialogTitle = dialogTitle;
        this.title = title;
        creating = false;
    }

    /**
     * The title area is set before the content is built. The returned work area is a child of the
     * composite created by the superclass.
     */
    public Control createDialogArea(Composite parent) {
        // set title info
        setTitle(title);
        setMessage(message);
        getShell().setText(dialogTitle);

        Composite composite = (Composite) super.createDialogArea(parent);
        // create composite to contain widgets
        Composite workArea = new Composite(composite, SWT.NONE);

        // set grid layout
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        workArea.setLayout(layout);
        workArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));

        // Fields are filled before the listeners are attached, so the initial text does not
        // trigger validation.
        createFields(workArea);
        populateFields();

        addListeners();
        return workArea;
    }

    public Control createButtonBar(Composite parent) {
        Control composite = super.createButtonBar(parent);
        // OK starts disabled, even in edit mode, and is enabled only after the first modification
        // passes validation.
        getButton(OK).setEnabled(false);
        return composite;
    }

    private void addListeners() {
        nameText.addModifyListener(modifyListener);
        valueText.addModifyListener(modifyListener);
    }

    /**
     * Verifies that the name text has been set and does not already
     * exist.
     */
    private void validateInput() {
        // Can be null if validation runs before the button bar exists, which is why both calls
        // below are guarded.
        Button ok = getButton(OK);
        String newName = nameText.getText();
        // Only an exactly empty name is rejected. A name of spaces counts as set.
        boolean enabled = !newName.equals(""); //$NON-NLS-1$
        if (ok != null) {
            ok.setEnabled(enabled);
        }
        if (enabled) {
            setMessage(null);
            setErrorMessage(null);
            // check if the name already exists
            for (int i = 0; i < existingNames.length; i++) {
                // existingNames and its entries must be non-null, or this throws.
                if (existingNames[i].equals(newName)) {
                    // When editing, matching the original name is not a duplicate. When creating,
                    // any match is.
                    if (newName.equals(originalName) && !creating)
                        continue;

                    setMessage(null);
                    setErrorMessage("This Property already exists");
                    enabled = false;
                    break;
                }
            }
        } else {
            setMessage(null);
            setErrorMessage("Property must be set");
        }

        // enable/disable the OK button
        if (ok != null)
            ok.setEnabled(enabled);
    }

    private void populateFields() {
        if (currentName != null) {
            nameText.setText(currentName);
        }
        // populate value
        if (value != null) {
            valueText.setText(value);
        }
    }

    private void createFields(Composite workArea) {
        Label propertyLabel = new Label(workArea, SWT.NONE);
        propertyLabel.setText("Property:"); //$NON-NLS-1$
        nameText = new Text(workArea, SWT.SINGLE | SWT.BORDER);
        // The read-only flag is applied only here, so setReadOnly must be called before the dialog
        // is opened.
        nameText.setEditable(!readOnly);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        nameText.setLayoutData(data);

        // create value related widgets
        Label valueLabel = new Label(workArea, SWT.NONE);
        valueLabel.setText("Value:"); //$NON-NLS-1$
        valueText = new Text(workArea, SWT.SINGLE | SWT.BORDER);
        valueText.setEditable(!readOnly);
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        valueText.setLayoutData(data);
    }

    /**
     * Returns the entered property name, or null if it was not set.
     * 
     * @return the property name
     */
    public String getName() {
        // In edit mode this is the original name until edited. When creating, it is null until the
        // first keystroke.
        return currentName;
    }

    public String getValue() {
        return value;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
