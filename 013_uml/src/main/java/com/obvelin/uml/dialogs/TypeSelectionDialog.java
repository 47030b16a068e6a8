/*
 * Extends the name and description dialog with a read-only type field whose button picks a Java
 * type from the given project. The shown type comes from setType, which has to be called before
 * the fields are built, and the picked type is stored back by TypeFieldListener2 through the
 * package-visible typeField and type. The project is used only to scope the type search.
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
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class TypeSelectionDialog extends NameDescriptionDialog {

	StringButtonDialogField typeField;
	IType type;
	private IProject project;

	public TypeSelectionDialog(Shell shell, IProject project, String name, String description, String shellTitle,
			String msg, boolean readOnly) {
		super(shell, name, description, shellTitle, msg, readOnly);
		this.project= project;
	}

	@Override
	protected void createFields(Composite composite, int witdh) {
		// The inherited fields are built first, so the type row sits below them in the same grid.
		super.createFields(composite, witdh);
		createNameField(composite, witdh);
	}

	private void createNameField(Composite parent, int width) {
		// TypeFieldListener2 handles the browse button, while change notifications go to the
		// inherited fieldListener set on the next line.
		typeField= new StringButtonDialogField(new TypeFieldListener2(this));
		typeField.setDialogFieldListener(fieldListener);
		typeField.setLabelText(Messages.getString(1193));
		typeField.setButtonLabel(Messages.getString(1194));

		// Spans 3 columns: label, text and button.
		typeField.doFillIntoGrid(parent, 3);
		// setTextWithoutUpdate fills the text without firing the field listener, so building the
		// dialog runs no validation; with no type the text is empty.
		typeField.setTextWithoutUpdate(type == null ? "" : type.getFullyQualifiedName());
		// Only the button changes the type, and in read-only mode the button is disabled as well.
		typeField.getTextControl(parent).setEditable(false);
		typeField.getChangeControl(parent).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(parent));
		LayoutUtil.setWidthHint(typeField.getTextControl(parent), width);
	}

	public void setType(IType type) {
		this.type= type;
	}

	public IType getType() {
		return type;
	}

	/**
	 * 
	 * @return IType
	 */
	final IType selectType() {
		// Scopes the search to the project, creates a wizard dialog only for its container, opens
		// the picker under the workbench window's shell, closes both dialogs, and returns the
		// first result or null on cancel.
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
