/*
 * Wizard page for an EClass name, its interface and abstract flags, and an annotation editor.
 * initFromSelection or initFromEClass fill the fields from an existing EClass. Every field change
 * goes through one listener that revalidates the name and updates the page status. createControl
 * lays out the fields and creates a fresh EClass if none was given. applyToEClass, usually run
 * through createRunnable, writes the field values back into that EClass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.Separator;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * EClass type wizard page
 *
 */
public class EClassTypeWizardPage extends NewElementWizardPage {
	private static final String PAGE_NAME = "NewTypeWizardPage";
	/**
	 * Passed to revalidate on each field change, although revalidate ignores its argument.
	 */
	public static final String TYPENAME_PROPERTY = PAGE_NAME + ".typename";

	private StringDialogField typeNameField;

	private SelectionButtonDialogField interfaceButtonField;
	private SelectionButtonDialogField abstractButtonField;

	private EClass eClass;

	public EAnnotationContainer editorPanel;

	public IStatus typeNameStatus;
	public IStatus pendingStatus;

	private IStructuredSelection selection;

	public EClassTypeWizardPage() {
		super(PAGE_NAME);
		setTitle(Messages.getString(366));
		setDescription(Messages.getString(367));

		// One listener serves all three fields, so toggling a checkbox also revalidates the name.
		TypeNameFieldListener fl = new TypeNameFieldListener();

		typeNameField = new StringDialogField();
		typeNameField.setDialogFieldListener(fl);
		typeNameField.setLabelText(NewWizardMessages.NewTypeWizardPage_typename_label);

		interfaceButtonField = new SelectionButtonDialogField(SWT.CHECK);
		interfaceButtonField.setDialogFieldListener(fl);
		interfaceButtonField.setLabelText(Messages.getString(368));

		abstractButtonField = new SelectionButtonDialogField(SWT.CHECK);
		abstractButtonField.setDialogFieldListener(fl);
		abstractButtonField.setLabelText(Messages.getString(611));

		// Both statuses start as plain StatusInfo objects, which carry no error.
		typeNameStatus = new StatusInfo();
		pendingStatus = new StatusInfo();
	}

	public void initFromSelection(EClass eClass, IStructuredSelection selection) {
		this.selection = selection;

		// A null EClass leaves the fields empty, and createControl later supplies a new EClass.
		initFromEClass(eClass);

		updateStatus(new IStatus[] { typeNameStatus });
	}

	public void initFromEClass(EClass eClass) {
		if (eClass != null) {
			this.eClass = eClass;

			setTypeNameAndEnabled(eClass.getName(), true);
			interfaceButtonField.setSelection(eClass.isInterface());
			abstractButtonField.setSelection(eClass.isAbstract());
		}
	}

