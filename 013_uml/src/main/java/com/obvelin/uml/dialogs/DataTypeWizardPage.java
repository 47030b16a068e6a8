/*
 * Builds a wizard page that edits an EMF data type's name, instance class and serializable flag,
 * plus its annotations through an embedded annotation panel. The constructor creates the three
 * fields with one shared listener, which revalidates the name on every change and routes the
 * browse button to a type chooser over the project. setInput loads an existing type into the
 * fields, createControl lays them out and makes a fresh EDataType when none was given, and
 * applyChanges, run through the operation from createRunnable, writes the form back into that
 * type. Only nameStatus feeds the status shown on the page.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnnotationCopy;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.utils.Migration_34;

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
import org.eclipse.jdt.internal.ui.IJavaHelpContextIds;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.Separator;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page for creating or editing an EMF data type.
 */
public class DataTypeWizardPage extends NewElementWizardPage {

	private static final String PAGE_NAME= "NewTypeWizardPage"; //$NON-NLS-1$
	protected static final String TYPENAME_KEY= PAGE_NAME + ".typename"; //$NON-NLS-1$
	private StringDialogField nameField;
	private StringButtonDialogField browseField;
	private SelectionButtonDialogField serializableField;
	/**
	 * Result of the last name validation; it starts as an empty StatusInfo, so the page shows no
	 * error before the first check.
	 */
	protected IStatus nameStatus;
	protected IStatus pageStatus;
	/**
	 * Type being edited; it stays null until setInput supplies one or createControl or
	 * applyChanges creates one.
	 */
	private EDataType dataType;
	protected IProject project;
	/**
	 * Annotation model of the panel built in createControl; it is null until then, so applyChanges
	 * skips annotations if the control was never created.
	 */
	protected AnnotationCopy editor;
	/**
	 * Selection given to setInput and passed on to ClassifierNameValidator when the name is
	 * checked.
	 */
	private IStructuredSelection selection;

	public DataTypeWizardPage(IProject project) {
		super(PAGE_NAME);
		this.project= project;
  this.dataType= null;
		setTitle(Messages.getString(389));
		setDescription(Messages.getString(390));
		// One listener serves all three fields, so a change in any of them reruns the name check.
		DataTypeFieldListener listener= new DataTypeFieldListener(this);
		this.nameField= new StringDialogField();
		this.nameField.setDialogFieldListener(listener);
		this.nameField.setLabelText(NewWizardMessages.NewTypeWizardPage_typename_label);
		// The listener is also this field's button adapter, so pressing Browse reaches
		// onFieldChanged.
		this.browseField= new StringButtonDialogField(listener);
		this.browseField.setDialogFieldListener(listener);
		this.browseField.setLabelText(Messages.getString(391));
		this.browseField.setButtonLabel(Messages.getString(392));
		this.serializableField= new SelectionButtonDialogField(SWT.CHECK);
		// New types default to serializable; setInput overrides this from an existing type.
		this.serializableField.setSelection(true);
		this.serializableField.setDialogFieldListener(listener);
		this.serializableField.setLabelText(Messages.getString(609));
		this.nameStatus= new StatusInfo();
		this.pageStatus= new StatusInfo();
	}

	/**
	 * Pass null to create a new type; the fields then keep their defaults and only the selection
	 * is stored.
	 */
	public void setInput(EDataType type, IStructuredSelection selection) {
		this.selection= selection;
		if (type != null) {
			this.dataType= type;
			applyClassifier(this.dataType);
		}
		updateStatus(new IStatus[] { this.nameStatus });
	}

