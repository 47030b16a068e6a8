/*
 * Collects a stereotype name and icon path in a resizable titled dialog, either to create a
 * stereotype or to edit an existing one. Callers preset name and icon through the setters before
 * opening, and createFields copies them into the text fields. Each name change runs validate,
 * which enables OK only for a non-empty name that no profile stereotype already uses, ignoring
 * case. On OK the field texts are copied back; in edit mode a StereotypeChangeCommand is built
 * only if something differs, and callers read it from getCommand.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProfileUtil;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Dialog for creating or editing a stereotype's name and icon.
 */
public class StereotypeEditDialog extends StatusTitleDialog {

	/**
	 * Chooses the create or edit titles and, when true, keeps okPressed from building a change
	 * command.
	 */
	private boolean creating;

	private String name;

	private String iconPath;

	/**
	 * Stays null after Cancel, in create mode, and when an edit changes neither the name nor the
	 * icon.
	 */
	private Command command;

	// fields
	private StringDialogField nameField;

	private ProfileDiagramEditModel profileModel;
	private ProfileStereotypeEditModel stereotypeModel;

	/**
	 * Package-visible for IconBrowseAdapter, which reads the current path and writes the chosen
	 * one; the text is made read-only, so Browse is the only way to change it.
	 */
	StringButtonDialogField iconField;

	public StereotypeEditDialog(Shell parent,
			ProfileDiagramEditModel profileModel,
			ProfileStereotypeEditModel stereotypeModel, boolean create) {
		super(parent);

		this.profileModel = profileModel;
		this.stereotypeModel = stereotypeModel;
		int shellStyle = getShellStyle();
		setShellStyle(shellStyle | SWT.RESIZE);
		this.creating = create;

	}

	public Command getCommand() {
		return command;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		createFields(composite);

		if (creating) {
			setTitle(Messages.getString(1224));
			getShell().setText(Messages.getString(1225));
		} else {
			setTitle(Messages.getString(1226));
			getShell().setText(Messages.getString(1227));
		}

		return composite;
	}

	private void createFields(Composite composite) {
		Composite createComposite = new Composite(composite, SWT.NONE);
		createComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		createComposite.setLayout(layout);

		// Registered only on the name field; after a browse the icon adapter calls validate
		// itself.
		ValidationListener listener = new ValidationListener(this);

		int widthHint = new PixelConverter(createComposite).convertWidthInCharsToPixels(50);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(519));
		if (name != null) {
			nameField.setText(name);
		}
		nameField.setDialogFieldListener(listener);
		nameField.doFillIntoGrid(createComposite, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(createComposite));
		LayoutUtil.setWidthHint(nameField.getTextControl(createComposite), widthHint);

		// Enter in the name text goes straight to okPressed through EnterKeyListener.
		nameField.getTextControl(createComposite).addKeyListener(new EnterKeyListener(this));

		nameField.setFocus();

		iconField = new StringButtonDialogField(new IconBrowseAdapter(this));
		if (iconPath != null) {
			iconField.setText(iconPath);
		}
		iconField.setLabelText("Icon");
		iconField.setButtonLabel("Browse...");
		iconField.doFillIntoGrid(createComposite, 3);
		iconField.getTextControl(createComposite).setEditable(false);
		LayoutUtil.setHorizontalGrabbing(iconField.getTextControl(createComposite));
		LayoutUtil.setWidthHint(iconField.getTextControl(createComposite), widthHint);
	}


	protected void createButtonsForButtonBar(Composite parent) {
		Button okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);

		// OK starts disabled; validate enables it through updateButtons once the name passes its
		// checks.
		okButton.setEnabled(false);
	}

	protected void buttonPressed(int buttonId) {
		// Id 10 only copies the field texts into name and iconPath without closing; every other
		// id, OK and Cancel included, goes to the inherited handling.
		if (10 == buttonId) {
			readFields();
		} else {
			super.buttonPressed(buttonId);
			return;
		}
	}

	protected void okPressed() {
		readFields();

		// when editing, create a change command only if the name or icon differs
		if (!creating && (!name.equals(stereotypeModel.getName())|| !iconPath.equals(StereotypeIcons.profileStereotypeIconLocation(stereotypeModel)))) {
			// Example: keeping the name but choosing a new icon still builds a command, and that
			// command carries both current values.
			StereotypeChangeCommand sc = new StereotypeChangeCommand(stereotypeModel);
			sc.setName(name);
			sc.setIconPath(iconPath);
			this.command = sc;
		}
		super.okPressed();
	}

	protected void readFields() {
		this.name = nameField.getText();
		this.iconPath = iconField.getText();
	}

	protected void validate() {
		String nameString = null;
		boolean valid = true;

		String newName = nameField.getText();
		// An empty name fails at once with its own message; otherwise every profile stereotype is
		// compared, ignoring case.
		if (!newName.equals("")) {
			for (Iterator<Stereotype> iterator = ProfileUtil.getStereotypes((Profile) profileModel.getModelElement()).iterator(); iterator.hasNext();) {
				Stereotype stereotype = (Stereotype) iterator.next();
				if (newName.equalsIgnoreCase(stereotype.getName())) {
					// A clash with the starting name is allowed, so keeping "Entity" or typing
					// "ENTITY" passes; name keeps that starting value until readFields runs.
					if (!newName.equalsIgnoreCase(name)) {
						nameString = Messages.getString(1235);
						valid = false;
						break;
					}
				}
			}

		} else {
			nameString = Messages.getString(1228);
			valid = false;
		}

		setErrorMessage(nameString);
		updateButtons(valid);
	}

	protected void updateButtons(boolean valid) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(valid);
		}
		// The same enabled state goes to a button with id 10 when one exists; getButton gives null
		// for ids that were never created.
		okButton = getButton(10);
		if (okButton != null) {
			okButton.setEnabled(valid);
		}

	}
}
