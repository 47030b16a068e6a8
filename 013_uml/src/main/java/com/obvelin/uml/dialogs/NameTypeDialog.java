/*
 * Shows a dialog that edits a name and a chosen Java type, either to create an element or to edit
 * one, and can be made read-only. The caller seeds the name and type through the setters before
 * opening, because the fields are filled from them only when the dialog area is built.
 * NameTypeListener is attached to both fields: any change re-runs updateState, and the type
 * field's button calls selectType, which searches the project's Java types and stores the pick
 * into type and typeField. The name is copied out of its field only when OK or button 10 is
 * pressed.
 */
package com.obvelin.uml.dialogs;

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

public class NameTypeDialog extends StatusTitleDialog {

	private IProject project;
	/**
	 * Chooses between the create and edit title, message and shell text in createDialogArea.
	 */
	private boolean creating;
	private String name;
	/**
	 * Package-visible so NameTypeListener can store the type picked through selectType.
	 */
	IType type;
	private StringDialogField nameField;
	/**
	 * Package-visible so NameTypeListener can show the picked type's fully qualified name.
	 */
	StringButtonDialogField typeField;
	/**
	 * When true, the name text, type text and browse button are disabled and updateState keeps the
	 * buttons disabled.
	 */
	private boolean readOnly;

	public NameTypeDialog(Shell parent, IProject project, boolean create, boolean readOnly) {
		super(parent);
		this.readOnly= readOnly;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project= project;
		this.creating= create;
	}

	public void setName(String name) {
		this.name= name;
	}

	public String getName() {
		return name;
	}

	public IType getType() {
		return type;
	}

	public void setType(IType type) {
		this.type= type;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite= (Composite) super.createDialogArea(parent);
		createFields(composite);
		if (creating) {
			setTitle(Messages.getString(448));
			setMessage(Messages.getString(449));
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(521));
			setMessage(Messages.getString(522));
			getShell().setText(Messages.getString(521));
		}
		return composite;
	}

	private void createFields(Composite parent) {
		Composite composite= new Composite(parent, SWT.NONE);
		GridData gd= new GridData();
		gd.horizontalAlignment= GridData.FILL;
		composite.setLayoutData(gd);
		GridLayout glayout= new GridLayout();
		glayout.numColumns= 3;
		glayout.marginHeight= 5;
		glayout.marginWidth= 5;
		composite.setLayout(glayout);
		NameTypeListener listener= new NameTypeListener(this);
		// A width hint of 50 average characters is given to both text fields so they line up.
		int width= new PixelConverter(composite).convertWidthInCharsToPixels(50);

		nameField= new StringDialogField();
		nameField.setLabelText(Messages.getString(519));
		if (name != null) {
			nameField.setText(name);
		}
		nameField.setDialogFieldListener(listener);
		// Each field spans all 3 grid columns; the type field's label, text and button fill them
		// in one row.
		nameField.doFillIntoGrid(composite, 3);
		nameField.getTextControl(composite).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite), width);

		typeField= new StringButtonDialogField(listener);
		typeField.setLabelText(Messages.getString(525));
		typeField.setButtonLabel(Messages.getString(526));
		if (type != null) {
			typeField.setText(type.getFullyQualifiedName());
		}

		typeField.setDialogFieldListener(listener);
		typeField.doFillIntoGrid(composite, 3);

		LayoutUtil.setWidthHint(typeField.getTextControl(composite), width);
		LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(composite));
		// The type text can't be typed into; it changes only through the browse button handled by
		// NameTypeListener.
		typeField.getTextControl(composite).setEditable(false);
		typeField.getTextControl(composite).setEnabled(!readOnly);
		typeField.getChangeControl(composite).setEnabled(!readOnly);
		nameField.setFocus();
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		Button buttonOk= getButton(IDialogConstants.OK_ID);
		// OK starts disabled and is enabled only once updateState runs after a field change.
		buttonOk.setEnabled(false);
	}

	/**
	 * Buttons press.
	 * 
	 * @param buttonId
	 *            button id
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// Button id 10 only copies the name and does not go to the default handling; other ids do,
		// and OK and Cancel close the dialog there.
		if (10 == buttonId) {
			readName();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	@Override
	protected void okPressed() {
		// The name is read before super.okPressed closes the dialog and disposes the text control,
		// so getName returns the typed text afterwards.
		readName();
		super.okPressed();
	}

	protected void readName() {
		this.name= nameField.getText();
	}

	/**
	 * Called on each field change through NameTypeListener; it clears any error message and
	 * enables OK and button 10 unless the dialog is read-only.
	 */
	protected void updateState() {
		boolean disabled= false;
		String text= typeField.getText();
		String message= null;
		disabled= true;
		setErrorMessage(message);
		setButtonsEnabled(!readOnly && disabled);
	}

	protected void setButtonsEnabled(boolean enabled) {
		// "[OK]"
		Button button= getButton(IDialogConstants.OK_ID);
		// getButton returns null for a button that was not created, and createButtonsForButtonBar
		// here adds only the default buttons, so each lookup is null-checked.
		if (button != null) {
			button.setEnabled(enabled);
		}
		button= getButton(10);
		if (button != null) {
			button.setEnabled(enabled);
		}
	}

	/**
	 * 
	 * @return IType
	 */
	final IType selectType() {
		// Limits the search to the dialog's project, then opens a type picker; a class-creation
		// wizard dialog is created only to supply the container the picker needs.
		IWorkbench workbench= UMLPlugin.getDefault().getWorkbench();
		IJavaProject jProject= JavaCore.create(project);
		IJavaSearchScope searchScope= SearchEngine.createJavaSearchScope(new IJavaElement[] { jProject });

		INewWizard wizard= new NewClassCreationWizard();
		WizardDialog wizardDialog= new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create(); // need to create it, otherwise wizard.getContainer() returns null
		OpenTypeScopeDialog typeDlg= new OpenTypeScopeDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard
				.getContainer(), 0, searchScope);
		typeDlg.setTitle(Messages.getString(528));
		typeDlg.setMessage(Messages.getString(529));

		// Both dialogs are closed on either outcome; null means the picker was cancelled,
		// otherwise the first selected element is returned as an IType.
		if (typeDlg.open() == Window.OK) {
			typeDlg.close();
			wizardDialog.close();
			return (IType) typeDlg.getFirstResult();
		}
		typeDlg.close();
		wizardDialog.close();
		return null;
	}
}
