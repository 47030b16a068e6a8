/*
 * Edits the name and icon path of a stereotype in a profile diagram, for a new or an existing
 * stereotype. setName and setIconPath must be called before the dialog area is created, since the
 * fields are filled from them only then. Edits to the name, Enter, or a Browse choice run
 * validateName, which shows an error and enables OK and button id 10 only for a non-empty name not
 * taken by another stereotype of the profile. On OK the field texts are stored back into name and
 * iconPath, and for an existing stereotype a RenameStereotypeCommand may be prepared for
 * getCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.io.File;
import java.util.Iterator;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

public class StereotypeDialog extends TitleAreaDialog {
	private ProfileDiagramEditModel diagramModel;
	private ProfileStereotypeEditModel stereotypeModel;
	private Command command;
	private String name;
	private String iconPath;
	private StringDialogField nameField;
	private StringButtonDialogField iconField;

	/**
	 * Chooses the titles and whether okPressed may prepare a rename command.
	 */
	private boolean isNew;

	public StereotypeDialog(Shell parentShell, ProfileDiagramEditModel diagramModel, ProfileStereotypeEditModel stereotypeModel, boolean isNew) {
		super(parentShell);
		this.diagramModel = diagramModel;
		this.stereotypeModel = stereotypeModel;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.isNew = isNew;
	}

	public Command getCommand() {
		return command;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createInputFields(composite);
		if (isNew) {
			setTitle(Messages.getMessage(1224));
			getShell().setText(Messages.getMessage(1225));
		} else {
			setTitle(Messages.getMessage(1226));
			getShell().setText(Messages.getMessage(1227));
		}
		return composite;
	}

	/**
	 * @param parent
	 *            the parent composite
	 */
	private void createInputFields(Composite parent) {
		Composite inner = new Composite(parent, SWT.NONE);
		GridData innerData = new GridData();
		innerData.horizontalAlignment = GridData.FILL;
		inner.setLayoutData(innerData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		inner.setLayout(layout);
		FieldAdapter adapter = new FieldAdapter();
		// Both text fields share a width hint of 50 average character widths.
		int widthHint = new PixelConverter(inner).convertWidthInCharsToPixels(50);
		
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(519));
		if (null != name) {
			nameField.setText(name);
		}
		// The listener is attached after the preset name is written, so prefilling does not
		// validate; OK stays disabled until the user edits the name, picks an icon or presses
		// Enter.
		nameField.setDialogFieldListener(adapter);
		nameField.doFillIntoGrid(inner, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(inner));
		LayoutUtil.setWidthHint(nameField.getTextControl(inner), widthHint);
		// Enter in the name field checks the name, then goes through okPressed, the same path as
		// the OK button, only when the name is valid.
		nameField.getTextControl(inner).addKeyListener(new KeyAdapter() {
			
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					validateName();
					Button ok = getButton(IDialogConstants.OK_ID);
					if (ok != null && ok.isEnabled()) {
						okPressed();
					}
				}
			}
		});
		
		nameField.setFocus();
		iconField = new StringButtonDialogField(new IStringButtonAdapter() {
			
			public void changeControlPressed(DialogField field) {
				IconSelectionDialog dialog = new IconSelectionDialog(UMLPlugin.getActiveWorkbenchShell());
				dialog.setInput(FileTreeSelectionDialog.rootNames);
				dialog.setInitialSelection(new File(iconField.getText()));
				int result = dialog.open();
				// Only a confirmed selection replaces the path; validateName then re-enables the
				// buttons if the name is still valid.
				if (result == IDialogConstants.OK_ID) {
					iconField.setText((String) dialog.getFirstResult());
					validateName();
				}
			}
		});
		if (null != iconPath) {
			iconField.setText(iconPath);
		}
		iconField.setLabelText("Icon");
		iconField.setButtonLabel("Browse...");
		iconField.doFillIntoGrid(inner, 3);
		// Read-only, so the path changes only through Browse.
		iconField.getTextControl(inner).setEditable(false);
		LayoutUtil.setHorizontalGrabbing(iconField.getTextControl(inner));
		LayoutUtil.setWidthHint(iconField.getTextControl(inner), widthHint);
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		Button ok = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// OK starts disabled; only validateName turns it on.
		ok.setEnabled(false);
	}

	@Override
	public void buttonPressed(int buttonId) {
		// Button id 10 only copies the field texts into name and iconPath and leaves the dialog
		// open; other ids take the default JFace path, where OK reaches okPressed.
		if (10 == buttonId) {
			storeValues();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	@Override
	public void okPressed() {
		storeValues();
		if (!isNew) {
			// For a new stereotype no command is built and getCommand stays null; for an existing
			// one a command exists only when the name or the icon location differs.
			if (!name.equals(stereotypeModel.getDisplayName()) || !iconPath.equals(StereotypeIcons.getModelIconLocation(stereotypeModel))){
				RenameStereotypeCommand renameCommand = new RenameStereotypeCommand(stereotypeModel);
				renameCommand.setNewName(name);
				renameCommand.setNewDescription(iconPath);
				command = renameCommand;
			}
		}
		super.okPressed();
	}

	public void storeValues() {
		name = nameField.getText();
		iconPath = iconField.getText();
	}

	/**
	 * Checks the entered name against the stereotypes of the profile and
	 * updates the error message and the buttons.
	 */
	public void validateName() {
		String message = null;
		boolean canOK = true;
		String nameText = nameField.getText();
		// Example: with stored name "Entity" and profile stereotypes "Entity" and "Control",
		// typing "ENTITY" passes because it matches the stored name ignoring case, typing
		// "control" sets message 1235 and disables the buttons, and an empty field sets message
		// 1228.
		if (!nameText.equals("")) { //$NON-NLS-1$
			for (Iterator iterator = ProfileUtil.getStereotypes((Profile) diagramModel.getSourceObject()).iterator(); iterator.hasNext();) {
				Stereotype stereo = (Stereotype) iterator.next();
				if (nameText.equalsIgnoreCase(stereo.getName())) {
					if (!nameText.equalsIgnoreCase(name)) {
						message = Messages.getMessage(1235);
						canOK = false;
					}
					break;
				}
			}
		} else {
			message = Messages.getMessage(1228);
			canOK = false;
		}
		setErrorMessage(message);
		updateButtons(canOK);
	}

	public void updateButtons(boolean b) {
		// getButton returns null until the button bar exists, hence the checks; button 10 follows
		// the same enabled state as OK.
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null) {
			ok.setEnabled(b);
		}
		Button details = getButton(10);
		if (details != null) {
			details.setEnabled(b);
		}
	}

	/**
	 * Revalidates the name whenever a dialog field changes.
	 */
	private class FieldAdapter implements IDialogFieldListener, IStringButtonAdapter {

		private FieldAdapter() {
		}

		/**
		 * Fires for the name field only; the icon field has its own adapter, which calls
		 * validateName after Browse.
		 */
		public void dialogFieldChanged(DialogField field) {
			validateName();

		}

		public void changeControlPressed(DialogField field) {
		}

	}

	public static StringButtonDialogField getIconField(StereotypeDialog dialog) {
		return dialog.iconField;
	}
}
