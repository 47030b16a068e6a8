/*
 * Wizard page that reads a database schema and uses it to pick, and later create, a Java package
 * fragment. The schema comes from the selection the wizard opened on (initFromSelection) or from a
 * file the user picks in a dialog (dialogFieldChanged). Either way the schema is validated, its
 * path is shown in packageField, and its package name, or the default package when it has none, is
 * set on the current source root. The page status combines the inherited container and type-name
 * statuses with the local status from validateName. createType builds the package under the source
 * root and keeps it for getCreatedPackageFragment, and the static notify* methods hand field
 * events to the private handlers.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.DataRow;
import com.obvelin.uml.database.FieldStatusUtil;
import com.obvelin.uml.database.LabeledField;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ObjectModelWizardListener;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.ResourceLocator;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class NewTorqueOJBModelWizardPage extends NewTypeWizardPage {

    /**
     * Static title key resolved once per class and passed to the superclass constructor.
     */
    private static final String pageName = Messages4.getString(698);
    private LabeledField packageField;
    private IPackageFragment packageFragment;
    protected IStatus status;

    public NewTorqueOJBModelWizardPage() {
        // The true argument makes the inherited type page treat the element it edits as a class
        // rather than an interface.
        super(true, pageName);
        setTitle(Messages4.getString(1503));
        setDescription(Messages4.getString(1504));

        // fields
        ObjectModelWizardListener adapter = new ObjectModelWizardListener(this, null);
        // One adapter object serves as both the field's constructor argument and its listener.
        packageField = new LabeledField(adapter);
        packageField.setFieldListener(adapter);
        packageField.setLabelText(Messages4.getString(701));
        packageField.setButtonLabel(Messages4.getString(702));
        // The field is disabled for typing, so its value comes only from setText with a schema's
        // path. validateName rejects an empty value.
        packageField.setEnabled(false);

        // Starts as an OK StatusInfo until validateName first replaces it.
        status = new StatusInfo();
    }

    /**
     * One-column grid with 1-pixel margins that fills horizontally; createControl puts the
     * four-column field composite inside it.
     */
    protected Composite createComposite(Composite parent) {
        Composite result = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 1;
        layout.marginHeight = 1;
        result.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        result.setLayoutData(gd);
        return result;
    }

    /**
     * The container and type pages are initialised first so that getPackageFragmentRoot returns
     * the root used below to resolve the schema's package.
     */
    public void initFromSelection(IStructuredSelection selection) {
        IJavaElement jelem = getInitialJavaElement(selection);
        initContainerPage(jelem);
        initTypePage(jelem);

        if ((selection != null) && (!selection.isEmpty())) {
            DatabaseConnection connection = ResourceLocator
                    .getConnectionFromSelection(selection);
            if (connection != null) {
                DatabaseSchema schema = connection.getSchema();
                if (schema != null) {
                    // validate() runs only when the schema is not already valid; an invalid schema
                    // leaves packageField and the package unchanged.
                    boolean validPage = schema.isValid();
                    if (!validPage) {
                        validPage = schema.validate();
                    }
                    if (validPage) {
                        packageField.setText(schema.getPath().toString());
                        // A null or empty package name is mapped to the default package "" rather
                        // than left unset.
                        if (schema.getPackageName() != null
                                && schema.getPackageName().length() > 0) {
                            // Without a source root no package is set, but packageField still
                            // shows the schema path.
                            if (getPackageFragmentRoot() != null) {
                                IPackageFragment pack = getPackageFragmentRoot()
                                        .getPackageFragment(schema
                                                .getPackageName());
                                setPackageFragment(pack, true);
                            }
                        } else {
                            if (getPackageFragmentRoot() != null) {
                                IPackageFragment pack = getPackageFragmentRoot()
                                        .getPackageFragment("");
                                setPackageFragment(pack, true);
                            }
                        }
                    }
                }
            }
        }
        // Runs whether or not a schema was found, so the page always shows a combined status after
        // initialisation.
        refreshStatus();
    }

    /**
     * Hook the inherited page calls for its own fields; it recomputes only the local status and
     * then merges it with the inherited ones.
     */
    protected void handleFieldChanged(String fieldName) {
        status = validateName();
        refreshStatus();
    }

    private void refreshStatus() {
        // updateStatus shows the most severe of the three statuses, so an error in any one of them
        // blocks the page.
        updateStatus(new IStatus[] { fContainerStatus, fTypeNameStatus, status });
    }

    /**
     * Null until createType has run.
     */
    public IPackageFragment getCreatedPackageFragment() {
        return packageFragment;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jdt.ui.wizards.NewTypeWizardPage#packageChanged()
     */
    protected IStatus packageChanged() {
        // Returns OK, as do the other *Changed overrides below, so none of these inherited checks
        // can put an error or warning on the page.
        return new StatusInfo();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jdt.ui.wizards.NewTypeWizardPage#enclosingTypeChanged()
     */
    protected IStatus enclosingTypeChanged() {
        return new StatusInfo();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jdt.ui.wizards.NewTypeWizardPage#typeNameChanged()
     */
    protected IStatus typeNameChanged() {
        return new StatusInfo();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jdt.ui.wizards.NewTypeWizardPage#superClassChanged()
     */
    protected IStatus superClassChanged() {
        return new StatusInfo();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jdt.ui.wizards.NewTypeWizardPage#superInterfacesChanged()
     */
    protected IStatus superInterfacesChanged() {
        return new StatusInfo();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jdt.ui.wizards.NewTypeWizardPage#modifiersChanged()
     */
    protected IStatus modifiersChanged() {
        return new StatusInfo();
    }

    /**
     * Four columns: the inherited container controls, the inherited package controls, then
     * packageField. createType reads the inherited package text, not packageField.
     */
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);

        Composite container = createComposite(parent);

        int nColumns = 4;

        Composite composite = new Composite(container, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = nColumns;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        createContainerControls(composite, nColumns);
        createPackageControls(composite, nColumns);
        layoutFields(composite, nColumns);
        setControl(container);
        Dialog.applyDialogFont(container);
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // Focus is set again each time the page becomes visible, not only the first time.
            setFocus();
        }
    }

    /**
     * A field on the page has changed.
     */
    private void dialogFieldChanged(DataRow field) {
        // Identity check, so only events from packageField are handled.
        if (field == packageField) {
            // Null when the dialog is cancelled, in which case packageField keeps its previous
            // text and only the revalidation below runs.
            IFile file = selectFile();
            if (file != null) {

                // Null when the chosen file yields no schema; nothing on the page changes then.
                DatabaseSchema schema = SchemaFiles.findSchema(file);
                if (schema != null) {
                    boolean validPage = schema.isValid();
                    if (!validPage) {
                        validPage = schema.validate();
                    }
                    if (validPage) {
                        packageField.setText(schema.getPath()
                                .toString());
                        if (schema.getPackageName() != null
                                && schema.getPackageName().length() > 0) {
                            if (getPackageFragmentRoot() != null) {
                                IPackageFragment pack = getPackageFragmentRoot()
                                        .getPackageFragment(schema
                                                .getPackageName());
                                setPackageFragment(pack, true);
                            }
                        } else {
                            if (getPackageFragmentRoot() != null) {
                                IPackageFragment pack = getPackageFragmentRoot()
                                        .getPackageFragment("");
                                setPackageFragment(pack, true);
                            }
                        }
                    }
                }
            }
            // Runs whether or not a file was chosen, so the status always matches the current
            // text.
            status = validateName();
            refreshStatus();
        }
    }

    /**
     * Index changes are ignored.
     */
    private void dialogFieldIndexChanged(DataRow field, int index) {
    }

    /**
     * A field on the page has been edited.
     */
    private void dialogFieldEdited(DataRow field) {
        if (field == packageField) {
            // packageChanged always returns OK, so this resets fPackageStatus to OK.
            fPackageStatus = packageChanged();
            status = validateName();
            refreshStatus();
        }
    }

    /**
     * Lets the user pick a schema file from the current project.
     */
    private IFile selectFile() {
        // project and out stay null when there is no source root or Java project; findSchemaFiles
        // then returns an empty list and the dialog shows its empty-list message.
        IProject project = null;
        IPath out = null;
        IPackageFragmentRoot root = getPackageFragmentRoot();
        if (root != null) {
            IJavaProject javaProject = root.getJavaProject();
            if (javaProject != null) {
                project = javaProject.getProject();
                try {
                    out = javaProject.getOutputLocation();
                } catch (JavaModelException e) {
                    // On failure out stays null, so the output folder is searched like any other
                    // folder.
                    DatabasePlugin.log(e);
                }
            }
        }

        ElementListSelectionDialog dialog = new ElementListSelectionDialog(
                getShell(), WorkbenchLabelProvider
                        .getDecoratingWorkbenchLabelProvider());
        // Filtering in the dialog is case-sensitive.
        dialog.setIgnoreCase(false);
        dialog.setTitle(Messages4.getString(703));
        dialog.setMessage(Messages4.getString(704));
        dialog.setEmptyListMessage(Messages4.getString(705));

        dialog.setElements(findSchemaFiles(project, out).toArray());

        if (dialog.open() != ElementListSelectionDialog.OK) {
            return null;
        }

        // Only the first selection is used; the elements come only from findSchemaFiles, so each
        // is an IFile.
        return (IFile) dialog.getFirstResult();
    }

    /**
     * Depth-first search of parent and its subfolders that returns a raw list of IFile. With E as
     * FILE_EXTENSION and S as SECONDARY_EXTENSION, a name matches if it ends in ".E.S" or ".E".
     * Both checks are needed, because a name ending in ".E.S" does not end in ".E".
     */
    public ArrayList findSchemaFiles(IContainer parent, IPath out) {
        ArrayList allFiles = new ArrayList();

        try {
            // A null parent yields an empty list, not an exception.
            if (parent == null) {
                return allFiles;
            }

            IResource[] resources = parent.members();
            if (resources != null) {
                for (int i = 0; i < resources.length; i++) {
                    if (resources[i] instanceof IFile) {
                        // only add files with the schema extensions
                        IFile file = (IFile) resources[i];
                        String ext = "."
                                + DatabaseSchema.FILE_EXTENSION
                                + "." + Database.SECONDARY_EXTENSION;
                        if (file.getName().endsWith(ext)
                                || file.getName().endsWith(
                                        "."
                                                + DatabaseSchema.FILE_EXTENSION)) {
                            allFiles.add(resources[i]);
                        }
                    } else if (resources[i] instanceof IFolder) {
                        // Compares full-path strings, so with out "/p/bin" the folder "/p/bin" is
                        // skipped, while "/p/bin2" and "/p/src/bin" are still searched.
                        if (out == null
                                || // skip the output folder
                                !resources[i].getFullPath().toString().equals(
                                        out.toString())) {
                            allFiles.addAll(findSchemaFiles(
                                    (IFolder) resources[i], out));
                        }
                    }
                }
                return allFiles;
            }
        } catch (Throwable e) {
            DatabasePlugin.log(e);
        }
        return allFiles;
    }

    /**
     * Returns the schema path shown in packageField, which validateName checks; it is not the
     * inherited package text.
     */
    public String getPackageName() {
        return packageField.getText();
    }

    /**
    * @param parent the composite
    * @param nColumns number of columns to span
    */
    protected void layoutFields(Composite parent, int nColumns) {
        packageField.createControls(parent, nColumns);
        FieldStatusUtil.setWidthHint(packageField.createTextControl(null),
                getMaxFieldWidth());
        FieldStatusUtil.setHorizontalGrabbing(packageField.createTextControl(null));
    }

    /* (non-Javadoc)
     * @see org.eclipse.jdt.ui.wizards.NewTypeWizardPage#createType(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void createType(IProgressMonitor monitor) throws CoreException, InterruptedException {
        // A null monitor is replaced so that the calls below need no null checks.
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }
        monitor.beginTask(Messages4.getString(706), 10);
        try {
            // Stores the created fragment for getCreatedPackageFragment. The package name comes from the
            // inherited package field, not from packageField.
            packageFragment = getPackageFragmentRoot().createPackageFragment(
                    getPackageText(), true, monitor);
        } finally {
            // done() runs even if creating the package throws.
            monitor.done();
        }
    }

    /**
     * Fails only on empty text; any non-empty value passes. The caller stores the returned status.
     */
    protected IStatus validateName() {
        StatusInfo status = new StatusInfo();
        String package1 = getPackageName();
        // getPackageName returns packageField's text, which must not be null here.
        if (package1.length() == 0) {
            status.setError(Messages4.getString(707));
        }
        return status;
    }

    /**
     * Static bridges that let code outside the class reach the private field handlers of a given
     * page.
     */
    public static void notifyFieldChanged(
            NewTorqueOJBModelWizardPage page, DataRow field) {
        page.dialogFieldChanged(field);
    }

    public static void notifyFieldIndexChanged(
            NewTorqueOJBModelWizardPage page, DataRow field, int index) {
        page.dialogFieldIndexChanged(field, index);
    }

    public static void notifyFieldEdited(NewTorqueOJBModelWizardPage page,
            DataRow field) {
        page.dialogFieldEdited(field);
    }
}
