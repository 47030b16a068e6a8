/*
 * Dialog that edits the action name and orientation of a fork/join element. Both inputs start from
 * the model's values and can be edited only when the model's isHidden flag is true. On OK the name
 * is written to the model directly. The orientation is handled differently: if the chosen one
 * differs from the current one, a ResizeEditModelCommand that transposes the element's size is
 * executed through CommandStackRegistry.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NameOrientationDialog extends TitleAreaDialog {
	private StringDialogField nameField;
	private SelectionButtonDialogFieldGroup orientationGroup;
	private String title;
	private String message;
	/**
	 * Read when the fields are built and written in okPressed, so it must be non-null before
	 * createDialogArea runs.
	 */
	private ForkJoinEditModel editModel;

	public NameOrientationDialog(Shell parent, String title, String message, ForkJoinEditModel editModel) {
		super(parent);
		this.title = title;
		this.message = message;
		this.editModel = editModel;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		setTitle(title);
		setMessage(message);

		Composite composite = (Composite) super.createDialogArea(parent);
		createFields(composite);

		getShell().setText(Messages.getMessage(876));
		return composite;
	}

	private void createFields(Composite parent) {
		Composite fields = new Composite(parent, SWT.NONE);
		fields.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		fields.setLayout(layout);

		// The name text and the orientation buttons share this flag, so both are read-only
		// together.
		boolean enable = editModel.isHidden();
		PixelConverter pixelConverter = new PixelConverter(fields);
		// Width hint of 50 average characters in the dialog's font, applied to the name text
		// below.
		final int fieldWidthHint = pixelConverter.convertWidthInCharsToPixels(50);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(702));
		String name = editModel.getActionName();
		// A missing action name is shown as an empty field instead of passing null to the text
		// control.
		if (name == null) {
			name = "";
		}
		nameField.setText(name);
		nameField.setFocus();

		nameField.doFillIntoGrid(fields, 2);
		Text textControl = nameField.getTextControl(fields);
		textControl.setEditable(enable);

		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(fields));
		LayoutUtil.setWidthHint(nameField.getTextControl(fields), fieldWidthHint);

		String[] buttonNames3 = new String[] { Messages.getMessage(952), Messages.getMessage(953) };
		String[] additional = new String[] { "horizontal", "vertical" };

		orientationGroup = new SelectionButtonDialogFieldGroup(SWT.RADIO, buttonNames3, 2);
		orientationGroup.setLabelText(Messages.getMessage(720));
		// Index 1 is checked for a horizontal model and index 0 otherwise; okPressed tests index 1
		// in the same way.
		if (editModel.isHorizontal()) {
			orientationGroup.setSelection(0, false);
			orientationGroup.setSelection(1, true);
		} else {
			orientationGroup.setSelection(0, true);
			orientationGroup.setSelection(1, false);
		}
		orientationGroup.doFillIntoGrid(fields, 2);

		Composite buttonsGroup = orientationGroup.getSelectionButtonsGroup(fields);
		buttonsGroup.setEnabled(enable);
	}

	@Override
	public void okPressed() {
		editModel.setActionName(nameField.getText());
		editModel.refresh();

		// Example: a model of size 20x100 that is not horizontal, with index 1 chosen, gets a
		// command resizing it to 100x20 at the same location; an unchanged choice issues no
		// command.
		boolean selected = orientationGroup.isSelected(1);
		if (selected != editModel.isHorizontal()) {
			Point location = editModel.getLocation2();
			Dimension transpose = editModel.getSize().transpose();
			ResizeEditModelCommand resizeCommand = new ResizeEditModelCommand(editModel, location, transpose);
			CommandStackRegistry.execute(editModel, resizeCommand);
		}
		// Closes the dialog with OK status once the model has been updated.
		super.okPressed();
	}
}
