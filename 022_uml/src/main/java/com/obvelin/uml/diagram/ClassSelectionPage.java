/*
 * Dialog for picking an existing Java type and listing its UML attributes as label/key pairs. The
 * Browse button of a read-only type field opens a type search dialog. The picked type is stored,
 * its name is shown, and loadMappings rebuilds both maps from the matching UML classifier's
 * properties. Each change to the field goes through applyChanges, which sets the dialog message
 * and enables OK only when a property name or a type name is present.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.MappingDialog;

import java.util.ArrayList;
import java.util.List;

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
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;

/**
 * Dialog page for selecting an existing class and loading its properties.
 */
public class ClassSelectionPage extends MappingDialog {

	/**
	 * The type chosen through Browse or set by the caller; loadMappings returns early while it is
	 * null.
	 */
	private IType selectedType;

	private StringButtonDialogField typeField;

	/**
	 * Creates new object.
	 */
	public ClassSelectionPage(Shell parentShell,IProject project, boolean mustSelect, boolean filterProperties) {
		super(parentShell, !filterProperties);
		
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// project and adding are inherited fields; adding picks which of two info messages
		// applyChanges shows.
		this.project = project;
		this.adding = mustSelect;
	}

	@Override
	public void applyChanges() {
		String propertyName = this.nameField.getText();
		String explicitTypeName = this.typeField.getText();
		String error = null;
		boolean valid = true;

		String noSelectionMessage = this.adding ? Messages.getMessage(463) : Messages.getMessage(472);

		// Both fields empty is the only case that blocks OK; an unknown type name only gives a
		// warning, and OK stays enabled.
		if (propertyName.equals("") && explicitTypeName.equals(""))//$NON-NLS-1$ //$NON-NLS-2$
		{
			error = Messages.getMessage(947);
			valid = false;
		} else if (explicitTypeName.length() > 0) {
			// A typed name that does not resolve, or resolves to a type that no longer exists,
			// only gives a warning message.
			IType propertyType = UMLJavaBridge.findTypeByName(project, explicitTypeName);
			if (propertyType == null || !propertyType.exists()) {
				setMessage(Messages.getMessage(1016), IMessageProvider.WARNING);
			} else {
				setMessage(noSelectionMessage);
			}
		} else {
			setMessage(noSelectionMessage);
		}
		setErrorMessage(error);
		setOkButtonEnabled(valid);
	}

	public IType getSelectedType() {
		return this.selectedType;
	}

	public void setSelectedType(IType type) {
		this.selectedType = type;
	}

	/**
	 * Serves both as the Browse button handler and as the field's change listener, so one object
	 * connects the text field to selection and validation.
	 */
	private class BrowseAdapter implements IStringButtonAdapter, IDialogFieldListener {

		public void changeControlPressed(DialogField field) {
			IType selectedType = ClassSelectionPage.this.openClassDialog();
			// A cancelled search returns null and leaves the previous type, text and mappings in
			// place.
			if (selectedType != null) {
				ClassSelectionPage.this.selectedType = selectedType;
				String typeName = selectedType.getFullyQualifiedName();
				ClassSelectionPage.this.typeField.setText(typeName);
				// The old mapping list is emptied before loadMappings fills it again, so
				// attributes of the previous type do not remain.
				ClassSelectionPage.this.mappingList.removeAllElements();
				loadMappings();
			}
		}

		public void dialogFieldChanged(DialogField field) {
			applyChanges();
		}

	}

	@Override
	public void createExtraFields(Composite parent) {
		PixelConverter pixelConverter = new PixelConverter(parent);
		// Sets the type field's width hint to about fifty characters in the parent's font.
		int defaultColumWidth = pixelConverter.convertWidthInCharsToPixels(50);

		BrowseAdapter adapter = new BrowseAdapter();

		this.typeField = new StringButtonDialogField(adapter);
		this.typeField.setLabelText(Messages.getMessage(817));//$NON-NLS-1$
		this.typeField.setButtonLabel(Messages.getMessage(818));//$NON-NLS-1$

		// Shows the preselected type, if any, when the dialog first opens.
		String initialValue = this.selectedType == null ? "" //$NON-NLS-1$
				: this.selectedType.getFullyQualifiedName();

		this.typeField.setText(initialValue);
		this.typeField.doFillIntoGrid(parent, 3);
		this.typeField.getTextControl(parent).setEditable(!this.readOnly);
		this.typeField.getChangeControl(parent).setEnabled(!this.readOnly);
		LayoutUtil.setHorizontalGrabbing(this.typeField.getTextControl(parent));
		LayoutUtil.setWidthHint(this.typeField.getTextControl(parent), defaultColumWidth);

		// The text is never editable, so the type can only change through Browse and its search
		// dialog.
		this.typeField.getTextControl(parent).setEditable(false);

		this.typeField.setDialogFieldListener(adapter);
	}

	@Override
	public void loadMappings() {
		// Both maps are cleared before the null check, so with no type selected the dialog shows
		// no mappings at all.
		this.labelToKey.clear();
		this.keyToLabel.clear();
		if (this.selectedType == null) {
			return;
		}
		Classifier classifier = ProjectModelFacade.findClassifier(this.project, this.selectedType);
		// The classifier is checked before its attributes are collected; the meaning of the final
		// true argument is not visible here.
		ProjectModelFacade.checkClassifier(this.project, classifier, true);
		List list = new ArrayList<>();
		UMLJavaBridge.collectAttributes(classifier, list);
		// map each property name to its identifier and back
		for (Property property : (List<Property>) list) {
			String name = UMLJavaBridge.describePropertyWith(property, this.project);
			String id = DiagramNameHelper.getModelLoader().computeName(this.project, property);
			// Each attribute is stored in both directions, so labels and keys must each be unique;
			// a repeated label or key overwrites the earlier entry.
			this.labelToKey.put(name, id);
			this.keyToLabel.put(id, name);
		}
	}

	private IType openClassDialog() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();

		IJavaProject jproject = JavaCore.create(this.project);
		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[] { jproject });

		// Create first the "New class" wizard
		INewWizard wizard = new NewClassCreationWizard();
		WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		wizardDialog.create();

		TypeSearchDialog typeSearchDialog = new TypeSearchDialog(
				workbench.getActiveWorkbenchWindow().getShell(),

				wizard.getContainer(),

				IJavaSearchConstants.TYPE, scope);

		typeSearchDialog.setTitle(Messages.getMessage(528));//$NON-NLS-1$
		typeSearchDialog.setMessage(Messages.getMessage(529));//$NON-NLS-1$

		// The first result is cast to IType; the search dialog was created with the TYPE search
		// constant, so its results are Java types.
		if (typeSearchDialog.open() == Window.OK) {
			typeSearchDialog.close();
			wizardDialog.close();
			return (IType) typeSearchDialog.getFirstResult();
		}
		
		typeSearchDialog.close();
		wizardDialog.close();
		return null;
	}
	
}
