/*
 * Runs a dialog that asks for an index name and a unique flag, either for a new index or for one
 * being edited. The constructor picks its texts from the adding flag. createDialogArea then sets
 * titles, builds the fields, fills them and adds listeners, in that order. Every change to the
 * name or the check box goes through DialogFieldChangeListener to validate, which enables OK only
 * for a non-empty name that does not clash with existingNames. okPressed copies the widget values
 * into name and unique. loadFrom and saveTo move those two values to and from a ColumnDescriptor,
 * so callers editing an index call setName/setUnique or loadFrom before opening.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPlugin;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class AbstractIndexDialog extends AbstractDialog {
	/**
	 * Chooses the texts and whether validate treats a matching existing name as a clash; fixed at
	 * construction.
	 */
	protected boolean adding;

	/**
	 * Names already in use, compared with the typed name in validate; cast element by element to
	 * String.
	 */
	protected Collection existingNames;

	protected String shellTitle;

	protected String title;

	protected String message;

	protected StringDialogField nameField;

	protected SelectionButtonDialogField uniqueField;
	
	/**
	 * Unique flag: the starting value in edit mode and the checked state once OK is pressed.
	 */
	protected boolean unique;
	
	/**
	 * In edit mode the original name until OK is pressed; validate compares against it, so
	 * renaming back to it is no clash.
	 */
	protected String name;
	
	private final IDialogFieldListener fieldListener = new DialogFieldChangeListener(this);

	public AbstractIndexDialog(Collection existingNames, boolean adding) {
		super(UMLPlugin.getActiveShell());

		this.existingNames = existingNames;
		this.adding = adding;

		// Adding and editing use different message ids for the shell title, header title and
		// default message.
		if (adding) {
			shellTitle = Messages2.getMessage(354);
			title = Messages2.getMessage(355);
			message = Messages2.getMessage(359);
		} else {
			shellTitle = Messages2.getMessage(356);
			title = Messages2.getMessage(357);
			message = Messages2.getMessage(358);
		}
	}

	protected Control createDialogArea(Composite parent) {
		setTitle(title);
		setMessage(message);
		// The default message is kept in a field because validate restores it whenever the error
		// clears.
		getShell().setText(shellTitle);
		Composite composite = (Composite) super.createDialogArea(parent);
		this.createNameFields(composite);
		// Fields are filled before listeners are added, so the subclass hook only sees populated
		// controls.
		populateFields();
		addListeners();
		return composite;
	}

	protected void addListeners() {

	}

	protected Control createButtonBar(Composite parent) {
		Control bar = super.createButtonBar(parent);
		Button okButton = getButton(IDialogConstants.OK_ID);
		// OK starts disabled; only validate turns it on.
		okButton.setEnabled(false);
		return bar;
	}

	protected void okPressed() {
		// Widget values are copied here, because the controls are gone once the dialog closes.
		unique = uniqueField.isSelected();
		name = nameField.getText();
		super.okPressed();
	}

	protected void validate() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		
		boolean canFinish = true;
		String errorText = null;
		String fieldName = nameField.getText();
		// An empty name always blocks OK with message 361's sibling, message 360.
		if (fieldName.equals("")) {
			canFinish = false;				
			errorText = Messages2.getMessage(360);
		} else {
			Iterator i = existingNames.iterator();
			String name;
			while (i.hasNext()) {
				name = (String)i.next();
				// Example: with existing names {IDX_A, IDX_B} and an edited index originally named
				// IDX_A, typing IDX_A passes and typing IDX_B fails. When adding, typing IDX_A
				// fails.
				if (fieldName.equals(name)) {
					// if adding, no matter what else, we'll collide
					if (!adding) {
						// not adding: keeping the originally edited name is no conflict
						if (!fieldName.equals(this.name)) {
							canFinish = false;
							errorText = Messages2.getMessage(361);
						}
					} else {
						canFinish = false;
						errorText = Messages2.getMessage(361);
					}
					
					// Only the first match counts, so a duplicated entry in existingNames gives
					// the same result.
					break;
				}
			}
		}
		
		// Clearing the error brings back the default message that the error text replaced.
		if (errorText == null) {
			setMessage(message);
		}
		setErrorMessage(errorText);
		
		// getButton can be null if validate runs before the button bar is built, for example while
		// the fields are being filled.
		if (okButton != null) {
			okButton.setEnabled(canFinish);
		}
	}

	protected void populateFields() {
		// A new index starts with an empty name and the box unchecked.
		if (adding) {
			return;
		}
		
		if (name != null) {
			nameField.setText(name);
		}
		
		uniqueField.setSelection(unique);
	}

	protected void createNameFields(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;

		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		// Width of about 50 average characters, given to the name text as a preferred width.
		int widthHint = new PixelConverter(composite).convertWidthInCharsToPixels(50);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages2.getMessage(362));
		nameField.setFocus();
		// The name row takes all four grid columns, label included.
		nameField.doFillIntoGrid(composite, 4);
		nameField.setDialogFieldListener(fieldListener);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite), widthHint);

		// This empty label fills the first cell of the next row, so the check box, spanning the
		// other three, starts in the second column.
		new Label(composite, SWT.NONE);
		
		uniqueField = new SelectionButtonDialogField(SWT.CHECK);
		uniqueField.setLabelText(Messages2.getMessage(351));
		uniqueField.doFillIntoGrid(composite, 3);
		uniqueField.setDialogFieldListener(fieldListener);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public void loadFrom(ColumnDescriptor cd) {
		setName(cd.getName());
		// Expects a Boolean stored under "k"; any other type fails the cast.
		setUnique(((Boolean)cd.getProperty("k")).booleanValue());
	}
	
	public void saveTo(ColumnDescriptor cd) {
		cd.setName(name);
		// Writes the flag back as a Boolean under "k", the form loadFrom reads.
		cd.setProperty("k", unique ? Boolean.TRUE : Boolean.FALSE);
	}
}
