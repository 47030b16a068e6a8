/*
 * Wizard page that creates or edits an Ecore EDataType: a name field, an instance class field with
 * a browse button and a serializable check box sit above an EClassEditorComposite for the type's
 * details. Every field change re-runs name validation through the shared FieldListener and updates
 * the page status. Callers may seed the page with an existing type through initializeFromSelection
 * before createControl; createControl makes a fresh EDataType if none was given. On finish,
 * getFinishRunnable runs applyChanges, which copies the field values into the data type and
 * applies the editor's annotations.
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
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class NewDataTypeWizardPage extends NewElementWizardPage
{
	/**
	 * Passed to revalidate as the changed field's name; revalidate does not read it.
	 */
	public static final String typeNameKey = "NewTypeWizardPage.typename";

	private static final String pageName = "NewTypeWizardPage";

	private StringDialogField typeNameField;

	private StringButtonDialogField instanceClassField;

	private SelectionButtonDialogField serializableField;

	// the created type
	private EDataType dataType;

	/**
	 * Holds the result of the latest validateName call, replaced on every field change, and is the
	 * only status passed to updateStatus.
	 */
	public IStatus nameStatus;

	public IStatus typeStatus;

	public IProject project;

	/**
	 * Set by createControl; until then it is null and applyChanges skips applying annotations.
	 */
	public TypeEditorPanel propertyEditor;

	/**
	 * Handed to TypeNameValidator together with the name during validation.
	 */
	private IStructuredSelection selection;

	public NewDataTypeWizardPage(IProject project)
	{
		super(pageName);
		this.project = project;
		this.dataType = null;
		setTitle(Messages.getString(389));
		setDescription(Messages.getString(390));

		// One listener serves as change listener for all three fields and as the browse-button
		// adapter of the instance class field.
		FieldListener adapter = new FieldListener();
		typeNameField = new StringDialogField();
		typeNameField.setDialogFieldListener(adapter);
		typeNameField
				.setLabelText(NewWizardMessages.NewTypeWizardPage_typename_label);

		instanceClassField = new StringButtonDialogField(adapter);
		instanceClassField.setDialogFieldListener(adapter);
		instanceClassField.setLabelText(Messages.getString(391)); //$NON-NLS-1$
		instanceClassField.setButtonLabel(Messages.getString(392));

		serializableField = new SelectionButtonDialogField(SWT.CHECK);
		// New types start serializable unless setSerializable is called or the user clears the
		// box.
		serializableField.setSelection(true);
		serializableField.setDialogFieldListener(adapter);
		serializableField.setLabelText(Messages.getString(609));

		nameStatus = new StatusInfo();
		typeStatus = new StatusInfo();
	}

	public void initializeFromSelection(EDataType classpath,
			IStructuredSelection selection)
	{
		this.selection = selection;
		// A null type leaves dataType null, so createControl or applyChanges will create a new
		// one.
		if (classpath != null)
		{
			this.dataType = classpath;
			initFromClassifier(dataType);
		}

		// Only nameStatus feeds the page status; typeStatus is not included.
		updateStatus(new IStatus[] { nameStatus });
	}

	public void initFromClassifier(EClassifier c)
	{
		if (c != null && c instanceof EDataType)
		{
			EDataType dataType = (EDataType) c;
			// Passing true keeps the name field editable for an existing type.
			setTypeName(c.getName(), true);
			instanceClassField.setText(dataType.getInstanceClassName());
		}
	}

	/**
	 * @param parent
	 *            the parent composite
	 */
	public void createControl(Composite parent)
	{
		initializeDialogUnits(parent);

		// top composite
		Composite composite = new Composite(parent, SWT.NONE);
		// Three columns match the label, text and button cells each dialog field fills; the editor
		// below spans all of them.
		int nColumns = 3;
		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		composite.setLayout(layout);

		// create UI elements
		createFieldControls(composite, nColumns);

		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"org.eclipse.jdt.ui.new_class_wizard_page_context");

		// A fresh EDataType is created only when no type was supplied, so the editor composite
		// always has a model to edit.
		if (dataType == null)
			dataType = EcoreFactory.eINSTANCE.createEDataType();

		// editor for the data type details
		EClassEditorComposite dataTypeEditor = new EClassEditorComposite(
				composite, SWT.NONE, dataType, false);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = nColumns;
		dataTypeEditor.getGroup().setLayoutData(data);
		propertyEditor = dataTypeEditor.getElementWrapper();
	}

	/**
	 * Utility method to add a small vertical space.
	 */
	public void addSeparator(Composite parent, int nColumns)
	{
		Separator separator = new Separator(SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.doFillIntoGrid(parent, nColumns,
				convertHeightInCharsToPixels(1));
	}

	/**
	 * Creates UI elements for the wizard page.
	 * 
	 * @param composite
	 *            the parent composite control
	 * @param nColumns
	 *            the number of columns for the filed editors
	 */
	public void createFieldControls(Composite composite, int nColumns)
	{
		// create UI elements for name field
		typeNameField.doFillIntoGrid(composite, nColumns);
		typeNameField.setFocus();

		// create UI elements for instance class field
		instanceClassField.doFillIntoGrid(composite, nColumns);
		// create UI elements for serializable field
		serializableField.doFillIntoGrid(composite, nColumns);

		// update the target text field
		LayoutUtil.setWidthHint(instanceClassField.getTextControl(null),
				getFieldWidth());
		// Together with the 40-character width hint set just above, horizontal grabbing lets the
		// text widen with the dialog.
		LayoutUtil.setHorizontalGrabbing(instanceClassField.getTextControl(null));
	}

	public int getFieldWidth()
	{
		return convertWidthInCharsToPixels(40);
	}

	public void focusTypeName()
	{
		typeNameField.setFocus();
	}

	private void browseType(DialogField control)
	{
		IType type = null;
		// Only the instance class field has a browse button; a press from any other field does
		// nothing.
		if (control == instanceClassField)
		{
			type = chooseType();
			// A cancelled chooser returns null and leaves the current text unchanged.
			if (type != null)
			{
				instanceClassField.setText(JavaModelUtil
						.getFullyQualifiedName(type));
			}
		}
	}

	// ---- validation ----------

	public void revalidate(String changedFieldName)
	{
		updateStatus(new IStatus[] { nameStatus });
	}

	/**
	 * Returns the text of the type input field.
	 * 
	 * @return the type name
	 */
	public String getTypeName()
	{
		return typeNameField.getText();
	}

	/**
	 * Sets the type name input field's text to the given value.
	 */
	public void setTypeName(String name, boolean canBeModified)
	{
		typeNameField.setText(name);
		typeNameField.setEnabled(canBeModified);
	}

	public boolean isSerializable()
	{
		return serializableField.isSelected();
	}

	public void setSerializable(boolean value)
	{
		serializableField.setSelection(value);
	}

	private IType chooseType()
	{

		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IJavaSearchScope searchScope = null;

		IProject proj = project;
		// The search scope is built from the Java project of the page's project.
		IJavaProject jproj = JavaCore.create(proj);
		IJavaElement elems[] = new IJavaElement[1];
		elems[0] = jproj;

		searchScope = SearchEngine.createJavaSearchScope(elems);

		int style = 0;
		ProjectTypeSelectionDialog sd = new ProjectTypeSelectionDialog(workbench
				.getActiveWorkbenchWindow().getShell(), getWizard()
				.getContainer(), style, searchScope);

		sd.setTitle(Messages.getString(393)); //$NON-NLS-1$
		sd.setMessage(Messages.getString(394)); //$NON-NLS-1$
		int result = sd.open();

		// Any result other than OK, such as cancel, closes the dialog and returns null.
		if (result != IDialogConstants.OK_ID)
		{
			sd.close();
			return null;
		}
		// Only the first selected type is used.
		IType type = (IType) sd.getFirstResult();

		sd.close();

		return type;
	}

	/**
	 * Validates the type name and returns the status of the validation.
	 */
	public IStatus validateName()
	{

		StatusInfo status = new StatusInfo();

		String sName = getTypeName();
		// Checks run in order and the first error returns: empty name, a dot in the name,
		// TypeNameValidator, then Java naming rules; for example "a.B" fails at the dot check
		// before any other test.
		if (sName.length() == 0)
		{
			status
					.setError(NewWizardMessages.NewTypeWizardPage_error_EnterTypeName);
			return status;
		}
		if (sName.indexOf('.') != -1)
		{
			status
					.setError(NewWizardMessages.NewTypeWizardPage_error_QualifiedName);
			return status;
		}

		IStatus val = TypeNameValidator.validate(sName, selection);
		// Only an error from TypeNameValidator stops here; a warning or info status from it is
		// dropped.
		if (val.getSeverity() == IStatus.ERROR)
		{
			return val;
		}

		IStatus javaFormatStatus = JavaConventions.validateJavaTypeName(sName);
		if (javaFormatStatus.getSeverity() == IStatus.ERROR)
		{
			status.setError(NLS.bind(
					NewWizardMessages.NewTypeWizardPage_error_InvalidTypeName,
					javaFormatStatus.getMessage()));
			return status;
		}
		else if (javaFormatStatus.getSeverity() == IStatus.WARNING)
		{
			// A legal but discouraged name, such as one starting with a lower-case letter, gives a
			// warning status instead of an error.
			status
					.setWarning(NLS
							.bind(
									NewWizardMessages.NewTypeWizardPage_warning_TypeNameDiscouraged,
									javaFormatStatus.getMessage()));
		}

		return status;
	}

	public void applyChanges(IProgressMonitor monitor) throws CoreException,
			InterruptedException
	{
		monitor
				.beginTask(
						NewWizardMessages.NewTypeWizardPage_operationdesc, 10); 
		// dataType is still null when createControl never ran and no type was given.
		if (dataType == null)
		{
			dataType = EcoreFactory.eINSTANCE.createEDataType();
		}

		String newDataTypeName = getTypeName();
		// Each property is written only when it differs, so unchanged values cause no set call on
		// the EMF object.
		if (!newDataTypeName.equals(dataType.getName()))
			dataType.setName(newDataTypeName);

		String instanceName = instanceClassField.getText();
		// If the type has no instance class name, equals(null) is false and the field text, even
		// an empty string, is written.
		if (!instanceName.equals(dataType.getInstanceClassName()))
			dataType.setInstanceClassName(instanceName);

		if (dataType.isSerializable() != isSerializable())
			dataType.setSerializable(isSerializable());

		// Annotations are applied only when createControl has built the editor.
		if (propertyEditor != null)
			propertyEditor.applyAnnotations();
		monitor.done();
	}

	public IRunnableWithProgress getFinishRunnable()
	{
		return new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException
			{
				try
				{
					// A null monitor is replaced by the plugin's default so applyChanges can use
					// it without checks.
					if (monitor == null)
					{
						monitor = UMLPlugin.defaultMonitor;
					}
					applyChanges(monitor);
				}
				catch (CoreException e)
				{
					// CoreException is wrapped because IRunnableWithProgress.run may throw only
					// InvocationTargetException or InterruptedException.
					throw new InvocationTargetException(e);
				}
			}
		};
	}

	public EDataType getDataType()
	{
		// Null until initializeFromSelection supplies a type or createControl or applyChanges
		// creates one.
		return dataType;
	}

	private class FieldListener implements IDialogFieldListener,
			IStringButtonAdapter
	{

		// ---------- IDialogFieldListener --------

		public void dialogFieldChanged(DialogField field)
		{
			// Any field change, including the instance class or serializable field, re-validates
			// only the name.
			nameStatus = validateName();
			revalidate(typeNameKey);
		}

		// ---------- IStringButtonAdapter --------

		public void changeControlPressed(DialogField field)
		{
			browseType(field);
		}
	}
}
