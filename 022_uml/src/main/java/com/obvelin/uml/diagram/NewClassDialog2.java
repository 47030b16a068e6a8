/*
 * A title-area dialog that collects a type name, package, supertype and two checkbox choices for a
 * new class in a given project. Callers set initial values through the setters before opening.
 * createFields copies them into the widgets, and saveFields copies them back only when OK is
 * pressed, while the supertype is set by the browse button. Changes to the name and supertype
 * fields run validate, which disables OK only when both are empty and warns, without blocking,
 * when the supertype cannot be found. superclassMode picks the title and messages, and readOnly
 * turns off editing of every field.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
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
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewClassDialog2 extends TitleAreaDialog {

    private IProject project;

    /**
     * Chooses between two sets of title, message and shell text in createDialogArea.
     */
    private boolean superclassMode;

    private String typeName;

    private String packageName;

    private IType superType;

    private boolean createMainMethod;

    private boolean createConstructors;

    /**
     * The message shown when validation has nothing to warn about; validate restores it after a
     * warning.
     */
    private String infoMessage;

    private StringDialogField nameField;

    private StringDialogField packageField;

    private StringButtonDialogField superField;

    private SelectionButtonDialogField constructorsField;

    private SelectionButtonDialogField mainMethodField;
    /**
     * When true, text fields are not editable and the browse and checkbox buttons are disabled.
     */
    private boolean readOnly;

    public NewClassDialog2(Shell shell, IProject project, boolean superclassMode, boolean readOnly) {
        super(shell);
        this.readOnly = readOnly;
        // Adds resizing to the default shell style.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.project = project;
        this.superclassMode = superclassMode;
    }

    public boolean getCreateMainMethod() {
        return createMainMethod;
    }

    public void setCreateMainMethod(boolean createMainMethod) {
        this.createMainMethod = createMainMethod;
    }

    public boolean getCreateConstructors() {
        return createConstructors;
    }

    public void setCreateConstructors(boolean createConstructors) {
        this.createConstructors = createConstructors;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        // Null becomes an empty string, so a value set through this setter is never null when
        // updateFields hands it to the text field.
        if (typeName == null)
            typeName = ""; //$NON-NLS-1$
        this.typeName = typeName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        if (packageName == null)
            packageName = ""; //$NON-NLS-1$
        this.packageName = packageName;
    }

    public IType getSuperType() {
        return superType;
    }

    public void setSuperType(IType superType) {
        this.superType = superType;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        Composite superComposite = (Composite) super.createDialogArea(parent);
        createFields(superComposite);
        if (superclassMode) {
            setTitle(Messages.getMessage(745));
            infoMessage = Messages.getMessage(746);
            getShell().setText(Messages.getMessage(889));
        } else {
            setTitle(Messages.getMessage(759));
            infoMessage = Messages.getMessage(437);
            getShell().setText(Messages.getMessage(877));
        }
        setMessage(infoMessage);
        return superComposite;
    }

    private void createFields(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(gridData);
        GridLayout layout = new GridLayout();
        // Each dialog field fills all three columns, so label, text and button line up across
        // rows.
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);

        SuperClassFieldAdapter adapter = new SuperClassFieldAdapter();

        nameField = new StringDialogField();
        nameField.setLabelText(Messages.getMessage(33));
        nameField.doFillIntoGrid(composite, 3);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
        nameField.getTextControl(composite).setEditable(!readOnly);

        packageField = new StringDialogField();
        packageField.setLabelText(Messages.getMessage(34));
        packageField.doFillIntoGrid(composite, 3);
        packageField.getTextControl(composite).setEditable(!readOnly);
        LayoutUtil.setHorizontalGrabbing(packageField.getTextControl(composite));
        // Fifty average character widths in pixels, used as the width hint for the supertype text.
        int fieldWidth = new PixelConverter(composite).convertWidthInCharsToPixels(50);

        superField = new StringButtonDialogField(adapter);
        superField.setLabelText(Messages.getMessage(35));
        superField.setButtonLabel(Messages.getMessage(36));
        superField.doFillIntoGrid(composite, 3);
        superField.getTextControl(composite).setEditable(!readOnly);
        // The browse button is the change control; disabling it in read-only mode stops
        // selectSuperClass from being reached.
        superField.getChangeControl(composite).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(superField.getTextControl(composite));
        LayoutUtil.setWidthHint(superField.getTextControl(composite), fieldWidth);

        mainMethodField = new SelectionButtonDialogField(SWT.CHECK);
        mainMethodField
                .setLabelText(Messages.getMessage(31));
        mainMethodField.doFillIntoGrid(composite, 3);
        mainMethodField.getSelectionButton(composite).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(mainMethodField.getSelectionButton(composite));

        constructorsField = new SelectionButtonDialogField(SWT.CHECK);
        constructorsField
                .setLabelText(Messages.getMessage(32));
        constructorsField.doFillIntoGrid(composite, 3);
        constructorsField.getSelectionButton(composite).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(constructorsField.getSelectionButton(composite));

        // Copies the held values into the widgets before any listener is attached, so this first
        // fill does not run validate.
        updateFields();

        // Only the name and supertype fields are listened to; package and checkbox changes do not
        // trigger validation.
        nameField.setDialogFieldListener(adapter);
        superField.setDialogFieldListener(adapter);
    }

    private class SuperClassFieldAdapter implements IStringButtonAdapter,
            IDialogFieldListener {

        // -------- IStringButtonAdapter
        public void changeControlPressed(DialogField field) {
            // A cancelled search returns null and leaves both the text and superType unchanged. On
            // a choice, setting the text triggers the field listener, which runs validate.
            IType superClass = selectSuperClass();
            if (superClass != null) {
                String name = superClass.getFullyQualifiedName();
                superField.setText(name);
                superType = superClass;
            }
        }

        // -------- IDialogFieldListener
        public void dialogFieldChanged(DialogField field) {
            validate();
        }
    }

    public void validate() {
        // If both fields are empty, an error is shown and OK is disabled. If a supertype name
        // cannot be found, a warning is shown but OK stays enabled. Any other input restores
        // infoMessage. For example, name Foo with supertype a.Missing that resolves to nothing
        // shows the warning, and OK stays on.
        String typeName = nameField.getText();
        String superName = superField.getText();
        String statusMsg = null;
        boolean validationOk = true;
        if (typeName.equals("") && superName.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
            statusMsg = Messages.getMessage(946);
            validationOk = false;
        } else if (superName.length() > 0) {
            IType parentClass = UMLJavaBridge.findTypeByName(project,superName);
            if (parentClass != null && parentClass.exists()) {
                setMessage(infoMessage);
            } else {
                setMessage(Messages.getMessage(1016),
                        IStatus.WARNING);
            }
        } else {
            setMessage(infoMessage);
        }
        // end of validation;
        setErrorMessage(statusMsg);
        // The error message set just before is null except in the empty case, so an earlier error
        // is cleared as soon as the input is valid again.
        setOkEnabled(validationOk);

    }

    public void setOkEnabled(boolean enabled) {
        // getButton returns null until the button bar has been created, so calls made before then
        // change nothing.
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null) {
            okButton.setEnabled(enabled);
        }
    }

    private void updateFields() {
        nameField.setText(typeName);
        packageField.setText(packageName);
        String superClassName = null;
        // No supertype shows as an empty field; otherwise the field shows its fully qualified
        // name.
        if (superType == null)
            superClassName = ""; //$NON-NLS-1$
        else
            superClassName = superType.getFullyQualifiedName();
        superField.setText(superClassName);
        mainMethodField.setSelection(createMainMethod);
        constructorsField.setSelection(createConstructors);
    }

    @Override
    public void createButtonsForButtonBar(Composite parent) {
        // Neither button is made the default button, so Enter in a text field does not press OK.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    public void okPressed() {
        // copy the field values
        saveFields();
        // Values are copied before the superclass closes the dialog, while the widgets still
        // exist.
        super.okPressed();
    }

    public void saveFields() {
        // The supertype is not read from the text field here; only the browse handler sets
        // superType.
        typeName = nameField.getText();
        packageName = packageField.getText();
        createMainMethod = mainMethodField.isSelected();
        createConstructors = constructorsField.isSelected();
    }

    private IType selectSuperClass() {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        // The search covers only this project's Java elements.
        IJavaProject javaProject = JavaCore.create(project);
        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[]{javaProject});
        // The wizard dialog is created but never opened; it exists so that wizard.getContainer()
        // can be given to the type search dialog.
        INewWizard wizard = new NewClassCreationWizard();
        WizardDialog dialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
        dialog.create();
        // TYPE searches for all kinds of types, not only classes.
        TypeSearchDialog selectionDialog = new TypeSearchDialog(workbench
                .getActiveWorkbenchWindow().getShell(),
                wizard.getContainer(), IJavaSearchConstants.TYPE, scope);

        selectionDialog.setTitle(Messages
                .getMessage(528));
        selectionDialog.setMessage(Messages.getMessage(529));

        // Both dialogs are closed on either path; the chosen result is read after closing.
        if (selectionDialog.open() == Window.OK) {
            selectionDialog.close();
            dialog.close();
            return (IType) selectionDialog.getFirstResult();
        }
        selectionDialog.close();
        dialog.close();
        return null;
    }
}
