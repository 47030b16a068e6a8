/*
 * Dialog that sets an enumeration's name and its list of literals. The constructor snapshots the
 * literal names and the profile's enumerations. Each edit of the name field runs validateInput,
 * which allows OK only for a non-empty name that no other enumeration in the profile uses. The
 * literals list's Add button goes through LiteralListAdapter to promptNewLiteral and a
 * NewLiteralDialog. On OK, editMode picks the output: either the raw name and literal list, or an
 * EditEnumerationCommand that is built only when something differs from the snapshot.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditEnumerationCommand;
import com.obvelin.uml.diagram.ProfileUtil;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Profile;

public class EnumerationLiteralsDialog extends StatusTitleDialog {
	/**
	 * When true, okPressed hands back resultName and resultElements; when false it builds
	 * resultCommand instead, and the title texts differ too.
	 */
	private boolean editMode; // create or edit mode
	// the result
	private String resultName;
	/**
	 * Stays null on cancel, in editMode, or when OK is pressed with the name and literals
	 * unchanged.
	 */
	private Command resultCommand;
	// the UI widgets
	private StringDialogField nameField;

	// the model
	private ProfileDiagramEditModel profileModel;
	private EnumerationEditModel enumModel;

	// the Literals field
	ListDialogField literalsField;
	private List resultElements;
	// the original literals to compare for the command

	private final List originalLiterals = new ArrayList();

	// used to check name collision
	private Enumeration[] existingEnumerations;

	public EnumerationLiteralsDialog(Shell parentShell, ProfileDiagramEditModel profileModel, EnumerationEditModel enumModel, boolean editMode) {
		super(parentShell);
		this.profileModel = profileModel;
		this.enumModel = enumModel;
		// Read once here, so the collision check never sees enumerations added while the dialog is
		// open; the profile model's source object must be a Profile.
		existingEnumerations = ProfileUtil.getEnumerations((Profile) profileModel.getSourceObject());

		// initialize the original literals
		for (Iterator iter = ((CompartmentEditModel) enumModel.getChildren().get(0)).getChildren().iterator(); iter
				.hasNext();) {
			// Each child of the enumeration model's first child, taken as the literals
			// compartment, adds its display name to the starting list and to the baseline that
			// okPressed compares against.
			GraphicalEditModel literal = (GraphicalEditModel) iter.next();
			originalLiterals.add(literal.getDisplayName());
		}
		// allow resize
		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.editMode = editMode;
	}

	public Command getResultCommand() {
		return resultCommand;
	}

	public String getResultName() {
		return resultName;
	}

	public List getResultElements() {
		return resultElements;
	}

	protected Control createDialogArea(Composite parent) {
		Composite dialogComposite = (Composite) super.createDialogArea(parent);
		buildDialogArea(dialogComposite);

		if (editMode) {
			setTitle(Messages.getString(1195));
			setMessage("");
			getShell().setText(Messages.getString(1196));
		} else {
			setTitle(Messages.getString(1197));
			setMessage("");
			getShell().setText(Messages.getString(1198));
		}

		return dialogComposite;
	}

	private void buildDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData outerData = new GridData();
		outerData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(outerData);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		PixelConverter pc = new PixelConverter(composite);
		// The width hint is about 50 average characters, measured with the composite's font.
		int fieldWidthHint = pc.convertWidthInCharsToPixels(50);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(519));
		if (enumModel.getDisplayName() != null)
			nameField.setText(enumModel.getDisplayName());
		nameField.setDialogFieldListener(new LiteralNameFieldListener(this));
		nameField.doFillIntoGrid(composite, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite),
				fieldWidthHint);
		// Pressing Enter in the name text calls okPressed directly, which closes the dialog with
		// the current field values.
		nameField.getTextControl(composite).addKeyListener(
				new EnterKeyListener5(this));
		nameField.setFocus();

		LiteralLabelProvider l = new LiteralLabelProvider(this);
		// The null middle label leaves a separator, so Add is index 0 and the built-in Remove sits
		// at index 2, as set below.
		String[] buttonsLabels = new String[] {
				NewWizardMessages.NewTypeWizardPage_interfaces_add,
				null,
				NewWizardMessages.NewTypeWizardPage_interfaces_remove };
		LiteralListAdapter adapter = new LiteralListAdapter(this);
		literalsField = new ListDialogField(adapter, buttonsLabels, l);
		literalsField.setElements(originalLiterals);
		literalsField.setDialogFieldListener(adapter);
		literalsField.setLabelText(Messages.getString(382));
		literalsField.setRemoveButtonIndex(2);
		literalsField.doFillIntoGrid(composite, 3);
	}

	/**
	 * Overriden to disable the OK because by default the OK button becomes
	 * enabled when done, but the button is enabled only if the name is valid.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
	 */
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		// OK starts disabled. validateInput runs only from listeners, so OK can first be enabled
		// after the name is edited or a literal is added.
		getButton(OK).setEnabled(false);
		return control;
	}

	protected void okPressed() {
		if (editMode) {
			resultName = nameField.getText();
			resultElements = literalsField.getElements();
		} else {
			List newLiterals = literalsField.getElements();
			// List.equals compares in order, so reordering counts as a change: keeping the same
			// name with ["A","B"] gives no command, while ["B","A"] gives one.
			if (!nameField.getText().equals(enumModel.getDisplayName())
					|| !originalLiterals.equals(newLiterals)) {
				EditEnumerationCommand command = new EditEnumerationCommand(
						enumModel);
				command.setNewName(nameField.getText());
				command.setNewLiterals(newLiterals);
				resultCommand = command;
			}
		}
		super.okPressed();
	}

	protected void validateInput() {
		String message = null;
		boolean ok = true;

		String name = nameField.getText();
		if (name.equals("")) {
			message = Messages.getString(1199);
			ok = false;
		} else {

			// An unchanged name skips the search, because the edited enumeration would otherwise
			// collide with itself.
			if (!name.equals(enumModel.getDisplayName())) {
				// check the name
				for (int i = 0; i < existingEnumerations.length; i++) {
					if (name.equals(existingEnumerations[i].getName())) {
						message = Messages.getString(1200);
						ok = false;
						break;
					}
				}
			}
		}
		// A null message clears any earlier error.
		setErrorMessage(message);
		updateButtons(ok);
	}

	protected void updateButtons(boolean ok) {
		// getButton returns null for buttons that were not created, so each one is checked before
		// it is enabled.
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null)
			button.setEnabled(ok);

		button = getButton(IDialogConstants.PROCEED_ID);
		if (button != null)
			button.setEnabled(ok);
	}

	/**
	 * Prompts the user for a name for a literal.
	 * 
	 * @return the name or <code>null</code> if no name has been specified
	 */
	final String promptNewLiteral() {
		// The current list, including unsaved additions, is passed so the new name cannot repeat
		// any of them.
		List names = literalsField.getElements();

		NewLiteralDialog dialog = new NewLiteralDialog(this, UMLPlugin.getActiveShell(), names);
		dialog.create();

		if (dialog.open() == Window.OK) {
			return dialog.getLiteralName();
		} else {
			return null;
		}
	}
}
