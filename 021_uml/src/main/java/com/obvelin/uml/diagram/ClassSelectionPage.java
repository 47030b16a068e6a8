/*
 * Wizard page that adds a read-only text field and a browse button for picking a Java type from
 * one project. The button opens a type search dialog limited to that project. A chosen type's
 * fully qualified name goes into the field, and the type itself goes into selectedType.
 * setSelectedType can preset the type before the controls are built. The static helpers let the
 * inner adapter reach the page's private field and methods.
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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Page with a field for choosing a class of the project.
 */
public class ClassSelectionPage extends AbstractTypeSelectionPage {
	/**
	 * field showing the selected class.
	 */
	private StringButtonDialogField typeField;
	/**
	 * selected class.
	 */
	private IType selectedType;
	/**
	 * Project whose Java elements bound the type search; it is set once, at construction.
	 */
	private IProject project;

	public ClassSelectionPage(Shell shell, IProject project, String title,
			String description, String helpContextId, String type, boolean readOnly) {
		super(shell, title, description, helpContextId, type, readOnly);
		this.project = project;
	}

	/*
	 * (non-Javadoc) override to add a field for choosing a class.
	 */
	public void createControl(Composite parent, int nColumns) {
		super.createControl(parent, nColumns);
		// The type field is created after the superclass controls, so it sits below them in the
		// same grid.
		createFieldControls(parent, nColumns);
	}

	private void createFieldControls(Composite parent, int nColumns) {
		// The adapter handles the browse button, while text changes are reported to the inherited
		// listener.
		typeField = new StringButtonDialogField(new TypeFieldAdapter());
		typeField.setDialogFieldListener(listener);
		typeField.setLabelText(Messages.getString(1193));
		typeField
				.setButtonLabel(Messages.getString(1194));

		// The field always spans three grid columns; nColumns is used only as the text control's
		// width hint.
		typeField.doFillIntoGrid(parent, 3);
		typeField
				.setTextWithoutUpdate((selectedType == null) ? "" : selectedType.getFullyQualifiedName());//$NON-NLS-1$
		// The text cannot be typed into, so the button is the only way to change the type, and the
		// button is disabled on a read-only page.
		typeField.getTextControl(parent).setEditable(false);
		typeField.getChangeControl(parent).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(typeField.getTextControl(parent));
		LayoutUtil.setWidthHint(typeField.getTextControl(parent), nColumns);
	}

	/**
	 * Only stores the type. The field shows it only if this is called before createControl,
	 * because the text is filled in once when the controls are built.
	 */
	public void setSelectedType(IType type){
		this.selectedType = type;
	}
	
	public IType getSelectedType(){
		return this.selectedType;
	}
	
	/**
	 * Opens a type search dialog over the project and returns the chosen type, or null.
	 */
	private IType chooseType() {
		IType retval = null;
		
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// create the input element for the dialog
		IJavaProject jproject = JavaCore.create(project);
		IJavaElement[] elements = new IJavaElement[] { jproject };
		// The search scope holds just this project's Java elements.
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);
		// create the dialog
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getShell(), wizard);
		// Creating the wizard dialog gives the new-class wizard a container, which is passed on to
		// TypeSearchDialog. The wizard dialog itself is never opened, and it is closed after the
		// search whatever the outcome.
		wizardDialog.create();
		TypeSearchDialog dialog = new TypeSearchDialog(workbench
				.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 0, scope);
		dialog.setTitle(Messages.getString(528));
		dialog.setMessage(Messages.getString(529));
		// where we actually display the dialog
		if (dialog.open() == Dialog.OK) {
			dialog.close();
			// Only the first result is returned. If the dialog is cancelled, retval stays null.
			retval = (IType) dialog.getFirstResult();
		} else {
			dialog.close();
		}
		wizardDialog.close();
		return retval;
	}

	private class TypeFieldAdapter implements IDialogFieldListener,
			IStringButtonAdapter {
		public void dialogFieldChanged(DialogField field) {
			updateState(ClassSelectionPage.this);
		}

		public void changeControlPressed(DialogField field) {
			IType chosen = pickType(ClassSelectionPage.this);
			// A cancelled search yields null and leaves both the text and selectedType unchanged.
			if (chosen != null) {
				String fqn = chosen.getFullyQualifiedName();
				// The text and selectedType are updated together, so the field shows the name of
				// the stored type.
				getTypeField(ClassSelectionPage.this).setText(fqn);
				assignSelectedType(ClassSelectionPage.this, chosen);
			}
		}
	}

	/**
	 * This method and the static helpers after it let the inner adapter call the page's private
	 * members.
	 */
	public static void updateState(ClassSelectionPage theWizardPage) {
		theWizardPage.validateState();
	}

	public static IType pickType(ClassSelectionPage theWizardPage) {
		return theWizardPage.chooseType();
	}

	public static StringButtonDialogField getTypeField(ClassSelectionPage theWizardPage){
		return theWizardPage.typeField;
	}

	public static void assignSelectedType(ClassSelectionPage theWizardPage, IType type) {
		theWizardPage.selectedType = type;
	}
}
