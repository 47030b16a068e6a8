/*
 * Status dialog that collects a property's name, type, value and description in four string
 * fields. It either creates a new DialogTexts or writes into an existing one. The constructor
 * builds and fills the fields and attaches one shared EntryFieldListener; createDialogArea later
 * lays them into a two-column grid. Each field change runs validate, and its StatusInfo goes to
 * updateStatus so the status line and OK button follow the current input. getEntry reads the
 * fields back.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class PropertyEntryDialog extends StatusDialog {

	private DialogTexts entry;

	private String[] existingNames = new String[0];

	private String[] existingTypes = new String[0];

	private String[] existingValues = new String[0];

	private IDialogSettings dialogSettings;

	private StringDialogField nameField, typeField, valueField, descriptionField;

	private StatusInfo status;

	/**
	 * Delegates with no entry, so the dialog starts blank and getEntry builds a fresh DialogTexts.
	 */
	public PropertyEntryDialog(Shell parent, String[] existingNames,
			String[] existingTypes, String[] existingValues) {
		this(parent, null, existingNames, existingTypes, existingValues);
	}

	public PropertyEntryDialog(Shell parent, DialogTexts entry,
			String[] existingNames, String[] existingTypes,
			String[] existingValues) {
		super(parent);

		if (entry == null) {
			setTitle(Messages.get(345));
		} else {
			setTitle(Messages.get(345));
		}

		this.entry = entry;
		this.existingNames = existingNames;
		this.existingTypes = existingTypes;
		this.existingValues = existingValues;

		dialogSettings = JavaPlugin.getDefault().getDialogSettings();

		status = new StatusInfo();

		EntryFieldListener listener = new EntryFieldListener(this);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.get(713));
		nameField.setFocus();
		nameField.setDialogFieldListener(listener);

		typeField = new StringDialogField();
		typeField.setDialogFieldListener(listener);
		typeField.setLabelText(Messages.get(714));

		valueField = new StringDialogField();
		valueField.setLabelText(Messages.get(715));
		valueField.setDialogFieldListener(listener);

		descriptionField = new StringDialogField();
		descriptionField.setLabelText(Messages.get(716));
		descriptionField.setDialogFieldListener(listener);

		// An existing entry's short name, long name, category and default value fill the name,
		// type, value and description fields in that order. getEntry writes them back with the
		// same mapping.
		if (entry == null) {
			nameField.setText(""); //$NON-NLS-1$
			typeField.setText(""); //$NON-NLS-1$
			valueField.setText(""); //$NON-NLS-1$
			descriptionField.setText(""); //$NON-NLS-1$
		} else {
			nameField.setText(entry.getShortName());
			typeField.setText(entry.getLongName());
			valueField.setText(entry.getCategory());
			descriptionField.setText(entry.getDefaultValue());
		}
	}

	/**
	 * With an existing entry, the field texts are written into that same object and it is
	 * returned, so the caller's entry is changed in place.
	 */
	public DialogTexts getEntry() {
		if (entry == null) {
			return new DialogTexts(nameField.getText(), typeField.getText(),
					valueField.getText(), descriptionField.getText());
		}
		entry.setShortName(nameField.getText());
		entry.setLongName(typeField.getText());
		entry.setCategory(valueField.getText());
		entry.setDefaultValue(descriptionField.getText());
		return entry;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dlgarea = (Composite) super.createDialogArea(parent);
		PixelConverter converter = new PixelConverter(parent);
		// Only the name field gets this width, converted from characters to pixels with the
		// parent's font. The other fields just grab spare horizontal space.
		int fieldWidthChars = 75;
		Composite parents = new Composite(dlgarea, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 2;
		parents.setLayout(layout);
		nameField.doFillIntoGrid(parents, 2);
		LayoutUtil.setWidthHint(nameField.getTextControl(null), converter
				.convertWidthInCharsToPixels(fieldWidthChars));
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));
		typeField.doFillIntoGrid(parents, 2);
		LayoutUtil.setHorizontalGrabbing(typeField
				.getTextControl(parent));
		valueField.doFillIntoGrid(parents, 2);
		LayoutUtil.setHorizontalGrabbing(valueField
				.getTextControl(parent));
		descriptionField.doFillIntoGrid(parents, 2);
		LayoutUtil.setHorizontalGrabbing(descriptionField
				.getTextControl(parent));
		(entry == null ? nameField : typeField).postSetFocusOnDialogField(parent.getDisplay());

		applyDialogFont(dlgarea);
		return dlgarea;
	}

	/**
	 * Makes the status update reachable from the field listener in this
	 * package.
	 */
	@Override
	protected void updateStatus(IStatus status) {
		super.updateStatus(status);
	}

	/**
	 * Returns an error status for an empty name, or for a name, type and value that together equal
	 * the entries at one index of the three existing arrays. The description is never compared.
	 * existingTypes and existingValues are read at the same index as existingNames, so they must
	 * be at least as long.
	 */
	final StatusInfo validate() {
		StatusInfo status = new StatusInfo();
		String infoMessage = null;
		String name = nameField.getText();
		String type = typeField.getText();
		String value = valueField.getText();
		String description = descriptionField.getText();

		if (name.length() == 0) {
			status.setError(Messages.get(577));
			return status;
		}

		// Reject an entry that duplicates an existing one
		for (int i = 0; i < existingNames.length; i++) {
			// When editing, the duplicate check is skipped while name, type and value still equal
			// the entry's own, so an unchanged entry does not flag itself. Example: with existing
			// {"a"}, {"int"}, {"1"}, editing entry a/int/1 without changes passes, but a new entry
			// a/int/1 gets the error.
			if (entry != null) {
				if ((entry == null) || !name.equals(entry.getShortName())
						|| !type.equals(entry.getLongName())
						|| !value.equals(entry.getCategory())) {
					if (name.equals(existingNames[i])
							&& type.equals(existingTypes[i])
							&& value.equals(existingValues[i])) {
						infoMessage = Messages.format(981, name, type, value);
						status.setError(infoMessage);
						break;
					}
				}
			} else {
				if (name.equals(existingNames[i])
						&& type.equals(existingTypes[i])
						&& value.equals(existingValues[i])) {
					infoMessage = Messages.format(981, name, type, value);
					status.setError(infoMessage);
					break;
				}
			}
		}

		return status;
	}
}
