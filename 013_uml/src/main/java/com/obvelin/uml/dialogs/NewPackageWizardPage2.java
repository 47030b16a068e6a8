/*
 * Wizard page that takes a package name and annotations for an EMF EPackage and writes both into
 * that package on commit. The constructor attaches a PackageNameFieldListener to the name field.
 * Each edit makes the listener validate the name into the shared status field and then call
 * onFieldChanged, which shows that status on the page. createControl builds the name field and an
 * annotation panel bound to the EPackage, creating the EPackage if it doesn't exist yet.
 * commitPackage runs through the CommitPackageRunnable from createRunnable and reads that
 * EPackage, so createControl has to run first.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AnnotationCopy;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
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

public class NewPackageWizardPage2 extends NewElementWizardPage {
    private static final String PAGE_NAME = "NewPackageWizardPage";//$NON-NLS-1$

    protected static final String DIALOG_SETTINGS_KEY = "NewPackageWizardPage.package";//$NON-NLS-1$

    private StringDialogField packageField;

    /**
     * Only createControl assigns this, so getPackage returns null and commitPackage fails if they
     * are called before the control is built.
     */
    private EPackage ePackage;

    /**
     * Last result of validatePackageName, written by PackageNameFieldListener; until the first
     * edit it is the initial StatusInfo set in the constructor.
     */
    protected IStatus status;

    /**
     * Annotation model of the panel built in createControl; it stays null until then, which is why
     * commitPackage checks it.
     */
    protected AnnotationCopy model;

    public NewPackageWizardPage2() {
        super(PAGE_NAME);
        setTitle(Messages.getString(369));
        setDescription(Messages.getString(370));
        PackageNameFieldListener pa = new PackageNameFieldListener(this);
        packageField = new StringDialogField();
        packageField.setDialogFieldListener(pa);
        packageField.setLabelText(NewWizardMessages.NewTypeWizardPage_package_label);
        status = new StatusInfo();
    }

    public void initFromSelection(IStructuredSelection selection) {
        ENamedElement element = null;

        // With a null element initFromElement returns at once, and setPackage then sets the name
        // field to an empty string.
        initFromElement(element);
        this.setPackage((EPackage) element, true);
        updateStatus(new IStatus[] { status });
    }

    /**
     * Only an EPackage fills the name field; null or any other element type leaves the page
     * unchanged.
     */
    protected void initFromElement(ENamedElement element) {
        if (element == null) {
            return;
        }
        if (element instanceof EPackage) {
            setPackage((EPackage) element, true);
        }
    }

    public void createControl(Composite parent) {
        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NONE);
        int nColumns = 2;
        GridLayout layout = new GridLayout();
        layout.numColumns = nColumns;
        composite.setLayout(layout);

        // create the UI

        createPackageField(composite, nColumns);

        setControl(composite);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "org.eclipse.jdt.ui.new_package_wizard_page_context");//$NON-NLS-1$
        // The annotation panel needs a package to edit, so one is created here when none exists;
        // commitPackage later names this same object.
        if (ePackage == null) {
            ePackage = EcoreFactory.eINSTANCE.createEPackage();
        }
        AnnotationDetailsPanel ap = new AnnotationDetailsPanel(composite, 0, ePackage, false);
        GridData data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = nColumns;
        ap.getGroup().setLayoutData(data);
        model = ap.getModel();
    }

    protected void createSeparator(Composite composite, int nColumns) {
        (new Separator(SWT.SEPARATOR | SWT.HORIZONTAL)).doFillIntoGrid(composite, nColumns, convertHeightInCharsToPixels(1));
    }

    protected void createPackageField(Composite composite, int nColumns) {
        packageField.doFillIntoGrid(composite, nColumns);
        DialogField.createEmptySpace(composite);
        // The width hint is 40 average characters, converted to pixels for the dialog font.
        LayoutUtil.setWidthHint(packageField.getTextControl(null), getFieldWidth());
        LayoutUtil.setHorizontalGrabbing(packageField.getTextControl(null));
    }

    protected int getFieldWidth() {
        return convertWidthInCharsToPixels(40);
    }

    protected void focusPackageField() {
        packageField.setFocus();
    }

    /**
     * Nothing is revalidated here: updateStatus shows the status last stored by the listener, so
     * status must be refreshed before this call.
     */
    protected void onFieldChanged(String fieldName) {

        updateStatus(new IStatus[] { status });
    }

    public String getPackageName() {
        return packageField.getText();
    }
    
    /**
     * Only the name field text changes; a null package yields an empty name and leaves ePackage as
     * it is.
     */
    public void setPackage(EPackage ep, boolean b) {
        String text = "";//$NON-NLS-1$
        if (ep != null) {
            text = ep.getName();
        }
        packageField.setText(text);
    }

    /**
     * The checks run in order and return on the first error: empty name, then any dot, then Java
     * package-name rules. For example, "a.b" fails at the dot check even though Java would accept
     * it, and a name JavaConventions only discourages, such as "Foo", is kept as a warning.
     */
    protected IStatus validatePackageName() {
        StatusInfo status = new StatusInfo();
        String packName = getPackageName();
        if (packName.length() == 0) {
            status.setError(NewWizardMessages.NewPackageWizardPage_error_EnterName);
            return status;
        } else if (packName.indexOf('.') != -1) {
        	status.setError(NLS.bind(NewWizardMessages.NewPackageWizardPage_error_InvalidPackageName, packName));
        	return status;
        } else {
            IStatus val = JavaConventions.validatePackageName(packName);
            if (val.getSeverity() == IStatus.ERROR) {
                status.setError(NLS.bind(NewWizardMessages.NewPackageWizardPage_error_InvalidPackageName, val.getMessage()));
                return status;
            } else if (val.getSeverity() == IStatus.WARNING) {
                status.setWarning(NLS.bind(NewWizardMessages.NewPackageWizardPage_warning_DiscouragedPackageName, val.getMessage()));
            }
        }
        return status;
    }

    public void commitPackage(IProgressMonitor monitor) throws CoreException {
        monitor.beginTask(NewWizardMessages.NewTypeWizardPage_operationdesc, 10);
        // The field text is copied unchecked, so whether it is valid depends on the validation the
        // listener ran on each edit.
        ePackage.setName(packageField.getText());
        if (model != null) {
            model.applyAnnotations();
        }
        monitor.done();
    }

    public EPackage getPackage() {
        return ePackage;
    }

    public IRunnableWithProgress createRunnable() {
        return new CommitPackageRunnable(this);
    }
}
