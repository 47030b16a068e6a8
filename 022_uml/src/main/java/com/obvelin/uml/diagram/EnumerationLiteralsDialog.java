/*
 * Dialog for creating or editing an enumeration in a profile diagram: a name field plus an ordered
 * list of literal names. The constructor records the existing enumerations of the profile and the
 * current literal names. Every change to either field runs validateName, which decides whether OK
 * is enabled. On OK, new mode stores the raw name and literal list for the caller, while edit mode
 * builds an EditEnumerationCommand only when something differs from the recorded baseline. Callers
 * read getResultName, getResultElements or getCommand after the dialog closes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Profile;

/**
 * Only one of the two result paths is filled per run: resultName and resultElements in new mode,
 * command in edit mode.
 */
public class EnumerationLiteralsDialog extends TitleAreaDialog {
	private boolean newMode;
	private String resultName;
	private Command command;

	private StringDialogField nameField;
	private ProfileDiagramEditModel profileModel;
	private EnumerationEditModel enumerationModel;
	private ListDialogField literalsField;
	private List resultElements;
	private final List originalLiterals = new ArrayList();
	/**
	 * Used by validateName to reject a name already taken by another enumeration of the same
	 * profile.
	 */
	private Enumeration[] existingEnumerations;

	public EnumerationLiteralsDialog(Shell parentShell,
			ProfileDiagramEditModel profileModel,
			EnumerationEditModel enumerationModel, boolean newMode) {
		super(parentShell);
		this.profileModel = profileModel;
		this.enumerationModel = enumerationModel;
		// Assumes the profile edit model's source object is a UML Profile; any other type fails
		// the cast.
		existingEnumerations = ProfileUtil.getEnumerations((Profile) profileModel.getSourceObject());
		// Assumes the first child model is a CompartmentEditModel whose child models are the
		// literals. Their display names are captured once as the baseline that okPressed compares
		// against.
		for (Iterator iter = ((CompartmentEditModel) enumerationModel.getChildEditModels().get(0)).getChildEditModels().iterator(); iter.hasNext();) {
			GraphicalEditModel children = (GraphicalEditModel) iter.next();
			originalLiterals.add(children.getDisplayName());
		}
		// Adds SWT.RESIZE to the inherited style bits rather than replacing them.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.newMode = newMode;
	}

	/**
	 * Stays null after new mode, after Cancel, and after an edit-mode OK with no changes, so
	 * callers must check before executing it.
	 */
	public Command getCommand() {
		return command;
	}

	public String getResultName() {
		return resultName;
	}

	public List getResultElements() {
		return resultElements;
	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		// The input widgets are built before the title and message are set, so both modes share
		// one layout.
		Composite composite = (Composite) super.createDialogArea(parent);
		createInputArea(composite);
		if (newMode) {
			setTitle(Messages.getMessage(1195));
			setMessage(""); //$NON-NLS-1$
			getShell().setText(Messages.getMessage(1196));
		} else {
			setTitle(Messages.getMessage(1197));
			setMessage(""); //$NON-NLS-1$
			getShell().setText(Messages.getMessage(1198));
		}
		return composite;
	}

