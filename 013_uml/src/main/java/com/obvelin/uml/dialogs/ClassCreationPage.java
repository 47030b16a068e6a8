/*
 * Edits a class's package, name and superclass, plus whether a main method and constructors are
 * generated, in a resizable title dialog that can be made read-only. Callers set the values
 * through the setters before open. populateFields copies them into the fields while the dialog
 * area is built, and readFields copies the edited ones back when OK is pressed, so the getters
 * give the result only after OK. TypeFieldListener ties the fields back to the page: edits to the
 * package or superclass re-run refreshStatus, and the browse button runs selectSuperType and
 * stores the chosen type.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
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

public class ClassCreationPage extends StatusTitleDialog {

	private IProject project;

	private boolean isNewClass;

	private String packageName;
	private String typeName;
	/**
	 * Package-visible so TypeFieldListener can store the type picked through the browse button;
	 * readFields never changes it, so text typed into the superclass field by hand leaves it as it
	 * was.
	 */
	IType selectedType;

	private boolean generateMain;
	private boolean generateConstructors;

	private String description;

	private StringDialogField packageField;
	private StringDialogField typeNameField;
	StringButtonDialogField superTypeField;
	private SelectionButtonDialogField constructorButtonField;
	private SelectionButtonDialogField mainButtonField;
	/**
	 * When true, the text fields cannot be edited and the browse button and both check boxes are
	 * disabled, but OK still returns the values shown.
	 */
	private boolean readOnly;
	
	public ClassCreationPage(Shell shell, IProject project, boolean isNewClass,boolean readOnly) {
		super(shell);
		this.readOnly = readOnly;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.isNewClass = isNewClass;
	}

	/**
	 * @return Returns the generateMain.
	 */
	public boolean isGenerateMain() {
		return generateMain;
	}
	/**
	 * @param generateMain The generateMain to set.
	 */
	public void setGenerateMain(boolean generateMain) {
		this.generateMain = generateMain;
	}
	
	/**
	 * @return Returns the generateConstructors.
	 */
	public boolean isGenerateConstructors() {
		return generateConstructors;
	}
	/**
	 * @param generateConstructors The generateConstructors to set.
	 */
	public void setGenerateConstructors(boolean generateConstructors) {
		this.generateConstructors = generateConstructors;
	}
	/**
	 * @return Returns the packageName.
	 */
	public String getPackageName() {
		return packageName;
	}
	/**
	 * @param packageName The packageName to set.
	 */
	public void setPackageName(String packageName) {
		// Null becomes an empty string, so after this setter populateFields hands the text field a
		// non-null value.
		if(packageName == null) {
			packageName = "";
		}
		this.packageName = packageName;
	}
	/**
	 * @return Returns the typeName.
	 */
	public String getTypeName() {
		return typeName;
	}
	/**
	 * @param typeName The typeName to set.
	 */
	public void setTypeName(String typeName) {
		if(typeName == null) {
			typeName = "";
		}
		this.typeName = typeName;
	}
	/**
	 * @return Returns the selectedType.
	 */
	public IType getSelectedType() {
		return selectedType;
	}
	/**
	 * @param selectedType The selectedType to set.
	 */
	public void setSelectedType(IType selectedType) {
		this.selectedType = selectedType;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createInputControls(composite);
		// The description chosen here is what refreshStatus restores whenever the input has no
		// warning, so this branch also decides the normal message.
		if (isNewClass) {
			setTitle(Messages.getString(745));
			description = Messages.getString(746);
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(759));
			description = Messages.getString(437);
			getShell().setText(Messages.getString(877));
		}
		setMessage(description);
		return composite;
	}
	private void createInputControls(Composite parent) {
		Composite inputComposite = new Composite(parent, SWT.NONE);
		GridData window = new GridData();
		window.horizontalAlignment = GridData.FILL;
		inputComposite.setLayoutData(window);

		GridLayout layout = new GridLayout();
		// Every field is filled into three columns, so each one takes its own row of the grid.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		inputComposite.setLayout(layout);

		TypeFieldListener listener = new TypeFieldListener(this);

		packageField = new StringDialogField();
		packageField.setLabelText(Messages.getString(33));
		packageField.doFillIntoGrid(inputComposite, 3);
		LayoutUtil.setHorizontalGrabbing(packageField.getTextControl(inputComposite));
		packageField.getTextControl(inputComposite).setEditable(!readOnly);
		
		typeNameField = new StringDialogField();
		typeNameField.setLabelText(Messages.getString(34));
		typeNameField.doFillIntoGrid(inputComposite, 3);
		typeNameField.getTextControl(inputComposite).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(typeNameField.getTextControl(inputComposite));

		// Fifty average characters, converted to pixels with the composite's font, become the
		// width hint of the superclass text.
		int widthHint = new PixelConverter(inputComposite).convertWidthInCharsToPixels(50);
		superTypeField = new StringButtonDialogField(listener);
		superTypeField.setLabelText(Messages.getString(35));
		superTypeField.setButtonLabel(Messages.getString(36));
		superTypeField.doFillIntoGrid(inputComposite, 3);
		superTypeField.getTextControl(inputComposite).setEditable(!readOnly);
		superTypeField.getChangeControl(inputComposite).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(superTypeField.getTextControl(inputComposite));
		LayoutUtil.setWidthHint(superTypeField.getTextControl(inputComposite), widthHint);

		mainButtonField = new SelectionButtonDialogField(SWT.CHECK);
		mainButtonField.setLabelText(Messages.getString(31));
		mainButtonField.doFillIntoGrid(inputComposite, 3);
		mainButtonField.getSelectionButton(inputComposite).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(mainButtonField.getSelectionButton(inputComposite));

		constructorButtonField = new SelectionButtonDialogField(SWT.CHECK);
		constructorButtonField.setLabelText(Messages.getString(32));
		constructorButtonField.doFillIntoGrid(inputComposite, 3);
		constructorButtonField.getSelectionButton(inputComposite).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(constructorButtonField.getSelectionButton(inputComposite));

		// Listeners are attached only after populateFields, so filling in the initial values
		// cannot reach refreshStatus through them; the type name field never gets one.
		populateFields();

		packageField.setDialogFieldListener(listener);
		superTypeField.setDialogFieldListener(listener);
	}
	/**
	 * Both package and superclass empty is an error that disables OK. A non-empty superclass that
	 * UMLJavaBridge cannot find in the project only gives a warning and leaves OK enabled. For
	 * example, package "" with superclass "" shows message 946, while package "p" with an unknown
	 * superclass shows warning 1016. The local description shadows the field and stays null
	 * outside the error case, so setErrorMessage then clears any earlier error.
	 */
	protected void refreshStatus() {
		String packageName = packageField.getText();
		String superClassName = superTypeField.getText();

		boolean isOK = true;
		String description = null;
		if (packageName.equals("") && superClassName.equals("")) { //$NON-NLS-N$
			description = Messages.getString(946);
			isOK = false;
		} else {
			if (superClassName.length() > 0) {
				IType superTypeTmp = UMLJavaBridge.findTypeByName(project, superClassName);
				if (superTypeTmp != null && superTypeTmp.exists()) {
					setMessage(this.description);
				} else {
					setMessage(Messages.getString(1016), IMessageProvider.WARNING);
				}
			} else {
				setMessage(this.description);
			}
		}

		setErrorMessage(description);
		setOkButtonEnabled(isOK);
	}
	protected void setOkButtonEnabled(boolean enabled) {
		// getButton gives null until the button bar exists, so a status refresh during setup does
		// not fail here.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
	}

	private void populateFields() {
		packageField.setText(packageName);
		typeNameField.setText(typeName);
		String superClassName = null;
		// The superclass field shows the selected type's fully qualified name, or nothing when no
		// type is set.
		if(selectedType == null) {
			superClassName = "";
		}
		else {
			superClassName = selectedType.getFullyQualifiedName();
		}
		superTypeField.setText(superClassName);
		mainButtonField.setSelection(generateMain);
		constructorButtonField.setSelection(generateConstructors);
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Neither button is made the shell's default button.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
	
	@Override
	protected void okPressed() {
		// The fields are read before super.okPressed closes the dialog, since their widgets are
		// disposed once it closes.
		readFields();
		super.okPressed();
	}
	
	protected void readFields() {
		packageName = packageField.getText();
		typeName = typeNameField.getText();
		
		generateMain = mainButtonField.isSelected();
		generateConstructors = constructorButtonField.isSelected();
	}

	/*
	 * Choose a type as SuperClass.
	 */
	final IType selectSuperType() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject jp = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] {
				jp
		});
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create();
		OpenTypeScopeDialog dialog = new OpenTypeScopeDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 0, scope);
		dialog.setTitle(Messages.getString(528));
		dialog.setMessage(Messages.getString(529));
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
}
