/*
 * Builds a wizard page that edits an EMF enumeration: its name, its serializable flag, an ordered
 * list of literals and its annotations. A single ListDialogFieldAdapter is attached to all three
 * fields; the name field's handler reruns validatePage, and the literal list's add and edit
 * buttons open a LiteralDialog that checks the name and value against the other literals. Literals
 * live in the list field while the page is open, and applyChanges replaces the enum's literals
 * with the list's contents in list order. createControl makes an empty EEnum when no input was set
 * so the annotation panel has a target.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnnotationCopy;
import com.obvelin.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.ui.IJavaHelpContextIds;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.Separator;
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
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page for creating or editing an EMF enumeration.
 */
public class EnumWizardPage extends NewElementWizardPage {

	private static final String PAGE_NAME= "NewClassWizardPage"; //$NON-NLS-1$

	protected static final String TYPENAME_KEY= PAGE_NAME + ".typename"; //$NON-NLS-1$

	private StringDialogField nameField;

	private ListDialogField literalsField;

	private SelectionButtonDialogField serializableField;

	/**
	 * Result of the last name check; it is the only status the page shows.
	 */
	protected IStatus status;

	/**
	 * Enum being edited; null until setInput supplies one or createControl or applyChanges creates
	 * one.
	 */
	private EEnum enumType;

	protected AnnotationCopy editor;

	private IStructuredSelection selection;

	public EnumWizardPage() {
		super(PAGE_NAME);
		setTitle(Messages.getString(360));
		setDescription(Messages.getString(361));
		// One adapter, given this page, is the field listener for the name, the literals and the
		// serializable flag, and the list's button adapter.
		ListDialogFieldAdapter listener= new ListDialogFieldAdapter(this);
		this.nameField= new StringDialogField();
		this.nameField.setDialogFieldListener(listener);
		this.nameField.setLabelText(NewWizardMessages.NewTypeWizardPage_typename_label);

		EnumLiteralLabelProvider labelProvider = new EnumLiteralLabelProvider(this);
		// Button order matters: index 0 adds, 1 edits, 2 removes, 3 moves up and 4 moves down,
		// matching the indices set below and the cases in onListAction.
		String[] buttonLabels= { 
				Messages.getString(1287),
				Messages.getString(1288),
				Messages.getString(1289),
				Messages.getString(1290),
				Messages.getString(1291) };
		this.literalsField= new ListDialogField(listener, buttonLabels, labelProvider);
		this.literalsField.setDialogFieldListener(listener);
		this.literalsField.setLabelText(Messages.getString(382));
		// Remove, up and down are assigned to the list field itself, so onListAction only has to
		// handle add and edit.
		this.literalsField.setRemoveButtonIndex(2);
		this.literalsField.setUpButtonIndex(3);
		this.literalsField.setDownButtonIndex(4);
		// Edit starts disabled, before any literal is selected.
		literalsField.enableButton(1, false);

		this.serializableField= new SelectionButtonDialogField(SWT.CHECK);
		this.serializableField.setSelection(true);
		this.serializableField.setDialogFieldListener(listener);
		this.serializableField.setLabelText(Messages.getString(610));

		this.status= new StatusInfo();
	}

	public void setInput(EEnum anEnum, IStructuredSelection selection) {
		this.selection= selection;
		if (anEnum != null) {
			this.enumType= anEnum;
			applyClassifier(this.enumType);
			setTypeName(anEnum.getName(), true);
			setSerializable(anEnum.isSerializable());
			// The enum's own literal objects are put into the list, so edits made through the edit
			// button change them directly.
			EList literals= anEnum.getELiterals();
			literalsField.addElements(literals);
		}
		updateStatus(new IStatus[] { this.status });
	}