	private void createInputArea(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		container.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		// Three columns, matching the span of 3 given to both the name field and the literal list.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		container.setLayout(layout);

		// Measured in characters, not pixels: the converter turns 50 average character widths into
		// the width hint for the name text.
		final int labelWidth = 50;
		PixelConverter converter = new PixelConverter(container);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(519));
		// A null display name leaves the text empty, which validateName then reports as an error
		// on the first change.
		if (enumerationModel.getDisplayName() != null) {
			nameField.setText(enumerationModel.getDisplayName());
		}
		// Registered after the initial text is set, so filling in the current name does not run
		// validation.
		NameFieldListener listener = new NameFieldListener();
		nameField.setDialogFieldListener(listener);
		nameField.doFillIntoGrid(container, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(container));
		LayoutUtil.setWidthHint(nameField.getTextControl(container), converter.convertWidthInCharsToPixels(labelWidth));
		// Pressing Enter in the name field confirms the dialog while OK is enabled.
		nameField.getTextControl(container).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR && getButton(IDialogConstants.OK_ID).isEnabled()) {
					okPressed();
				}
			}
		});
		// The name field gets focus so typing can start at once.
		nameField.setFocus();

		//
		// Get the label provider
		//
		LabelProvider labelProvider = new LabelProvider() {
			/*
			 * @see ILabelProvider#getText(Object)
			 */
			public String getText(Object element) {
				// List elements are the literal name strings themselves, so toString shows them as
				// is.
				return element.toString();
			}
		};

		//
		// Initialize the listener
		//
		String[] buttonLabels = new String[] {
				NewWizardMessages.NewTypeWizardPage_interfaces_add,
				null,
				NewWizardMessages.NewTypeWizardPage_interfaces_remove };

		// One adapter both handles the add button and listens for list changes, so adding or
		// removing a literal also re-runs validateName and can enable OK.
		LiteralListAdapter listAdapter = new LiteralListAdapter();
		literalsField = new ListDialogField(listAdapter, buttonLabels, labelProvider);
		// The list starts from the recorded baseline, and okPressed compares the list's contents
		// against it.
		literalsField.setElements(originalLiterals);
		literalsField.setDialogFieldListener(listAdapter);
		literalsField.setLabelText(Messages.getMessage(382));
		// Index 2 is the remove label in buttonLabels, so removal is handled by the list field
		// itself; index 0 reaches customButtonPressed instead.
		literalsField.setRemoveButtonIndex(2);
		literalsField.doFillIntoGrid(container, 3);
	}

	private class NameFieldListener implements IDialogFieldListener, IStringButtonAdapter {
		/*
		 * @see IStringButtonAdapter#changeControlPressed(DialogField)
		 */
		public void changeControlPressed(DialogField field) {
		}

		/*
		 * @see IDialogFieldListener#dialogFieldChanged(DialogField)
		 */
		public void dialogFieldChanged(DialogField field) {
			// Name edits and list edits share one validation path.
			validateName();
		}
	}

	/*
	 * @see Dialog#createButtonBar(Composite)
	 */
	public Control createButtonBar(Composite parent) {
		// OK is disabled here, so it stays off until some change runs validateName.
		Control buttonControl = super.createButtonBar(parent);
		// OK starts disabled. Only validateName enables it, after the name field or the literal
		// list changes.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return buttonControl;
	}

	/*
	 * @see TitleAreaDialog#okPressed()
	 */
	public void okPressed() {
		// New mode hands back the raw values, and the caller decides what to create from them.
		if (newMode) {
			resultName = nameField.getText();
			resultElements = literalsField.getElements();
		} else {
			List literals = literalsField.getElements();
			// List.equals is order-sensitive, so reordering the same literals counts as a change;
			// a new name with identical literals also builds a command.
			if (!nameField.getText().equals(enumerationModel.getDisplayName()) || !originalLiterals.equals(literals)) {
				// The command carries both the name and the full literal list, even when only one
				// of them changed.
				EditEnumerationCommand cmd = new EditEnumerationCommand(enumerationModel);
				cmd.setNewName(nameField.getText());
				cmd.setNewLiterals(literals);
				command = cmd;
			}
		}
		super.okPressed();
	}

	/**
	 * Only the name is checked; the literal list is never validated here. An empty name is an
	 * error, and a name equal to the enumeration's current display name skips the duplicate scan,
	 * so editing "Color" and keeping "Color" stays valid although "Color" is among the existing
	 * enumerations.
	 */
	public void validateName() {
		String errorMessage = null;
		boolean okButtonEnabled = true;

		String name = nameField.getText();
		if (name.equals("")) {
			errorMessage = Messages.getMessage(1199);
			okButtonEnabled = false;
		} else {

			if (!name.equals(enumerationModel.getDisplayName())) {
				for (int j = 0; j < existingEnumerations.length; j++) {
					// Compares exactly, so "color" does not clash with an existing "Color".
					if (name.equals(existingEnumerations[j].getName())) {
						errorMessage = Messages.getMessage(1200);
						okButtonEnabled = false;
						break;
					}
				}

			}
		}
		// Report error message
		setErrorMessage(errorMessage);
		// Enable or disable ok and apply button.
		updateButtons(okButtonEnabled);
	}

	/**
	 * Either button may be missing, so each is null-checked; the PROCEED_ID button is only updated
	 * when the dialog has one.
	 */
	public void updateButtons(boolean enabled) {
		Button okButton = getButton(Dialog.OK);
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
		Button applyButton = getButton(IDialogConstants.PROCEED_ID);
		if (applyButton != null) {
			applyButton.setEnabled(enabled);
		}
	}

	/**
	 * Opens the dialog asking for the name of a new literal.
	 * 
	 * @return The entered name or <code>null</code>
	 */
	private String openNameDialog() {
		// The current list, including unsaved additions, is passed on so the name dialog can
		// reject a literal name that is already listed.
		List literals = literalsField.getElements();
		LiteralNameDialog dialog = new LiteralNameDialog(this, UMLPlugin.getActiveShell(), literals);
		dialog.create();
		// Cancel yields null, which customButtonPressed treats as nothing to add.
		if (dialog.open() == Window.OK) {
			return dialog.getName();
		}
		return null;
	}

	/**
	 * This class is an inner class to handle the list model of the client area.
	 */
	private class LiteralListAdapter implements IListAdapter, IDialogFieldListener {
		/*
		 * IListAdapter#customButtonPressed(ListDialogField, int)
		 */
		public void customButtonPressed(ListDialogField field, int index) {
			// Any custom button on the literal list opens the name dialog; the index is not
			// checked.
			if (field == literalsField) {
				String className = openNameDialog();
				if (className != null) {
					literalsField.addElement(className);
				}
			}
		}

		/*
		 * IListAdapter#selectionChanged(ListDialogField)
		 */
		public void selectionChanged(ListDialogField field) {
		}

		/*
		 * IListAdapter#doubleClicked(ListDialogField)
		 */
		public void doubleClicked(ListDialogField field) {
		}

		/*
		 * IDialogFieldListener#dialogFieldChanged(DialogField)
		 */
		public void dialogFieldChanged(DialogField field) {
			// Runs the same validation as the name field, so any list edit can enable OK.
			validateName();
		}
	}
}
