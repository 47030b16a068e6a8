/*
 * Wizard page that edits an Ecore EDataType's name, instance class and serializable flag, plus its
 * annotations through an embedded details panel. setInput loads an existing data type into the
 * fields, and createControl lays them out and creates an empty data type if none was given. All
 * three fields share one listener, which revalidates the type name on every change and refreshes
 * the page status. createOperation returns a runnable that writes the field values back into the
 * data type and applies the panel's annotations.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.Separator;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class NewDataTypeWizardPage extends NewElementWizardPage {

	private static final String PAGE_NAME = "NewTypeWizardPage"; //$NON-NLS-1$

	public static final String TYPE_NAME_KEY = "NewTypeWizardPage.typename"; //$NON-NLS-1$

	private StringDialogField typeNameField;

	private StringButtonDialogField instanceClassField;

	private SelectionButtonDialogField serializableField;

	/**
	 * Null until setInput supplies a type or createControl or createDataType creates one. Once
	 * set, it is the object the page writes into.
	 */
	private EDataType dataType;

	/**
	 * nameStatus is recomputed on every field change, and the page status shown is built from it
	 * alone.
	 */
	public IStatus nameStatus, instanceStatus;

	public IProject project;

	/**
	 * Set by createControl from the details panel. It is null before that, and createDataType then
	 * skips applying annotations.
	 */
	public AnnotationCopy modelEditor;
	private IStructuredSelection selection;

	/**
	 * Builds the dialog fields but no widgets. Controls exist only after createControl.
	 */
	public NewDataTypeWizardPage(IProject project) {
		super(PAGE_NAME);
		this.project = project;
        
		this.dataType = null;
        
		setTitle(Messages.getMessage(389));
		setDescription(Messages.getMessage(390));

		// One listener acts as both the change listener and the browse-button adapter for all
		// three fields.
		TypeNameListener typeNameListener = new TypeNameListener();
		typeNameField = new StringDialogField();
		typeNameField.setDialogFieldListener(typeNameListener);
		typeNameField
				.setLabelText(NewWizardMessages.NewTypeWizardPage_typename_label);

		instanceClassField = new StringButtonDialogField(typeNameListener);
		instanceClassField.setDialogFieldListener(typeNameListener);
		instanceClassField.setLabelText(Messages.getMessage(391));
		instanceClassField.setButtonLabel(Messages.getMessage(392));

		serializableField = new SelectionButtonDialogField(SWT.CHECK);
		// Checked by default. setClassifier overwrites it with the loaded type's flag.
		serializableField.setSelection(true);
		serializableField.setDialogFieldListener(typeNameListener);
		serializableField.setLabelText(Messages.getMessage(609));

		nameStatus = new StatusInfo();
		instanceStatus = new StatusInfo();
	}

	/**
	 * createControl creates a fresh type when dataType is still null, so the details panel edits
	 * the given type only if this runs first. A null argument keeps the current type.
	 */
	public void setInput(EDataType dataType, IStructuredSelection selection) {
		this.selection = selection;

		if (dataType != null) {
			this.dataType = dataType;
			setClassifier(dataType);
		}
		updateStatus(new IStatus[] { nameStatus });
	}

	public void setClassifier(EClassifier classifier) {
		if (classifier != null && classifier instanceof EDataType) {
			EDataType dataType = (EDataType) classifier;
			// The name field is filled and left editable.
			setTypeName(classifier.getName(), true);
			// A null instance class name is shown as an empty field.
			instanceClassField.setText(dataType.getInstanceClassName() == null ? "" : dataType.getInstanceClassName()); //$NON-NLS-1$
			setSerializable(dataType.isSerializable());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets
	 * .Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		// Three grid columns. Each dialog field fills one row across all of them, and the details
		// panel spans the same three.
		int nColumns = 3;

		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		composite.setLayout(layout);

		fillFields(composite, nColumns);

		setControl(composite);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"org.eclipse.jdt.ui.new_class_wizard_page_context"); //$NON-NLS-1$
		// type detail editor section
		if (dataType == null) {
			// Created here when setInput gave none, so the details panel always has a type to
			// edit.
			dataType = EcoreFactory.eINSTANCE.createEDataType();
		}
		AnnotationDetailsPanel detailsPanel = new AnnotationDetailsPanel(
				composite, SWT.NONE, dataType, false);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = nColumns;
		detailsPanel.getGroup().setLayoutData(data);
		modelEditor = detailsPanel.getModel();

	}

	public void addSeparator(Composite parent, int nColumns) {
		new Separator(SWT.SEPARATOR | SWT.HORIZONTAL)
				.doFillIntoGrid(parent, nColumns,
						convertHeightInCharsToPixels(1));
	}

	public void fillFields(Composite composite, int nColumns) {
		typeNameField.doFillIntoGrid(composite, nColumns);
		typeNameField.setFocus();
		instanceClassField.doFillIntoGrid(composite, nColumns);
		LayoutUtil.setWidthHint(instanceClassField.getTextControl(null),
				getFieldWidthHint());
		LayoutUtil.setHorizontalGrabbing(instanceClassField.getTextControl(null));
		serializableField.doFillIntoGrid(composite, nColumns);
	}

	public int getFieldWidthHint() {
		// Width hint for the instance class text, 40 average characters wide.
		return convertWidthInCharsToPixels(40);
	}

	// -------- UI creation ---------

	public void focusNameField() {
		typeNameField.setFocus();
	}

	private void handleTypeBrowse(DialogField field) {
		// Only the instance class field has a browse action, and other fields are ignored. A
		// cancelled search leaves the text unchanged.
		if (field == instanceClassField) {
			IType res = chooseInstanceType();
			if (res != null) {
				instanceClassField.setText(JavaModelUtil
						.getFullyQualifiedName(res));
			}
		}
	}

	// -------- DialogFieldListener
	private class TypeNameListener implements IDialogFieldListener,
			IStringButtonAdapter {

		public void changeControlPressed(DialogField field) {
			dispatchFieldChange(NewDataTypeWizardPage.this, field);
		}

		public void dialogFieldChanged(DialogField field) {
			// Fires for changes in any of the three fields, yet it only revalidates the type name.
			nameStatus = validateTypeName();
			onNameChanged(TYPE_NAME_KEY);
		}
	}

	public static void dispatchFieldChange(
			NewDataTypeWizardPage newDataTypeWizardPage, DialogField field) {
		newDataTypeWizardPage.handleTypeBrowse(field);
	}

	public void onNameChanged(String fieldName) {
		updateStatus(new IStatus[] { nameStatus });
	}

	// -------- update message ----------------

	public String getTypeName() {
		return typeNameField.getText();
	}

	public void setTypeName(String name, boolean canBeModified) {
		typeNameField.setText(name);
		typeNameField.setEnabled(canBeModified);
	}

	public boolean isSerializable() {
		return serializableField.isSelected();
	}

	public void setSerializable(boolean selection) {
		serializableField.setSelection(selection);
	}

	// ---- creation ----------------
	private IType chooseInstanceType() {
		// Opens a type search limited to this page's project. It returns the first selected type
		// on OK, or null when the dialog is cancelled.
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaProject project = JavaCore.create(this.project);
		IJavaSearchScope searchScope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { project });
		TypeSearchDialog typeSearchDialog = new TypeSearchDialog(workbench
				.getActiveWorkbenchWindow().getShell(), getWizard()
				.getContainer(), IJavaSearchConstants.TYPE, searchScope);
		typeSearchDialog.setTitle(Messages
				.getMessage(393));
		typeSearchDialog.setMessage(Messages
				.getMessage(394));

		if (typeSearchDialog.open() == TypeSearchDialog.OK) {
			typeSearchDialog.close();
			return (IType) typeSearchDialog.getFirstResult();
		}
		typeSearchDialog.close();
		return null;
	}

	/**
	 * Hook method that gets called to validate the type name.
	 */
	public IStatus validateTypeName() {

		// Checks run in order, and the first error wins: empty name, a dot, the classifier name
		// validator against the current selection, then Java type-name conventions. Example: "a.B"
		// stops at the dot check. A name the conventions only discourage, such as one starting
		// lowercase, gets a warning and still passes.
		StatusInfo status = new StatusInfo();
		String typeName = getTypeName();

		if (typeName.length() == 0) {
			status.setError(NewWizardMessages.NewTypeWizardPage_error_EnterTypeName);
			return status;
		}

		if (typeName.indexOf('.') != -1) {
			status.setError(NewWizardMessages.NewTypeWizardPage_error_QualifiedName);
			return status;
		}

		// validate name
		IStatus nameValidationStatus = ClassifierNameValidator.validate(
				typeName, selection);
		// On error the validator's own status is returned unchanged. Its warnings are dropped,
		// because the status built here is returned instead.
		if (nameValidationStatus.getSeverity() == IStatus.ERROR) {
			return nameValidationStatus;
		}

		IStatus val = JavaConventions.validateJavaTypeName(typeName);
		if (val.getSeverity() == IStatus.ERROR) {
			status
					.setError(NLS
							.bind(
									NewWizardMessages.NewTypeWizardPage_error_InvalidTypeName,
									val.getMessage()));
			return status;
		} else if (val.getSeverity() == IStatus.WARNING) {
			status
					.setWarning(NLS
							.bind(
									NewWizardMessages.NewTypeWizardPage_warning_TypeNameDiscouraged,
									val.getMessage()));
			// continue
		}

		return status;
	}

	public EDataType getDataType() {
		return dataType;
	}

	/**
	 * Creates the data type if it is still null, then copies each form value into it only when the
	 * value differs. An empty instance class field is written as an empty string even when the
	 * model held null, since "" never equals null.
	 */
	public void createDataType(IProgressMonitor monitor) throws CoreException,
			InterruptedException {
		monitor.beginTask(
				NewWizardMessages.NewTypeWizardPage_operationdesc, 10);
		if (dataType == null) {
			dataType = EcoreFactory.eINSTANCE.createEDataType();
		}
		String name = getTypeName();
		if (!name.equals(dataType.getName())) {
			dataType.setName(name);
		}
		String instanceClass = instanceClassField.getText();
		
		if (!instanceClass.equals(dataType.getInstanceClassName())) {
			dataType.setInstanceClassName(instanceClass);
		}
		if (dataType.isSerializable() != isSerializable()) {
			dataType.setSerializable(isSerializable());
		}
		// Annotations are applied only if createControl has run.
		if (modelEditor != null) {
			modelEditor.applyAnnotations();
		}
		monitor.done();
	}

	public IRunnableWithProgress createOperation() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				// A null monitor is replaced with the plugin's null monitor. CoreException is
				// wrapped because run may throw only InvocationTargetException or
				// InterruptedException.
				try {
					if (monitor == null) {
						monitor = UMLPlugin.nullMonitor;
					}
					createDataType(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				}
			}
		};
	}
}
