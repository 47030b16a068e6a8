/*
 * Dialog for creating a new four-string entry or editing an existing one, with name, type, value
 * and description text fields. A single listener revalidates on every field change and shows the
 * result in the dialog's status line. Validation requires a name and rejects any name, type and
 * value triple that matches the existing entries at the same index. buildEntry either creates a
 * fresh NamedStrings or writes the fields back into the entry that was passed in.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class EntryDialog extends StatusDialog {

    /**
     * Null when the dialog creates a new entry; otherwise the object that buildEntry updates in
     * place.
     */
    private NamedStrings entry;
    /**
     * The arrays passed to the constructor replace these empty defaults. existingTypes and
     * existingValues are read at the same index as existingNames, so neither may be null or
     * shorter than existingNames.
     */
    private String[] existingNames = new String[0];
    private String[] existingTypes = new String[0];
    private String[] existingValues = new String[0];
    private IDialogSettings dialogSettings;
    private StringDialogField nameField;
    private StringDialogField typeField;
    private StringDialogField valueField;
    private StringDialogField descriptionField;
    private StatusInfo status;

    public EntryDialog(Shell parentShell, String[] existingNames, String[] existingTypes, String[] existingValues) {
        this(parentShell, null, existingNames, existingTypes, existingValues);
    }

    public EntryDialog(Shell parentShell, NamedStrings entry, String[] existingNames, String[] existingTypes,
            String[] existingValues) {
        super(parentShell);
        if (entry == null) {
            setTitle(Messages.getString(345));
        } else {
            setTitle(Messages.getString(345));
        }
        this.entry = entry;
        this.existingNames = existingNames;
        this.existingTypes = existingTypes;
        this.existingValues = existingValues;
        dialogSettings = JavaPlugin.getDefault().getDialogSettings();
        status = new StatusInfo();
        // This is the only place validation is triggered from, and it runs whenever any of the
        // four fields changes.
        IDialogFieldListener listener = new IDialogFieldListener() {
            public void dialogFieldChanged(DialogField field) {
                applyStatus(validateEntry());
            }
        };
        nameField = new StringDialogField();
        nameField.setLabelText(Messages.getString(713));
        nameField.setFocus();
        nameField.setDialogFieldListener(listener);

        typeField = new StringDialogField();
        typeField.setDialogFieldListener(listener);
        typeField.setLabelText(Messages.getString(714));

        valueField = new StringDialogField();
        valueField.setLabelText(Messages.getString(715));
        valueField.setDialogFieldListener(listener);
        
        descriptionField = new StringDialogField();
        descriptionField.setLabelText(Messages.getString(716));
        descriptionField.setDialogFieldListener(listener);
        
        
        
        // The field-to-entry mapping is type to label, value to description and description to
        // icon path, and buildEntry writes back using the same mapping.
        if (entry == null) {
            nameField.setText("");
            typeField.setText("");
            valueField.setText("");
            descriptionField.setText("");
        } else {
            nameField.setText(entry.getName());
            typeField.setText(entry.getLabel());
            valueField.setText(entry.getDescription());
            descriptionField.setText(entry.getIconPath());
        }
    }

    /**
     * Returns a new entry built from the fields, or the edited entry updated with them.
     */
    public NamedStrings buildEntry() {
        // When creating, the entry is built from the four texts in the same order as the fields.
        if (entry == null) {
            return new NamedStrings(nameField.getText(), typeField.getText(), valueField.getText(), descriptionField.getText());
        }
        // When editing, the original object is changed and returned, so the caller's reference
        // already holds the new values.
        entry.setName(nameField.getText());
        entry.setLabel(typeField.getText());
        entry.setDescription(valueField.getText());
        entry.setIconPath(descriptionField.getText());
        return entry;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        // Only the name field gets this fixed width of 75 characters; the other three text fields
        // just grab the extra horizontal space.
        int widthHint = new PixelConverter(parent).convertWidthInCharsToPixels(75);
        Composite generalComposite = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.numColumns = 2;
        generalComposite.setLayout(layout);
        // Each field fills both grid columns, with its label in one and its text control in the
        // other.
        nameField.doFillIntoGrid(generalComposite, 2);
        LayoutUtil.setWidthHint(nameField.getTextControl(null), widthHint);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));
        typeField.doFillIntoGrid(generalComposite, 2);
        LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(parent));
        valueField.doFillIntoGrid(generalComposite, 2);
        LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(parent));
        descriptionField.doFillIntoGrid(generalComposite, 2);
        LayoutUtil.setHorizontalGrabbing(descriptionField.getTextControl(parent));
        ((entry == null) ? nameField : typeField).postSetFocusOnDialogField(parent.getDisplay());
        applyDialogFont(composite);
        return composite;
    }

    /**
     * Checks that a name is given and that the name, type and value do not duplicate an existing entry.
     */
    private StatusInfo validateEntry() {
        StatusInfo status = new StatusInfo();
        String element = null;
        String name = nameField.getText();
        String type = typeField.getText();
        String value = valueField.getText();
        String description=descriptionField.getText();
        // An empty name is reported before any duplicate check runs.
        if (name.length() == 0) {
            status.setError(Messages.getString(577));
            return status;
        }
        for (int i = 0; i < existingNames.length; i++) {
            // When the three fields still equal the edited entry's own name, label and
            // description, every iteration is skipped, so an unchanged entry never clashes with
            // its own row.
            if ((entry != null) && (entry != null) && name.equals(entry.getName()) && type.equals(entry.getLabel())
                    && value.equals(entry.getDescription())) {
                continue;
            }
            // The description is not compared. For example, with existing rows a/int/1, typing a,
            // int, 1 gives the error, while a, int, 2 passes.
            if (name.equals(existingNames[i]) && type.equals(existingTypes[i]) && value.equals(existingValues[i])) {
                status.setError(Messages.format(981, name, type, value));
                return status;
            }
        }
        return status;
    }

    /**
     * Shows the given validation status in the dialog.
     */
    private void applyStatus(StatusInfo status) {
        updateStatus(status);
    }

}