	protected void applyClassifier(EClassifier classifier) {
		if (classifier != null && classifier instanceof EEnum) {
			setTypeName(classifier.getName(), true);
		}
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite composite= new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		int nColumns= 3;
		GridLayout layout= new GridLayout();
		layout.numColumns= nColumns;
		composite.setLayout(layout);
		addNameFields(composite, nColumns);
		addListField(composite, nColumns);
		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, IJavaHelpContextIds.NEW_CLASS_WIZARD_PAGE);
		// Without an input enum a new EEnum is made here so the annotation panel has an object to
		// edit; applyChanges later fills this same object.
		if (this.enumType == null) {
			enumType= EcoreFactory.eINSTANCE.createEEnum();
		}
		AnnotationDetailsPanel panel= new AnnotationDetailsPanel(composite, SWT.NONE, enumType, false);
		// The panel spans all three columns but only stretches horizontally.
		GridData gd= new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan= nColumns;
		panel.getGroup().setLayoutData(gd);
		this.editor= panel.getModel();
	}

	private void addListField(Composite composite, int nColumns) {
		this.literalsField.doFillIntoGrid(composite, nColumns);
	}

	@Override
	public void setVisible(boolean visible) {
		// Focus goes to the name field each time the page becomes visible, before the parent shows
		// it.
		if (visible) {
			focusNameField();
		}
		super.setVisible(visible);
	}

	protected void addSeparator(Composite parent, int nColumns) {
		new Separator(SWT.SEPARATOR | SWT.HORIZONTAL).doFillIntoGrid(parent, nColumns, convertHeightInCharsToPixels(1));
	}

	protected void addNameFields(Composite composite, int nColumns) {
		this.nameField.doFillIntoGrid(composite, nColumns);
		DialogField.createEmptySpace(composite);
		this.serializableField.doFillIntoGrid(composite, nColumns);
		LayoutUtil.setWidthHint(this.nameField.getTextControl(null), getFieldWidth());
	}

	protected int getFieldWidth() {
		return convertWidthInCharsToPixels(40);
	}

	protected void focusNameField() {
		this.nameField.setFocus();
	}

	/**
	 * Only the name field triggers revalidation; changes to the literal list or the serializable
	 * box leave the status as it is.
	 */
	void onNameChanged(DialogField dialogField) {
		if (dialogField == this.nameField) {
			status= validatePage();
			refreshStatusFor(TYPENAME_KEY);
		}
	}

	/**
	 * Handles the list's add (0) and edit (1) buttons; any other index falls through to the
	 * default case.
	 */
	void onListAction(DialogField dialogField, int index) {
		if (dialogField == this.literalsField) {
			EEnumLiteral literal= null;
			switch (index) {
			case 0: /* add */
				// A cancelled dialog yields null and adds nothing.
				literal= createLiteral();
				if (literal != null)
					literalsField.addElement(literal);
				break;
			case 1: /* edit */
				// For each selected literal the dialog gets every other literal, so its own name
				// and value are not reported as duplicates. For example, editing B in [A = 0, B =
				// 1] passes only A, so keeping the value 1 is allowed.
				List elements= new ArrayList();
				for (Iterator itr= literalsField.getSelectedElements().iterator(); itr.hasNext();) {
					EEnumLiteral elem= (EEnumLiteral) itr.next();
					elements.clear();
					elements.addAll(literalsField.getElements());
					elements.remove(elem);
					LiteralDialog dialog= new LiteralDialog(this, UMLPlugin.getActiveShell(), elements);
					// create builds the dialog's fields, so it must run before setName and
					// setValue; those then replace the free value the dialog proposes.
					dialog.create();
					dialog.setName(elem.getName());
					dialog.setValue(elem.getValue());
					// On OK the literal object is changed in place; a cancelled edit leaves it
					// untouched.
					if (dialog.open() == Window.OK) {
						elem.setName(dialog.getName());
						elem.setValue(dialog.getValue());
					}

				}
				// Refresh redraws the labels so they show the new names and values.
				this.literalsField.refresh();
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Opens the literal dialog against all current literals and returns a new literal with the
	 * entered name and value, or null if the dialog is cancelled; the dialog proposes the lowest
	 * unused value.
	 */
	private EEnumLiteral createLiteral() {
		List elements= literalsField.getElements();
		LiteralDialog dialog= new LiteralDialog(this, UMLPlugin.getActiveShell(), elements);
		dialog.create();
		if (dialog.open() == Window.OK) {
			EEnumLiteral enumLiteral= EcoreFactory.eINSTANCE.createEEnumLiteral();
			enumLiteral.setName(dialog.getName());
			enumLiteral.setValue(dialog.getValue());
			return enumLiteral;
		}
		return null;
	}

	private void refreshStatus() {
		updateStatus(new IStatus[] { this.status });
	}

	/**
	 * The field name is not used; the status always comes from the last name check.
	 */
	protected void refreshStatusFor(String fieldName) {
		refreshStatus();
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

	public void setSerializable(boolean isSerializable) {
		this.serializableField.setSelection(isSerializable);
	}

	/**
	 * Same order of checks as the data type page: empty, dotted, then the classifier name check
	 * against the selection, whose errors are returned as they are, then Java type naming rules,
	 * where a warning still accepts the name. For example "Color.Red" stops at the qualified-name
	 * error.
	 */
	protected IStatus validatePage() {
		StatusInfo status= new StatusInfo();
		String typeName= getTypeName();
		// must not be empty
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

	/**
	 * Writes the page into the enum, creating one if createControl never ran. The list's elements
	 * are read before the enum's literals are cleared and the enum is then refilled from them, so
	 * literals removed from the list are dropped and the list order becomes the literal order.
	 */
	public void applyChanges(IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(NewWizardMessages.NewTypeWizardPage_operationdesc, 10);
		List elements= literalsField.getElements();
		if (this.enumType == null) {
			this.enumType= EcoreFactory.eINSTANCE.createEEnum();
		} else {
			this.enumType.getELiterals().clear();
		}
		this.enumType.setName(getTypeName());
		this.enumType.getELiterals().addAll(elements);
		this.enumType.setSerializable(isSerializable());
		// Annotations are committed only if the panel was created in createControl.
		if (editor != null) {
			editor.applyAnnotations();
		}
		monitor.done();
	}

	public EEnum getEnum() {
		return enumType;
	}

	public IRunnableWithProgress createRunnable() {
		return new EnumOperation(this);
	}

}
