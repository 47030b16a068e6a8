/*
 * Edits a fork/join element's name and orientation in a titled dialog. The dialog area holds a
 * name text field and a two-button radio group for horizontal and vertical, set from the model.
 * Both are made read-only when the model is locked. On OK the label is written straight to the
 * model and refreshed. If the chosen orientation differs from the current one, a resize command
 * that swaps width and height is run through the model's command stack.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ResizeEditModelCommand;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ForkJoinPropertiesDialog extends StatusTitleDialog {

	private StringDialogField nameField;

	private SelectionButtonDialogFieldGroup orientationGroup;

	private String title;

	private String message;

	private ForkJoinEditModel model;

	/**
	 * constructor
	 * 
	 * @param shell
	 * @param title
	 * @param message
	 * @param model
	 */
	public ForkJoinPropertiesDialog(Shell shell, String title, String message,
			ForkJoinEditModel model) {
		super(shell);
		this.title = title;
		this.message = message;
		this.model = model;
	}

	/*
	 * Framework method. Called by parent.
	 */
	protected Control createDialogArea(Composite parent) {
		setTitle(title);
		setMessage(message);

		Composite composite = (Composite) super.createDialogArea(parent);
		createFieldArea(composite);

		getShell().setText(Messages.getString(876));
		return composite;
	}

	private void createFieldArea(Composite composite) {
		Composite fieldArea = new Composite(composite, SWT.NONE);
		fieldArea.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		fieldArea.setLayout(layout);

		// Locking only disables editing; the fields still show the current values.
		boolean readOnly = model.isLocked();

		PixelConverter converter = new PixelConverter(fieldArea);
		int widthHint = converter.convertWidthInCharsToPixels(50);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(702));

		// A null label is shown as an empty field, because the text field is given a string in
		// every case.
		String name = model.getLabel2();
		if (name == null) {
			name = ""; //$NON-NLS-1$
		}
		nameField.setText(name);
		nameField.setFocus();

		nameField.doFillIntoGrid(fieldArea, 2);
		nameField.getTextControl(fieldArea).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(fieldArea));
		LayoutUtil.setWidthHint(nameField.getTextControl(fieldArea), widthHint);

		String[] buttonLabels = {Messages.getString(952), Messages.getString(953)};
		String[] buttonData = { "horizontal", "vertical" };

		orientationGroup = new SelectionButtonDialogFieldGroup(SWT.RADIO,
				buttonLabels, 2);
		orientationGroup.setLabelText(Messages.getString(720));
		// Button 0 means horizontal and button 1 means vertical; exactly one is selected, chosen
		// from the model's current orientation.
		if (!model.isHorizontal()) {
			orientationGroup.setSelection(0, false);
			orientationGroup.setSelection(1, true);
		} else {
			orientationGroup.setSelection(0, true);
			orientationGroup.setSelection(1, false);
		}
		orientationGroup.doFillIntoGrid(fieldArea, 2);
		// Disables the whole radio group when locked, so the orientation cannot change and
		// okPressed issues no resize.
		orientationGroup.getSelectionButtonsGroup(fieldArea).setEnabled(
				!readOnly);
	}

	/*
	 * Framework method. Called when OK button is pressed.
	 */
	protected void okPressed() {
		// The label is set on the model directly and not through a command, so this part of the
		// edit is not on the command stack.
		model.setLabel2(nameField.getText());
		model.refresh();
		// True exactly when the orientation changes: vertical picked on a horizontal model, or
		// horizontal picked on a vertical one. For example, a horizontal 100x10 bar with vertical
		// picked gives true == true and is resized to 10x100 at the same location.
		if (orientationGroup.isSelected(1) == model.isHorizontal()) {
			ResizeEditModelCommand command = new ResizeEditModelCommand(
					model, model.getLocation2(), model.getSize().transpose());
			// Goes through the registry so that the resize lands on the command stack belonging to
			// this model.
			CommandStackRegistry.execute(model, command);
		}
		super.okPressed();
	}

}
