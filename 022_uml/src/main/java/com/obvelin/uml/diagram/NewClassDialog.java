/*
 * Dialog that collects a new class's name, package, superclass and abstract/static flags. Callers
 * prefill it through the setters before opening it. createDialogArea then builds the fields from
 * those values. Every field change runs validateInput, which enables OK unless the name, package
 * and superclass texts are all blank. On OK, saveInput copies the name, package and flags back so
 * the getters return what the user entered. The superclass text is read-only and is set only
 * through a project-scoped type search.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.TitleAreaDialog;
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

public class NewClassDialog extends TitleAreaDialog {

	private IProject project;
	/**
	 * Chooses which of the two title, message and shell-text sets createDialogArea shows.
	 */
	private boolean creatingClass;
	private String className;
	private String packageName;
	/**
	 * Set by the setter before opening, or by the browse handler. saveInput never touches it.
	 */
	private IType superClass;
	private boolean abstractSelected;
	private boolean staticSelected;
	private StringDialogField nameField;
	private StringDialogField packageField;
	private StringButtonDialogField superClassField;
	private SelectionButtonDialogField abstractField;
	private SelectionButtonDialogField staticField;

	/**
	 * One listener object serves both as the change listener for every field and as the superclass
	 * browse-button handler.
	 */
	private class Listener2 implements IDialogFieldListener, IStringButtonAdapter {
		/* (non-Javadoc)
		 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener#dialogFieldChanged(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
		 */
		public void dialogFieldChanged(DialogField field) {
			validateInput();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter#changeControlPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
		 */
		public void changeControlPressed(DialogField field) {
			// A null result means the search was cancelled, and then both the text and superClass
			// keep their previous values.
			IType type = chooseSuperClass();
			if (type != null) {
				String name = type.getFullyQualifiedName();
				superClassField.setText(name);
				superClass = type;
			}
		}
	}

	/**
	 * @param shell
	 * @param project
	 * @param createClass
	 */
	public NewClassDialog(Shell shell, IProject project, boolean createClass) {
		super(shell);
		// Adds resizing to the default shell style.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.creatingClass = createClass;
	}

	/**
	 * @return the abstractSelected
	 */
	public boolean isAbstractSelected() {
		return abstractSelected;
	}

	/**
	 * @param abstractSelected the abstractSelected to set
	 */
	public void setAbstractSelected(boolean abstractSelected) {
		this.abstractSelected = abstractSelected;
	}

	/**
	 * @return the staticSelected
	 */
	public boolean isStaticSelected() {
		return staticSelected;
	}

	/**
	 * @param staticSelected the staticSelected to set
	 */
	public void setStaticSelected(boolean staticSelected) {
		this.staticSelected = staticSelected;
	}

	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		// Null becomes an empty string, so the value handed to nameField.setText is never null
		// once this setter has been used.
		if (className == null) {
			className = "";//$NON-NLS-1$
		}
		this.className = className;
	}

	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @param packageName the packageName to set
	 */
	public void setPackageName(String packageName) {
		if (packageName == null) {
			packageName = "";//$NON-NLS-1$
		}
		this.packageName = packageName;
	}

	/**
	 * @return the superClass
	 */
	public IType getSuperClass() {
		return superClass;
	}

	/**
	 * @param superClass the superClass to set
	 */
	public void setSuperClass(IType superClass) {
		this.superClass = superClass;
	}

	/**
	 * Runs while the dialog contents are built, before the button bar exists.
	 */
	public Control createDialogArea(Composite parent) {
		Composite mainComposite = (Composite) super.createDialogArea(parent);

		createControls(mainComposite);

		if (creatingClass) {
			setTitle(Messages.getMessage(584));
			setMessage(Messages.getMessage(585));
			getShell().setText(Messages.getMessage(889));
		} else {
			setTitle(Messages.getMessage(729));
			setMessage(Messages.getMessage(730));
			getShell().setText(Messages.getMessage(882));
		}

		return mainComposite;
	}

	private void createControls(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gd);
		GridLayout gl = new GridLayout();
		// Three columns match the 3 passed to every doFillIntoGrid call, so each field fills one
		// row of label, text and optional button.
		gl.numColumns = 3;
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		composite.setLayout(gl);

		//create listener
		Listener2 listener2 = new Listener2();

		PixelConverter converter = new PixelConverter(composite);
		// The width hint of fifty average characters keeps the name and superclass texts from
		// collapsing to their content width.
		int w = converter.convertWidthInCharsToPixels(50);

		//name field
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(709));
		nameField.setText(className);
		nameField.setFocus();
		nameField.setDialogFieldListener(listener2);
		nameField.doFillIntoGrid(composite, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite), w);

		//package name field
		packageField = new StringDialogField();
		packageField.setLabelText(Messages.getMessage(681));
		packageField.setText(packageName);
		packageField.setDialogFieldListener(listener2);
		packageField.doFillIntoGrid(composite, 3);
		LayoutUtil.setHorizontalGrabbing(packageField.getTextControl(composite));

		//super class field
		superClassField = new StringButtonDialogField(listener2);
		superClassField.setLabelText(Messages.getMessage(658));
		superClassField.setButtonLabel(Messages.getMessage(657));
		String type = ""; //$NON-NLS-1$
		// With no preset superclass the text starts blank, which counts as empty for validation.
		if (superClass != null) {
			type = superClass.getFullyQualifiedName();
		}
		superClassField.setText(type);
		superClassField.setDialogFieldListener(listener2);
		superClassField.doFillIntoGrid(composite, 3);
		// The text can't be typed into, so the browse button is the only way to change the
		// superclass.
		superClassField.getTextControl(composite).setEditable(false);
		LayoutUtil.setHorizontalGrabbing(superClassField.getTextControl(composite));
		LayoutUtil.setWidthHint(superClassField.getTextControl(composite), w);

		//abstract check item
		abstractField = new SelectionButtonDialogField(SWT.CHECK);
		abstractField.setLabelText(Messages.getMessage(731));
		abstractField.setSelection(abstractSelected);
		abstractField.setDialogFieldListener(listener2);
		abstractField.doFillIntoGrid(composite, 3);

		//static check item
		staticField = new SelectionButtonDialogField(SWT.CHECK);
		staticField.setLabelText(Messages.getMessage(732));
		staticField.setSelection(staticSelected);
		staticField.setDialogFieldListener(listener2);
		staticField.doFillIntoGrid(composite, 3);
	}

	public void validateInput() {
		String name = nameField.getText();
		String packageName = packageField.getText();
		String superClassName = superClassField.getText();
		//validate
		String error = null;
		boolean valid = true;
		// Input is rejected only when all three texts are empty. For example, an empty name with
		// package "a" passes and enables OK.
		if (name.equals("") && packageName.equals("") && superClassName.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			error = Messages.getMessage(958);
			valid = false;
		}

		setErrorMessage(error);

		// Also reached from listeners fired while the dialog area is built.
		updateOkButton(valid);
	}

	public void updateOkButton(boolean state) {
		// getButton returns null until createButtonsForButtonBar has run, and the null check
		// covers calls made before then.
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(state);
		}
	}

	public void createButtonsForButtonBar(Composite parent) {
		Button okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// OK starts disabled and is enabled only after validateInput sees some input.
		okButton.setEnabled(false);
	}

	public void okPressed() {
		// Copies the field values while the widgets still exist. super.okPressed then sets the OK
		// return code and closes the dialog.
		saveInput();
		super.okPressed();
	}

	public void saveInput() {
		// The superclass is not read here, because the browse handler already stored the chosen
		// IType.
		className = nameField.getText();
		packageName = packageField.getText();
		abstractSelected = abstractField.isSelected();
		staticSelected = staticField.isSelected();
	}

	private IType chooseSuperClass() {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		// The search scope is limited to the Java elements of the dialog's project.
		IJavaProject javaProject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject });

		INewWizard wizard = new NewClassCreationWizard();
		// The WizardDialog becomes the wizard's container, which the type search dialog receives.
		// It is created but never opened, and it is closed on both paths.
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create();
		TypeSearchDialog dialog = new TypeSearchDialog(wb.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 0, scope);
		dialog.setTitle(Messages.getMessage(528));
		dialog.setMessage(Messages.getMessage(529));
		if (dialog.open() == Window.OK) {
			dialog.close();
			wizardDialog.close();
			// Only the first selected result is used, cast to IType.
			IType type = (IType) dialog.getFirstResult();
			return type;
		}
		dialog.close();
		wizardDialog.close();
		return null;
	}
}
