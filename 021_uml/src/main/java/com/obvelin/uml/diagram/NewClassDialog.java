/*
 * Dialog that collects a class name, package name, super type and two show-in-diagram flags for a
 * class being added to a diagram. Callers set the initial values through the setters before
 * opening it, and createDialogArea builds the fields from them. Any field change runs
 * validateInput, which rejects input only when all three text fields are empty. OK starts disabled
 * and is enabled by that validation. okPressed copies name, package and flags back, while
 * superType is set only by the browse button's listener. newClass chooses only the title, message
 * and shell text.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewClassDialog extends StatusTitleDialog {

	// input
	/**
	 * Project
	 */
	private IProject project;

	/**
	 * The variable <code>true</code> if new class, <code>false</code> otherwise
	 */
	private boolean newClass;

	// output
	/**
	 * Class name
	 */
	private String name;

	/**
	 * Package name
	 */
	private String packageName;

	/**
	 * Super class type and interface
	 */
	private IType superType;

	/**
	 * Show in diagram
	 */
	private boolean showAttributes;
	/**
	 * Read by createFields as the initial check state and overwritten by saveFields when OK is
	 * pressed.
	 */
	private boolean showOperations;

	// components
	private StringDialogField nameField;
	private StringDialogField packageField;
	/**
	 * Its text is read-only and changes only through the browse button, so it always mirrors
	 * superType.
	 */
	private StringButtonDialogField superTypeField;

	private SelectionButtonDialogField attributesCheck;
	private SelectionButtonDialogField operationsCheck;

	/**
	 * Constructor
	 */
	public NewClassDialog(Shell parentShell, IProject project, boolean newClass) {
		super(parentShell);
		// Adds SWT.RESIZE so the dialog can be resized.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.newClass = newClass;
	}

	/**
	 * Returns true to show attributes
	 */
	public boolean getShowAttributes() {
		return showAttributes;
	}

	/**
	 * Sets the showAttributes.
	 * @param showAttributes The showAttributes to set
	 */
	public void setShowAttributes(boolean showAttributes) {
		this.showAttributes = showAttributes;
	}

	/**
	 * Returns true to show operations
	 */
	public boolean getShowOperations() {
		return showOperations;
	}

	/**
	 * Sets the showOperations.
	 * @param showOperations The showOperations to set
	 */
	public void setShowOperations(boolean showOperations) {
		this.showOperations = showOperations;
	}

	/**
	 * Returns class name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the class name
	 */
	public void setName(String name) {
		// Maps null to an empty string so getName and the name field start from a non-null value;
		// without a setter call or OK, getName returns null.
		if (name == null)
			name = ""; //$NON-NLS-1$
		this.name = name;
	}

	/**
	 * Returns package name
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Sets package name
	 */
	public void setPackageName(String packageName) {
		if (packageName == null)
			packageName = ""; //$NON-NLS-1$
		this.packageName = packageName;
	}

	/**
	 * Returns super type
	 */
	public IType getSuperType() {
		return superType;
	}

	/**
	 * Sets the superType.
	 * @param superType The superType to set
	 */
	public void setSuperType(IType superType) {
		// createFields shows this type's fully qualified name, or an empty string when it is null.
		this.superType = superType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		createFields(composite);

		// Only the texts differ between the two modes; the fields are identical.
		if (newClass) {
			setTitle(Messages.getString(584));
			setMessage(Messages.getString(585));
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(729));
			setMessage(Messages.getString(730));
			getShell().setText(Messages.getString(882));
		}

		return composite;
	}

	/*
	 * Creates fields in dialog
	 */
	private void createFields(Composite parent) {
		Composite composite = new Composite(parent,SWT.NONE);

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		// Three columns, because each field fills all three (label, text, optional button) via
		// doFillIntoGrid(composite, 3).
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		// adapter
		FieldListener adapter = new FieldListener();

		PixelConverter conv = new PixelConverter(composite);
		// A 50-character width hint for the name and super type text controls, which sets the
		// dialog's initial width.
		int sizeHint = conv.convertWidthInCharsToPixels(50);

		// name
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(709));
		nameField.setText(name);
		nameField.setFocus();
		nameField.setDialogFieldListener(adapter);
		nameField.doFillIntoGrid(composite, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite), sizeHint);

		// package
		packageField = new StringDialogField();
		packageField.setLabelText(Messages.getString(681));
		packageField.setText(packageName);
		packageField.setDialogFieldListener(adapter);
		packageField.doFillIntoGrid(composite, 3);
		LayoutUtil.setHorizontalGrabbing(packageField.getTextControl(composite));

		// super class type
		superTypeField = new StringButtonDialogField(adapter);
		superTypeField.setLabelText(Messages.getString(658));
		superTypeField.setButtonLabel(Messages.getString(657));
		String stype;
		if (superType == null)
			stype = ""; //$NON-NLS-1$
		else
			stype = superType.getFullyQualifiedName();
		superTypeField.setText(stype);
		superTypeField.setDialogFieldListener(adapter);
		superTypeField.doFillIntoGrid(composite, 3);
		// Typing is blocked so the text cannot disagree with superType; the browse button is the
		// only way in.
		superTypeField.getTextControl(composite).setEditable(false);
		LayoutUtil.setHorizontalGrabbing(superTypeField.getTextControl(composite));
		LayoutUtil.setWidthHint(superTypeField.getTextControl(composite), sizeHint);

		attributesCheck = new SelectionButtonDialogField(SWT.CHECK);
		attributesCheck.setLabelText(Messages.getString(731));
		attributesCheck.setSelection(showAttributes);
		attributesCheck.setDialogFieldListener(adapter);
		attributesCheck.doFillIntoGrid(composite, 3);

		operationsCheck = new SelectionButtonDialogField(SWT.CHECK);
		operationsCheck.setLabelText(Messages.getString(732));
		operationsCheck.setSelection(showOperations);
		operationsCheck.setDialogFieldListener(adapter);
		operationsCheck.doFillIntoGrid(composite, 3);
	}

	/**
	 * Validates input values and sets error message
	 */
	public void validateInput() {
		String errorMsg = null;
		boolean canOk = true;

		String name = nameField.getText();
		String packageName = packageField.getText();
		String superTypeName = superTypeField.getText();

		// Any one non-empty field is enough. For example, name "" with package "a.b" and no super
		// type enables OK.
		if (name.equals("") && packageName.equals("") && superTypeName.equals("")) {  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
			errorMsg = Messages.getString(958);
			canOk = false;
		}

		// A null message clears any earlier error once the input becomes acceptable.
		setErrorMessage(errorMsg);
		setOkEnabled(canOk);
	}

	/**
	 * Sets 'OK' enable state
	 */
	public void setOkEnabled(boolean enabled) {
		Button b = getButton(IDialogConstants.OK_ID);
		// getButton returns null before the button bar exists, so validation that runs early must
		// not touch the button.
		if (b != null)
			b.setEnabled(enabled);
	}

	/*
	 * (non-Javadoc) Create OK and Cancel buttons by default
	 */
	public void createButtonsForButtonBar(Composite parent) {
		Button b = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// OK starts disabled; only validateInput, triggered by a field change, enables it.
		b.setEnabled(false);
	}

	// -------- event handling

	/**
	 * OK is pressed
	 */
	public void okPressed() {
		// Fields must be read before super.okPressed, which closes the dialog and disposes its
		// widgets.
		saveFields();
		super.okPressed();
	}

	/**
	 * Saves fields
	 */
	public void saveFields() {
		// superType is not copied here because the browse listener already stored it.
		name = nameField.getText();
		packageName = packageField.getText();

		showAttributes = attributesCheck.isSelected();
		showOperations = operationsCheck.isSelected();
	}

	/**
	 * Browse super class type
	 */
	private IType browseSuperType() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		// The type search is limited to the Java project wrapping the dialog's project.
		IJavaProject jproject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { jproject });

		// the wizard needs a container for the type selection dialog
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog dialog = new WizardDialog(UMLPlugin.getActiveWorkbenchShell(), wizard);
		// create() builds the wizard dialog's shell without opening it, so wizard.getContainer()
		// is non-null for the search dialog below.
		dialog.create();

		TypeSearchDialog searchDialog = new TypeSearchDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 0, scope);
		searchDialog.setTitle(Messages.getString(528));
		searchDialog.setMessage(Messages.getString(529));

		// Both dialogs are closed on either path. On OK the first selected result is cast to
		// IType, and on cancel null is returned.
		if (searchDialog.open() == Window.OK) {
			searchDialog.close();
			dialog.close();
			return (IType) searchDialog.getFirstResult();
		}

		searchDialog.close();
		dialog.close();

		return null;
	}

	// -------- dialog field listener

	/**
	 * Listener class
	 */
	private class FieldListener implements IDialogFieldListener, IStringButtonAdapter {

		public void dialogFieldChanged(DialogField dialog) {
			// Every text or check change revalidates and updates the error message and OK state.
			validateInput();
		}

		public void changeControlPressed(DialogField dialog) {
			IType type = browseSuperType();
			// A cancelled browse returns null and leaves the previous text and superType
			// unchanged.
			if (type != null) {
				String typeFQN = type.getFullyQualifiedName();
				superTypeField.setText(typeFQN);
				superType = type;
			}
		}
	}
}