	/**
	 * The name field stays editable. The instance class name goes into the browse field, empty
	 * when the type has none.
	 */
	protected void applyClassifier(EClassifier classifier) {
		if (classifier != null && classifier instanceof EDataType) {
			EDataType type= (EDataType) classifier;
			setTypeName(classifier.getName(), true);
			this.browseField.setText(type.getInstanceClassName() == null ? "" : type.getInstanceClassName()); //$NON-NLS-1$
			setSerializable(type.isSerializable());
		}
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite= new Composite(parent, SWT.NONE);
		int nColumns= 3;
		GridLayout layout= new GridLayout();
		layout.numColumns= nColumns;
		composite.setLayout(layout);
		addFields(composite, nColumns);
		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, IJavaHelpContextIds.NEW_CLASS_WIZARD_PAGE);
		// Without an input type a new EDataType is made here so the annotation panel has an object
		// to edit; applyChanges later fills this same object.
		if (this.dataType == null) {
			dataType= EcoreFactory.eINSTANCE.createEDataType();
		}
		// The panel spans all three columns and fills the remaining space; its model is kept so
		// applyChanges can commit the annotations.
		AnnotationDetailsPanel panel= new AnnotationDetailsPanel(composite, SWT.NONE, dataType, false);
		GridData gd= new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan= nColumns;
		panel.getGroup().setLayoutData(gd);
		this.editor= panel.getModel();
	}

	protected void addSeparator(Composite parent, int nColumns) {
		new Separator(SWT.SEPARATOR | SWT.HORIZONTAL).doFillIntoGrid(parent, nColumns, convertHeightInCharsToPixels(1));
	}

	protected void addFields(Composite composite, int nColumns) {
		this.nameField.doFillIntoGrid(composite, nColumns);
		this.nameField.setFocus();
		this.browseField.doFillIntoGrid(composite, nColumns);
		this.serializableField.doFillIntoGrid(composite, nColumns);
		// The instance class text gets a width of about 40 characters and takes any spare
		// horizontal space.
		LayoutUtil.setWidthHint(this.browseField.getTextControl(null), getFieldWidth());
		LayoutUtil.setHorizontalGrabbing(this.browseField.getTextControl(null));
	}

	protected int getFieldWidth() {
		return convertWidthInCharsToPixels(40);
	}

	protected void focusNameField() {
		this.nameField.setFocus();
	}

	/**
	 * Opens a type chooser when the browse button of the instance class field is pressed.
	 */
	void onFieldChanged(DialogField dialogField) {
		// Only the browse field's button opens the chooser; any other field that arrives here is
		// ignored.
		if (dialogField == this.browseField) {
			IType type= chooseType();
			// A cancelled chooser returns null and leaves the field text as it was.
			if (type != null) {
				Migration_34.usage();
				this.browseField.setText(JavaModelHelper.getElementName(type));
			}
		}
	}

	/**
	 * The field name is not used; the page status is always rebuilt from the last name check
	 * alone.
	 */
	protected void refreshStatus(String fieldName) {
		updateStatus(new IStatus[] { nameStatus });
	}

	public String getTypeName() {
		return this.nameField.getText();
	}

	public void setTypeName(String typename, boolean canBeModified) {
		this.nameField.setText(typename);
		this.nameField.setEnabled(canBeModified);
	}

	public boolean isSerializable() {
		return this.serializableField.isSelected();
	}

	public void setSerializable(boolean val) {
		this.serializableField.setSelection(val);
	}

	/**
	 * Shows a type chooser limited to the Java elements of this page's project and returns the
	 * first chosen type, or null when the dialog ends with anything other than OK.
	 */
	private IType chooseType() {
		IWorkbench workbench= UMLPlugin.getDefault().getWorkbench();
		IJavaProject jproject= JavaCore.create(project);
		IJavaSearchScope scope= SearchEngine.createJavaSearchScope(new IJavaElement[] { jproject });
		OpenTypeScopeDialog dialog= new OpenTypeScopeDialog(
				workbench.getActiveWorkbenchWindow().getShell(), this.getWizard().getContainer(), IJavaSearchConstants.TYPE, scope);
		dialog.setTitle(Messages.getString(393));
		dialog.setMessage(Messages.getString(394));
		if (dialog.open() == Window.OK) {
			dialog.close();
			return (IType) dialog.getFirstResult();
		}
		dialog.close();
		return null;
	}

	/**
	 * Checks the name in a fixed order and stops at the first error: empty, then containing a dot,
	 * then the classifier name check against the selection, then Java type naming rules. For
	 * example "a.B" fails as a qualified name before any other check runs. Only an error from the
	 * classifier name check is returned; its warnings are dropped, while a Java naming warning is
	 * kept and the name is still accepted.
	 */
	protected IStatus validatePage() {
		StatusInfo status= new StatusInfo();
		String typeName= getTypeName();
		if (typeName.length() == 0) {
			status.setError(NewWizardMessages.NewTypeWizardPage_error_EnterTypeName);
			return status;
		}
		if (typeName.indexOf('.') != -1) {
			status.setError(NewWizardMessages.NewTypeWizardPage_error_QualifiedName);
			return status;
		}
		IStatus nameCheck= ClassifierNameValidator.validateName(typeName, selection);
		if (nameCheck.getSeverity() == IStatus.ERROR)
			return nameCheck;

		IStatus val= JavaConventions.validateJavaTypeName(typeName);
		if (val.getSeverity() == IStatus.ERROR) {
			status.setError(NLS.bind(NewWizardMessages.NewTypeWizardPage_error_InvalidTypeName, val.getMessage()));
			return status;
		} else if (val.getSeverity() == IStatus.WARNING)
			status.setWarning(NLS.bind(NewWizardMessages.NewTypeWizardPage_warning_TypeNameDiscouraged, val.getMessage()));
		return status;
	}

	public EDataType getDataType() {
		return this.dataType;
	}

	/**
	 * Writes the form into the type, creating one if createControl never ran, and sets only the
	 * attributes whose form values differ from the current ones; annotations are committed last.
	 */
	public void applyChanges(IProgressMonitor monitor) throws CoreException {
		// Opens a task of 10 units that done closes without any intermediate progress.
		monitor.beginTask(NewWizardMessages.NewTypeWizardPage_operationdesc, 10);
		if (this.dataType == null) {
			this.dataType= EcoreFactory.eINSTANCE.createEDataType();
		}
		String typeName= getTypeName();
		if (!typeName.equals(this.dataType.getName())) {
			this.dataType.setName(typeName);
		}
		// An empty browse field gives an empty string here, which does not equal a null instance
		// class name and so is written to the type.
		String clsName= this.browseField.getText();
		if (!clsName.equals(this.dataType.getInstanceClassName())) {
			this.dataType.setInstanceClassName(clsName);
		}
		if (this.dataType.isSerializable() != isSerializable()) {
			this.dataType.setSerializable(isSerializable());
		}
		if (this.editor != null) {
			this.editor.applyAnnotations();
		}
		monitor.done();
	}

	/**
	 * The returned operation calls applyChanges, so the wizard can run it with a progress monitor.
	 */
	public IRunnableWithProgress createRunnable() {
		return new DataTypeOperation(this);
	}

}
