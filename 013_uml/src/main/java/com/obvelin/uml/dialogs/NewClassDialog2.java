/*
 * Collects the description of a class, namely a name, a package, a superclass picked from the
 * project, and abstract and main flags, and hands them back after OK. Callers set starting values
 * through the setters before opening; createControls copies them into JDT dialog fields that all
 * share one DialogFieldListener. That listener reruns validate on every change and, from the
 * superclass browse button, calls selectSuperclass and stores the result. On OK readFields copies
 * name, package and flags out of the fields; the superclass is not read there because the listener
 * stores it when it is picked.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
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

@SuppressWarnings("restriction")
public class NewClassDialog2 extends StatusTitleDialog {
	private boolean createMode;
	private String name;
	private String packageName;
	/**
	 * Package-private, like superclassField, so DialogFieldListener can store the picked type and
	 * show its name.
	 */
	IType superclass;
	private boolean abstractFlag;
	private boolean mainFlag;

	private StringDialogField nameField;
	private StringDialogField packageField;
	StringButtonDialogField superclassField;
	private SelectionButtonDialogField abstractButton;
	private SelectionButtonDialogField mainButton;

	private IProject project;

	/**
	 * createMode selects only the title, message and shell text.
	 */
	public NewClassDialog2(Shell parentShell, IProject project, boolean createMode) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.createMode = createMode;
	}

	public boolean isAbstract() {
		return abstractFlag;
	}

	public void setAbstract(boolean abstractFlag) {
		this.abstractFlag = abstractFlag;
	}

	public boolean isMain() {
		return mainFlag;
	}

	public void setMain(boolean mainFlag) {
		this.mainFlag = mainFlag;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null becomes an empty string before createControls puts the value in the name field.
	 */
	public void setName(String name) {
		if (name == null) {
			name = "";
		}
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Same null handling as setName, for the package field.
	 */
	public void setPackageName(String packageName) {
		if (packageName == null) {
			packageName = "";
		}
		this.packageName = packageName;
	}

	public IType getSuperclass() {
		return superclass;
	}

	/**
	 * Shown only when the dialog area is built, so set it before opening; null leaves the
	 * superclass text empty.
	 */
	public void setSuperclass(IType superclass) {
		this.superclass = superclass;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createControls(composite);
		if (createMode) {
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

	private void createControls(Composite dialogComposite) {
		Composite nameClassAbstractComposite = new Composite(dialogComposite, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		nameClassAbstractComposite.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		nameClassAbstractComposite.setLayout(layout);
		// One adapter serves every field, including the superclass browse button.
		DialogFieldListener adapter = new DialogFieldListener(this);
		PixelConverter pixelConverter = new PixelConverter(
				nameClassAbstractComposite);
		// Width of 50 average characters in this composite's font, used as the hint for the name
		// and superclass text controls.
		int textWidthHint = pixelConverter
				.convertWidthInCharsToPixels(50);
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(709));
		nameField.setText(name);
		nameField.setFocus();
		nameField.setDialogFieldListener(adapter);

		// Each field is laid out across the grid's three columns, which the superclass field needs
		// for its label, text and browse button.
		nameField.doFillIntoGrid(nameClassAbstractComposite, 3);
		LayoutUtil.setHorizontalGrabbing(nameField
				.getTextControl(nameClassAbstractComposite));
		LayoutUtil.setWidthHint(nameField
				.getTextControl(nameClassAbstractComposite), textWidthHint);
		packageField = new StringDialogField();
		packageField.setLabelText(Messages.getString(681));
		packageField.setText(packageName);
		packageField.setDialogFieldListener(adapter);

		packageField.doFillIntoGrid(nameClassAbstractComposite, 3);
		LayoutUtil.setHorizontalGrabbing(packageField
				.getTextControl(nameClassAbstractComposite));

		superclassField = new StringButtonDialogField(adapter);
		superclassField.setLabelText(Messages.getString(658));
		superclassField.setButtonLabel(Messages.getString(657));
		String superclassName;
		if (superclass == null) {
			superclassName = "";
		} else {
			superclassName = superclass.getFullyQualifiedName();
		}
		superclassField.setText(superclassName);
		superclassField.setDialogFieldListener(adapter);
		superclassField.doFillIntoGrid(nameClassAbstractComposite, 3);
		// The text is not editable, so the superclass changes only through the browse button and
		// the listener.
		superclassField.getTextControl(nameClassAbstractComposite).setEditable(
				false);
		LayoutUtil.setHorizontalGrabbing(superclassField
				.getTextControl(nameClassAbstractComposite));
		LayoutUtil.setWidthHint(superclassField
				.getTextControl(nameClassAbstractComposite), textWidthHint);

		abstractButton = new SelectionButtonDialogField(SWT.CHECK);
		abstractButton.setLabelText(Messages.getString(731));
		// The checkboxes start from the flags set before opening.
		abstractButton.setSelection(abstractFlag);
		abstractButton.setDialogFieldListener(adapter);
		abstractButton.doFillIntoGrid(nameClassAbstractComposite, 3);

		mainButton = new SelectionButtonDialogField(SWT.CHECK);
		mainButton.setLabelText(Messages.getString(732));
		mainButton.setSelection(mainFlag);
		mainButton.setDialogFieldListener(adapter);
		mainButton.doFillIntoGrid(nameClassAbstractComposite, 3);
	}

	/**
	 * Rejects the input only when name, package and superclass text are all empty; for example,
	 * package "p" with the other two empty passes. The checkbox states play no part, and text is
	 * compared untrimmed.
	 */
	protected void validate() {
		String classError = null;
		String className = nameField.getText();
		String packageName = packageField.getText();
		String superclassName = superclassField.getText();
		boolean valid = true;
		if (className.equals("") && packageName.equals("")
				&& superclassName.equals("")) {
			classError = Messages.getString(958);
			valid = false;
		}
		setErrorMessage(classError);
		setOkEnabled(valid);
	}

	/**
	 * getButton returns null before the button bar exists, so calls made then are ignored.
	 */
	protected void setOkEnabled(boolean value) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(value);
		}
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		Button btnOK = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// OK starts disabled and is enabled only once a field change runs validate.
		btnOK.setEnabled(false);
	}

	@Override
	protected void okPressed() {
		// Values are copied before super.okPressed closes the dialog; on cancel the values given
		// to the setters stay as they were.
		readFields();
		super.okPressed();
	}

	/**
	 * Read the entered values from the dialog fields. This method doesn't
	 * trim the input.
	 */
	protected void readFields() {
		name = nameField.getText();
		packageName = packageField.getText();
		abstractFlag = abstractButton.isSelected();
		mainFlag = mainButton.isSelected();
	}

	/**
	 * Opens a modal type chooser scoped to this dialog's project and returns the picked IType, or
	 * null when it is not confirmed. The NewClassCreationWizard sits in a WizardDialog that is
	 * created but never opened; it only supplies the container the chooser takes and is closed
	 * once the chooser returns.
	 */
	final IType selectSuperclass() {
		IWorkbench wb = UMLPlugin.getDefault()
				.getWorkbench();
		IJavaProject project = JavaCore.create(this.project);
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { project });
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveWorkbenchShell(), wizard);
		wizardDialog.create();
		OpenTypeScopeDialog dialog = new OpenTypeScopeDialog(wb
				.getActiveWorkbenchWindow().getShell(), wizard.getContainer(),
				IJavaSearchConstants.TYPE, scope);
		dialog.setTitle(Messages.getString(528));
		dialog.setMessage(Messages.getString(529));
		int result = dialog.open();
		wizardDialog.close();
		if (result == Window.OK) {
			dialog.close();
			// Only the first selected element is returned, cast to IType.
			return (IType) dialog.getFirstResult();
		}
		dialog.close();
		return null;
	}
}
