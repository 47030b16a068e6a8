/*
 * Wizard page that edits an EClass's name, interface flag and abstract flag, plus its annotations
 * through an embedded details panel. initialize copies an existing class into the fields. Every
 * change to any of the three fields goes through TypeNameChangeListener, which revalidates the
 * name and refreshes the page status. Nothing is written to the class until applyToEClass runs,
 * normally through the runnable from getRunnable; it copies the field values back and applies the
 * panel's annotations.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnnotationCopy;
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

public class NewEClassWizardPage extends NewElementWizardPage {

    private static final String PAGE_NAME = "NewTypeWizardPage"; //$NON-NLS-1$

    // -------- UI widgets --------

    protected static final String TYPENAME_KEY = PAGE_NAME + ".typename"; //$NON-NLS-1$

    private StringDialogField nameField;
    private SelectionButtonDialogField interfaceButton;
    private SelectionButtonDialogField abstractButton;
    /**
     * The class being edited; it stays null until initialize supplies one or createControl creates
     * an empty one.
     */
    private EClass eClass;
    protected AnnotationCopy classPanel;
    /**
     * Result of the latest name check, written by TypeNameChangeListener and passed to
     * updateStatus.
     */
    protected IStatus nameStatus;
    protected IStatus typeStatus;
    /**
     * Passed to ClassifierNameValidator when a changed name is checked.
     */
    private IStructuredSelection selection;

    public NewEClassWizardPage() {
        super(PAGE_NAME);

        setTitle(Messages.getString(366));
        setDescription(Messages.getString(367));

        // One listener serves all three fields, so toggling a checkbox also reruns name
        // validation.
        TypeNameChangeListener listener = new TypeNameChangeListener(this);
        // create and configure the widgets
        nameField = new StringDialogField();
        nameField.setDialogFieldListener(listener);
        nameField.setLabelText(NewWizardMessages.NewTypeWizardPage_typename_label);

        interfaceButton = new SelectionButtonDialogField(SWT.CHECK);
        interfaceButton.setDialogFieldListener(listener);
        interfaceButton.setLabelText(Messages.getString(368));

        abstractButton = new SelectionButtonDialogField(SWT.CHECK);
        abstractButton.setDialogFieldListener(listener);
        abstractButton.setLabelText(Messages.getString(611));

        nameStatus = new StatusInfo();
        typeStatus = new StatusInfo();
    }

    /**
     * Call this before createControl to edit an existing class; otherwise createControl makes a
     * new empty one. A null class leaves the fields and the current class as they were.
     */
    public void initialize(EClass eClass, IStructuredSelection selection) {
        this.selection = selection;
        setEClass(eClass);
        updateStatus(new IStatus[] {
            nameStatus
        });
    }

    protected void setEClass(EClass eClass) {
        if (eClass != null) {
            this.eClass = eClass;
            // The name field stays editable, so an existing class can be renamed.
            setTypeName(eClass.getName(), true);
            interfaceButton.setSelection(eClass.isInterface());
            abstractButton.setSelection(eClass.isAbstract());
        }
    }

    public void createControl(Composite parent) {
        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NONE);
        int nColumns = 2;

        GridLayout layout = new GridLayout();
        layout.numColumns = nColumns;
        composite.setLayout(layout);

        createNameControls(composite, nColumns);

        setControl(composite);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "org.eclipse.jdt.ui.new_class_wizard_page_context"); //$NON-NLS-1$
        // A fresh EClass is made only when none was given, so the annotation panel always has a
        // target; applyToEClass later fills this same instance.
        if (eClass == null) {
            eClass = EcoreFactory.eINSTANCE.createEClass();
        }
        AnnotationDetailsPanel detailsPanel = new AnnotationDetailsPanel(composite, SWT.NONE, eClass, false);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = nColumns;
        detailsPanel.getGroup().setLayoutData(gd);
        // Until the controls exist, classPanel is null and applyToEClass skips the annotations.
        classPanel = detailsPanel.getModel();

    }

    protected void createSeparator(Composite composite, int nColumns) {
        (new Separator(SWT.SEPARATOR | SWT.HORIZONTAL)).doFillIntoGrid(composite,
                nColumns, convertHeightInCharsToPixels(1));
    }

    /**
     * Creates the controls for the type name field and the interface and abstract check boxes.
     * 
     * @param nColumns
     *            number of columns in parent
     */
    protected void createNameControls(Composite composite, int nColumns) {
        nameField.doFillIntoGrid(composite, nColumns);
        DialogField.createEmptySpace(composite);
        interfaceButton.doFillIntoGrid(composite, nColumns);
        abstractButton.doFillIntoGrid(composite, nColumns);

        LayoutUtil.setWidthHint(nameField.getTextControl(null), getNameFieldWidth());
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));
    }

    protected int getNameFieldWidth() {
        return convertWidthInCharsToPixels(40);
    }

    @Override
    public void setVisible(boolean visible) {
        // Focus goes to the name field before the page is shown, so typing starts there.
        if (visible)
            setInitialFocus();
        super.setVisible(visible);
    }

    protected void setInitialFocus() {
        nameField.setFocus();
    }

    protected void onNameChanged(String fieldName) {
        // The page status is built from the name status alone.
        updateStatus(new IStatus[] {
            nameStatus
        });
    }

    /**
     * Returns the content of the type name field.
     */
    public String getTypeName() {
        return nameField.getText();
    }

    /**
     * Sets the content of the type name field.
     */
    public void setTypeName(String name, boolean canBeModified) {
        nameField.setText(name);
        // canBeModified only toggles whether the user can edit the field.
        nameField.setEnabled(canBeModified);
    }

    // ------ validation --------

    /**
     * Hook method that gets called when the type name has changed. The method validates the type
     * name and returns the status of the validation.
     * <p>
     * Subclasses may extend this method to perform their own validation.
     * </p>
     * 
     * @return the status of the validation
     */
    protected IStatus validateName() {
        // Checks run in order and return at the first error: an empty name; a clash check by
        // ClassifierNameValidator, only when the name differs from the edited class's own; any
        // dot; then Java type name rules, whose warnings are kept as warnings. For example, an
        // unchanged "Order" skips the clash check, and a dotted name that passes it still fails as
        // qualified.
        StatusInfo status = new StatusInfo();
        String typeName = getTypeName();
        if (typeName.length() == 0) {
            status.setError(NewWizardMessages.NewTypeWizardPage_error_EnterTypeName);
            return status;
        }

        // Skipping the clash check for the current name keeps an unchanged name from colliding
        // with the class itself.
        if ((eClass == null) || (!typeName.equals(eClass.getName()))) {
            IStatus typeNameStatus = ClassifierNameValidator.validateName(typeName, selection);
            if (typeNameStatus.getSeverity() == IStatus.ERROR)
                return typeNameStatus;
        }
        if (typeName.indexOf('.') != -1) {
            status.setError(NewWizardMessages.NewTypeWizardPage_error_QualifiedName);
            return status;
        }

        IStatus val = JavaConventions.validateJavaTypeName(typeName);
        if (val.getSeverity() == IStatus.ERROR) {
            status.setError(NLS.bind(NewWizardMessages.NewTypeWizardPage_error_InvalidTypeName, val.getMessage()));
            return status;
        } else if (val.getSeverity() == IStatus.WARNING) {
            status.setWarning(NLS.bind(NewWizardMessages.NewTypeWizardPage_warning_TypeNameDiscouraged,
                    val.getMessage()));
        }

        return status;
    }

    // -------- creation ----------------------------------

    public EClassifier getEClassifier() {
        return eClass;
    }

    public void applyToEClass(IProgressMonitor monitor) throws CoreException {

        // The class must already be set by initialize or createControl, and the monitor must be
        // non-null; CreateEClassRunnable substitutes one when it is given none.
        monitor.beginTask(NewWizardMessages.NewTypeWizardPage_operationdesc, 10);
        eClass.setName(getTypeName());
        eClass.setInterface(interfaceButton.isSelected());
        eClass.setAbstract(abstractButton.isSelected());
        if (classPanel != null) {
            classPanel.applyAnnotations();
        }

        monitor.done();
    }

    public IRunnableWithProgress getRunnable() {
        // Each call returns a new runnable bound to this page.
        return new CreateEClassRunnable(this);
    }
}
