/*
 * Dialog for picking a Java type from the dialog's project. fillFields adds, after the superclass
 * fields, a non-editable text showing the chosen type's fully qualified name and a browse button.
 * Pressing the button opens a type search scoped to the project; on OK the first result becomes
 * selectedType and its name is shown. getSelectedType returns the picked type, or the one set
 * beforehand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ClassSelectionField extends TextInputDialog2 {

	private StringButtonDialogField typeField;

	private IType selectedType;
	private IProject project;

	public ClassSelectionField(Shell parent, IProject project, String title,
			String imageName, String message, String helpContextId,
			boolean readOnly) {
		super(parent, title, imageName, message, helpContextId, readOnly);
		this.project = project;
	}

	@Override
	public void fillFields(Composite content, int widthInPixels) {
		super.fillFields(content, widthInPixels);
		createPrimaryField(content, widthInPixels);
	}

	private void createPrimaryField(Composite content, int widthInPixels) {
		// TypeFieldListener is the button adapter here, so changeControlPressed runs when the
		// button is pressed; change events go to the inherited fieldListener set on the next line.
		typeField = new StringButtonDialogField(new TypeFieldListener());
		typeField.setDialogFieldListener(fieldListener);
		typeField.setLabelText(Messages.getMessage(1193));
		typeField.setButtonLabel(Messages.getMessage(1194));
		typeField.doFillIntoGrid(content, 3);

		// Shows the type given through setSelectedType, so that call must come before fillFields
		// for the text to be filled; with none set the text is blank.
		typeField
				.setTextWithoutUpdate(selectedType == null ? "" : selectedType.getFullyQualifiedName());//$NON-NLS-1$
		// Typing is blocked, so the text only changes through a picked type; in read-only mode the
		// button is disabled as well.
		typeField.getTextControl(content).setEditable(false);
		typeField.getChangeControl(content).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(content));
		LayoutUtil.setWidthHint(typeField.getTextControl(content), widthInPixels);
	}

	public void setSelectedType(IType selectedType) {
		this.selectedType = selectedType;

	}

	public IType getSelectedType() {
		return selectedType;
	}

	private class TypeFieldListener implements IDialogFieldListener,
			IStringButtonAdapter {

		public void dialogFieldChanged(DialogField field) {
			validateInput();
		}

		public void changeControlPressed(DialogField field) {
			IType type = showTypeDialog();
			// A cancelled search returns null and leaves both the text and the previous selection
			// as they were.
			if (type != null) {
				String typeName = type.getFullyQualifiedName();
				typeField.setText(typeName);
				selectedType = type;
			}
		}

	}

	private IType showTypeDialog() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		IJavaProject javaProject = JavaCore.create(project);
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { javaProject });
		// The wizard dialog is created first because its wizard's container is handed to the
		// search dialog; both dialogs are closed on OK and on cancel alike.
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wd = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wd.create();
		TypeSearchDialog dlg = new TypeSearchDialog(workbench
				.getActiveWorkbenchWindow().getShell(), wizard.getContainer(),
				0, scope);
		dlg.setTitle(Messages.getMessage(528));
		dlg.setMessage(Messages.getMessage(529));

		if (dlg.open() == Window.OK) {
			dlg.close();
			wd.close();
			return (IType) dlg.getFirstResult();
		}
		dlg.close();
		wd.close();
		return null;
	}
}
