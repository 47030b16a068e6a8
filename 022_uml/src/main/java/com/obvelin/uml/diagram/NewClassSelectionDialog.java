/*
 * Dialog for naming a class and picking a Java type for it: a text field holds the name and a
 * non-editable field shows the chosen type, set only through its browse button. Field changes call
 * validate, which enables OK when the dialog is not read-only. The name is copied into className
 * on OK or on button id 10, and the chosen IType is kept in type. In read-only mode the inputs are
 * disabled and OK stays disabled.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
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

public class NewClassSelectionDialog extends TitleAreaDialog {
	private IProject project;

	private boolean showTitle;

	private String className;

	private IType type;

	private StringDialogField nameField;

	private StringButtonDialogField typeField;

	private boolean readOnly;

	/**
	 * Constructs a dialog with shell and project.
	 * 
	 * @param parentShell
	 * @param project
	 * @param showTitle
	 */
	public NewClassSelectionDialog(Shell parentShell, IProject project,
			boolean showTitle, boolean readOnly) {
		super(parentShell);
		this.readOnly = readOnly;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.showTitle = showTitle;
	}

	/**
	 * Sets class name
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Returns class name.
	 */
	public String getClassName() {
		return this.className;
	}

	/**
	 * Returns type
	 */
	public IType getType() {
		return this.type;
	}

	/**
	 * Sets type
	 */
	public void setType(IType type) {
		this.type = type;
	}

	/**
	 * Creates dialog's area
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		// Fields are built before the titles are set; showTitle chooses between two message sets
		// and also changes the shell text.
		Composite composite = (Composite) super.createDialogArea(parent);
		createFields(composite);
		if (showTitle) {
			setTitle(Messages.getMessage(448));
			setMessage(Messages.getMessage(449));
			getShell().setText(Messages.getMessage(889));
		} else {
			setTitle(Messages.getMessage(521));
			setMessage(Messages.getMessage(522));
			getShell().setText(Messages.getMessage(521));
		}
		return composite;
	}

	/**
	 * className and type are read only here, so setClassName and setType must be called before the
	 * dialog is opened to prefill the fields.
	 */
	private void createFields(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		composite.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		// Three columns fit the type field's label, text and button; each field fills a full row.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		FieldListener listener = new FieldListener();
		PixelConverter converter = new PixelConverter(composite);
		// Text controls get a width hint of 50 average characters, converted with the composite's
		// font.
		int defaultWidth = converter.convertWidthInCharsToPixels(50);
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(519));
		if (className != null) {
			nameField.setText(className);
		}
		nameField.setDialogFieldListener(listener);
		nameField.doFillIntoGrid(composite, 3);
		nameField.getTextControl(composite).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite),
				defaultWidth);

		typeField = new StringButtonDialogField(listener);
		typeField.setLabelText(Messages.getMessage(525));
		typeField.setButtonLabel(Messages.getMessage(526));
		if (type != null) {
			typeField.setText(type.getFullyQualifiedName());
		}
		typeField.setDialogFieldListener(listener);
		typeField.doFillIntoGrid(composite, 3);
		LayoutUtil.setWidthHint(typeField.getTextControl(composite),
				defaultWidth);
		LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(composite));
		// The type text is not editable even when enabled; only changeControlPressed writes it.
		typeField.getTextControl(composite).setEditable(false);
		typeField.getTextControl(composite).setEnabled(!readOnly);
		typeField.getChangeControl(composite).setEnabled(!readOnly);

		nameField.setFocus();
	}

	/*
	 * @see Dialog#createButtonsForButtonBar(Composite)
	 */
	@Override
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts disabled; validate enables it once a field change is reported.
		getButton(Dialog.OK).setEnabled(false);
	}

	/*
	 * @see Dialog#buttonPressed(int)
	 */
	@Override
	public void buttonPressed(int buttonId) {
		// Button id 10 stores the name text but skips the inherited handling, so the dialog stays
		// open.
		if (10 == buttonId) {
			updateClassName();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	/*
	 * @see Window#okPressed()
	 */
	@Override
	public void okPressed() {
		// The name is read before super.okPressed, which closes the dialog and disposes the
		// field's widgets.
		updateClassName();
		super.okPressed();
	}

	/**
	 * Stores the text of the name field as the class name.
	 */
	public void updateClassName() {
		className = nameField.getText();
	}

	public void validate() {
		typeField.getText();
		boolean status = true;
		String errorMessage = null;
		setErrorMessage(errorMessage);
		// OK and button 10 are enabled together; read-only mode keeps them disabled whatever the
		// status.
		setButtonsEnabled(!readOnly && status);
	}

	public void setButtonsEnabled(boolean status) {
		Button okButton = getButton(Dialog.OK);
		// Null checks cover buttons not yet created or never added to the button bar.
		if (okButton != null) {
			okButton.setEnabled(status);
		}
		Button applyButton = getButton(10);
		if (applyButton != null) {
			applyButton.setEnabled(status);
		}
	}

	/**
	 * Opens a type search over the project's Java elements and returns the picked type, or null on
	 * cancel.
	 */
	private IType chooseType() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject jproject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { jproject });
		// A new-class wizard dialog is created first so its container can be passed to the search
		// dialog; it is closed on both exits.
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create();

		TypeSearchDialog dialog = new TypeSearchDialog(workbench
				.getActiveWorkbenchWindow().getShell(), wizard.getContainer(),
				IJavaSearchConstants.TYPE, scope);
		dialog.setTitle(Messages.getMessage(528));
		dialog.setMessage(Messages.getMessage(529));
		if (dialog.open() == Window.OK) {
			dialog.close();
			wizardDialog.close();
			// Only the first selected result is used.
			return (IType) dialog.getFirstResult();
		}
		dialog.close();
		wizardDialog.close();
		return null;
	}

	private class FieldListener implements IDialogFieldListener,
			IStringButtonAdapter {
		public void dialogFieldChanged(DialogField field) {
			validate();
		}

		/**
		 * A cancelled search leaves the field text and stored type unchanged; a pick writes the
		 * full name to the field and the IType to type.
		 */
		public void changeControlPressed(DialogField field) {
			IType type = chooseType();
			if (type != null) {
				String fullName = type.getFullyQualifiedName();
				typeField.setText(fullName);
				assignType(type);
			}
		}
	}

	private void assignType(IType newType) {
		type = newType;
	}

}