	/*
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		// Two grid columns; the EClass editor below spans both.
		int nColumns = 2;

		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		composite.setLayout(layout);

		layoutFields(composite, nColumns);

		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "org.eclipse.jdt.ui.new_class_wizard_page_context");

		// Until createControl runs, getEClassifier returns null whenever no EClass was supplied.
		if (eClass == null)
			eClass = EcoreFactory.eINSTANCE.createEClass();
		EClassEditorComposite comp = new EClassEditorComposite(composite, SWT.NONE, eClass, false);
		GridData grid = new GridData(GridData.FILL_BOTH);
		grid.horizontalSpan = nColumns;
		comp.getGroup().setLayoutData(grid);
		// editorPanel is set only here, so applyToEClass skips annotations if the control was
		// never created.
		editorPanel = comp.getElementWrapper();
	}

	/**
	 * Add separator to a composite.
	 */
	public void addSeparator(Composite composite, int columns) {
		Separator separator = new Separator(SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.doFillIntoGrid(composite, columns, convertHeightInCharsToPixels(1));
	}

	public void layoutFields(Composite composite, int nColumns) {
		typeNameField.doFillIntoGrid(composite, nColumns);
		DialogField.createEmptySpace(composite);
		interfaceButtonField.doFillIntoGrid(composite, nColumns);

		abstractButtonField.doFillIntoGrid(composite, nColumns);

		LayoutUtil.setWidthHint(typeNameField.getTextControl(null), getDefaultWidthPixels());
		LayoutUtil.setHorizontalGrabbing(typeNameField.getTextControl(null));
	}

	public int getDefaultWidthPixels() {
		// The name field gets a width hint of 40 average characters.
		return convertWidthInCharsToPixels(40);
	}

	/*
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		// Focus moves to the name field before the page becomes visible.
		if (visible)
			focusNameField();
		super.setVisible(visible);
	}

	/**
	 * Sets the focus to name field.
	 */
	public void focusNameField() {
		typeNameField.setFocus();
	}

	public void revalidate(String pageName) {
		// Only the name status feeds the page status.
		updateStatus(new IStatus[] { typeNameStatus });
	}

	/**
	 * Get class name
	 * 
	 * @return class name
	 */
	public String getTypeName() {
		return typeNameField.getText();
	}

	public void setTypeNameAndEnabled(String name, boolean canBeModified) {
		typeNameField.setText(name);
		typeNameField.setEnabled(canBeModified);
	}

	/**
	 * Checks run in order and stop at the first error: empty name, then TypeNameValidator, then
	 * any dot, then Java type-name rules. For "a.B", the qualified-name error is returned unless
	 * the validator already failed.
	 */
	public IStatus validateTypeName() {
		StatusInfo status = new StatusInfo();

		String typeName = getTypeName();
		// must not be empty
		if (typeName.length() == 0) {
			status.setError(NewWizardMessages.NewTypeWizardPage_error_EnterTypeName);
			return status;
		}

		IStatus val = TypeNameValidator.validateName(typeName, selection);
		if (val.getSeverity() == IStatus.ERROR) {
			return val;
		}

		if (typeName.indexOf('.') != -1) {
			status.setError(NewWizardMessages.NewTypeWizardPage_error_QualifiedName);
			return status;
		}

		IStatus typeNameStatus = JavaConventions.validateJavaTypeName(typeName);
		if (typeNameStatus.getSeverity() == IStatus.ERROR) {
			status.setError(NLS.bind(NewWizardMessages.NewTypeWizardPage_error_InvalidTypeName, typeNameStatus
					.getMessage()));
			return status;
		} else if (typeNameStatus.getSeverity() == IStatus.WARNING) {
			// A discouraged name yields a warning status, not an error.
			status.setWarning(NLS.bind(NewWizardMessages.NewTypeWizardPage_warning_TypeNameDiscouraged,
					typeNameStatus.getMessage()));
			// continue checking
		}

		return status;
	}

	/**
	 * Returns the EClassifier edited by this wizard page.
	 * 
	 * @return the edited EClass
	 */
	public EClassifier getEClassifier() {
		return eClass;
	}

	/**
	 * Applies the settings of this page to the EClass.
	 * 
	 * @param monitor the progress monitor
	 */
	public void applyToEClass(IProgressMonitor monitor) throws CoreException, InterruptedException {
		monitor.beginTask(NewWizardMessages.NewTypeWizardPage_operationdesc, 10);
		// Requires a non-null eClass, which initFromEClass or createControl provides.
		eClass.setName(getTypeName());
		eClass.setInterface(interfaceButtonField.isSelected());
		eClass.setAbstract(abstractButtonField.isSelected());

		if (editorPanel != null)
			editorPanel.applyAnnotations();
		monitor.done();
	}

	/**
	 * Creates the runnable that applies the settings of this page.
	 * 
	 * @return the created runnable
	 */
	public IRunnableWithProgress createRunnable() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					if (monitor == null) {
						// A missing monitor is replaced so applyToEClass can call it without
						// checks.
						monitor = UMLPlugin.NULL_MONITOR;
					}

					applyToEClass(monitor);
				} catch (CoreException e) {
					// CoreException is wrapped because run may only throw
					// InvocationTargetException or InterruptedException; InterruptedException
					// passes through unchanged.
					throw new InvocationTargetException(e);
				}
			}
		};
	}

	// ---- Change controller ---------------------------------------------------------------

	private class TypeNameFieldListener implements IDialogFieldListener {
		public void dialogFieldChanged(DialogField field) {
			// The new status is stored before revalidation so that updateStatus sees it.
			typeNameStatus = validateTypeName();
			revalidate(TYPENAME_PROPERTY);
		}

	}
}
