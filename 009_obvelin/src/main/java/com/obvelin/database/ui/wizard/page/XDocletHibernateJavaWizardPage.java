/*
 * Wizard page that collects a source folder (package fragment root), an output container path, an
 * XDoclet HibernateVersion from a fixed list, and two checkbox flags. The root is first taken from
 * the wizard's selection: findInitialElement resolves a Java element, falling back to the active
 * view's input or the only Java project, and initPackageRoot turns that element into a source
 * root. The buttons of the root and output fields open chooser dialogs through dialogFieldChanged.
 * Typing in the root field re-runs validateFolder, whose result is the only status the page
 * reports. Callers read the choices through the getters, which depend on createControl having
 * built the widgets.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.uml.database.ContainerSelectionDialog;
import com.obvelin.uml.database.DataRow;
import com.obvelin.uml.database.LabeledField;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.XDocletPageHandler;
import com.obvelin.uml.database.XDocletTypeSelectionValidator;
import com.obvelin.uml.database.XDocletViewerFilter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.internal.corext.util.Messages;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.viewsupport.IViewPartInputProvider;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.views.contentoutline.ContentOutline;

import xdoclet.modules.hibernate.HibernateSubTask.HibernateVersion;

public class XDocletHibernateJavaWizardPage extends NewElementWizardPage {

    /**
     * Static title key resolved once per class and passed to the superclass constructor.
     */
    private static final String pageName = Messages4.getString(1625);//$NON-NLS-1$
    private Object selectedElement;
    /**
     * Latest result of validateFolder; it starts as an OK status.
     */
    protected IStatus status;
    private LabeledField rootField;
    private LabeledField outputField;
    private Button firstButton, secondButton;
    /**
     * Written both by setPackageFragmentRoot and by validateFolder. validateFolder clears it first
     * and sets it again only for an open project or folder.
     */
    private IPackageFragmentRoot fragmentRoot;
    /**
     * Null until an output folder is chosen, and getOutputFile returns null while it is.
     */
    private IPath outputPath;
    /**
     * Captured once when the page is constructed and used for every path lookup and dialog input.
     */
    private IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
            .getRoot();
    private Combo versionCombo;

    public XDocletHibernateJavaWizardPage() {
        super(pageName);
        setTitle(Messages4.getString(1626));
        setDescription(Messages4.getString(1627));

        // fields
        XDocletPageHandler adapter = new XDocletPageHandler(this, null);
        rootField = new LabeledField(adapter);
        rootField.setFieldListener(adapter);
        rootField.setLabelText(Messages4.getString(1630));
        rootField.setButtonLabel(Messages4.getString(1632));

        outputField = new LabeledField(adapter);
        outputField.setFieldListener(adapter);
        outputField.setLabelText(Messages4.getString(1631));
        outputField.setButtonLabel(Messages4.getString(1633));

        status = new StatusInfo();// default value;
        fragmentRoot = null;
    }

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
     * The root is set from the resolved element before the first selected element is stored;
     * status itself is not recomputed here.
     */
    public void initFromSelection(IStructuredSelection selection) {
        IJavaElement jelem = findInitialElement(selection);
        initPackageRoot(jelem);
        if ((selection != null) && (!selection.isEmpty())) {
            selectedElement = selection.getFirstElement();
        }
        refreshStatus();
    }

    protected void onTextChanged(String text) {
        refreshStatus();
    }

    private void refreshStatus() {
        // Only the folder-validation status is reported; the output field and the combo never
        // affect it.
        updateStatus(new IStatus[] { status });
    }

    protected IStatus validateDirectory() {
        // Returns OK; like the validate* methods that follow, it performs no check.
        return new StatusInfo();
    }

    protected IStatus validatePackageName() {
        return new StatusInfo();
    }

    protected IStatus validateTypeName() {
        return new StatusInfo();
    }

    protected IStatus validateSuperClass() {
        return new StatusInfo();
    }

    protected IStatus validateInterfaces() {
        return new StatusInfo();
    }

    protected IStatus validateModifiers() {
        return new StatusInfo();
    }

    /*
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // Two labelled path fields and the version row share a four-column grid, and the
        // checkboxes sit in a separate one-column composite below it.
        initializeDialogUnits(parent);

        Composite container = createComposite(parent);

        int nColumns = 4;

        Composite composite = new Composite(container, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = nColumns;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        layoutRootField(composite, nColumns);
        layoutOutputField(composite, nColumns);

        new Label(composite, SWT.NONE).setText(Messages4.getString(1652));

        // READ_ONLY restricts the choice to the four listed values, with "2.1" preselected.
        // getHibernateVersion passes the combo text on unchanged.
        versionCombo = new Combo(composite, SWT.READ_ONLY);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        versionCombo.setLayoutData(gd);
        versionCombo.add("1.1");
        versionCombo.add("2.0");
        versionCombo.add("2.1");
        versionCombo.add("3.0");
        versionCombo.setText("2.1");

        Composite group = createComposite(container);

        firstButton = new Button(group, SWT.CHECK | SWT.LEFT);
        firstButton.setText(Messages4.getString(1654));
        firstButton.setFont(parent.getFont());
        // Both checkboxes start checked.
        firstButton.setSelection(true);

        secondButton = new Button(group, SWT.CHECK | SWT.LEFT);
        secondButton.setText(Messages4.getString(1655));
        secondButton.setFont(parent.getFont());
        secondButton.setSelection(true);

        setControl(container);
        Dialog.applyDialogFont(container);
    }

    /**
     * The text control is 40 characters wide (see getFieldWidth) and grabs extra horizontal space.
     */
    protected void layoutRootField(Composite composite, int nColumns) {
        rootField.createControls(composite, nColumns);
        LayoutUtil.setWidthHint(rootField.createTextControl(null),
                getFieldWidth());
        LayoutUtil.setHorizontalGrabbing(rootField.createTextControl(null));
    }

    /**
    * @param composite the composite
    * @param nColumns number of columns to span
    */
    protected void layoutOutputField(Composite composite, int nColumns) {
        outputField.createControls(composite, nColumns);
        LayoutUtil.setWidthHint(outputField.createTextControl(null),
                getFieldWidth());
        LayoutUtil.setHorizontalGrabbing(outputField.createTextControl(null));
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // rootField is activated each time the page becomes visible.
            rootField.activate();
        }
    }

    /**
     * Resolution order: the first selected element's Java adapter; otherwise its resource, walking
     * up through parents to the project; then the active view's input; and last the only Java
     * project in the workspace. The result may be null.
     */
    protected IJavaElement findInitialElement(IStructuredSelection selection) {

        IJavaElement jelem = null;

        if ((selection != null) && (!selection.isEmpty())) {
            Object selectedElement = selection.getFirstElement();
            if (selectedElement instanceof IAdaptable) {

                IAdaptable adaptable = (IAdaptable) selectedElement;

                jelem = (IJavaElement) adaptable
                        .getAdapter(IJavaElement.class);
                if (jelem == null) {

                    IResource res = (IResource) adaptable
                            .getAdapter(IResource.class);

                    // No resource, or the workspace root itself, leaves jelem null for the
                    // fallbacks below.
                    if ((res == null) || (res.getType() == IResource.ROOT)) {
                        // nothing to do
                    } else {
                        // walk up to the project until a Java element is found
                        while (jelem == null && res.getType() != IResource.PROJECT) {
                            res = res.getParent();
                            jelem = (IJavaElement) res
                                    .getAdapter(IJavaElement.class);
                        }

                        if (jelem == null) {
                            jelem = JavaCore.create(res);
                        }
                    }
                }
            }
        }

        if (jelem == null) {
            IWorkbenchPart part = JavaPlugin.getActivePage().getActivePart();
            // When the outline view is active, the active editor is used in its place.
            if (part instanceof ContentOutline) {
                part = JavaPlugin.getActivePage().getActiveEditor();
            }

            if (part instanceof IViewPartInputProvider) {
                Object elem = ((IViewPartInputProvider) part)
                        .getViewPartInput();
                if (elem instanceof IJavaElement) {
                    jelem = (IJavaElement) elem;
                }
            }
        }

        // The lone Java project is used only when exactly one exists; with zero or several, jelem
        // stays as it was.
        if (jelem == null || jelem.getElementType() == IJavaElement.JAVA_MODEL) {
            try {

                IJavaProject[] projects = JavaCore
                        .create(getWorkspaceRoot()).getJavaProjects();

                if (projects.length == 1) {
                    jelem = projects[0];
                }
            } catch (JavaModelException e) {
                JavaPlugin.log(e);
            }
        }
        return jelem;
    }

    /**
     * Takes the element's root. If there is none or it is an archive, it uses the first source
     * root of the element's project, and failing that the project folder itself. A null element
     * clears the root.
     */
    protected void initPackageRoot(IJavaElement elem) {
        IPackageFragmentRoot initRoot = null;
        if (elem != null) {
            initRoot = JavaModelUtil.getPackageFragmentRoot(elem);
            if (initRoot == null || initRoot.isArchive()) {
                IJavaProject jproject = elem.getJavaProject();
                if (jproject != null) {
                    try {
                        // Reset so that an archive root is never kept.
                        initRoot = null;
                        if (jproject.exists()) {
                            IPackageFragmentRoot[] roots = jproject
                                    .getPackageFragmentRoots();
                            for (int i = 0; i < roots.length; i++) {
                                if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
                                    initRoot = roots[i];
                                    break;
                                }
                            }
                        }
                    } catch (JavaModelException e) {
                        JavaPlugin.log(e);
                    }
                    if (initRoot == null) {
                        initRoot = jproject.getPackageFragmentRoot(jproject
                                .getResource());
                    }
                }
            }
        }
        // The root field stays editable whichever root was found.
        setPackageFragmentRoot(initRoot, true);
    }

    /**
     * Checks the root text in order: non-empty, existing, project or folder, open project, Java
     * nature, on the classpath, not an archive. For example, "MyProj/src", an open Java project's
     * source folder on its classpath, returns OK, while an existing file path ends in the
     * not-a-folder error.
     */
    protected IStatus validateFolder() {
        StatusInfo status = new StatusInfo();

        // Cleared first, so an empty, missing or non-folder path leaves getPackageFragmentRoot
        // returning null.
        fragmentRoot = null;
        String str = rootField.getText();
        if (str.length() == 0) {
            status
                    .setError(NewWizardMessages.NewContainerWizardPage_error_EnterContainerName);
            return status;
        }
        IPath path = new Path(str);
        IResource res = workspaceRoot.findMember(path);
        if (res != null) {
            int resType = res.getType();
            if (resType == IResource.PROJECT || resType == IResource.FOLDER) {
                IProject proj = res.getProject();
                if (!proj.isOpen()) {
                    status
                            .setError(Messages
                                    .format(
                                            NewWizardMessages.NewContainerWizardPage_error_ProjectClosed,
                                            proj.getFullPath().toString()));
                    return status;
                }

                IJavaProject jproject = JavaCore.create(proj);
                // Set before the nature and classpath checks, so it stays set even when those
                // checks return an error or warning.
                fragmentRoot = jproject.getPackageFragmentRoot(res);

                if (res.exists()) {
                    try {
                        // The Java nature is checked by its id string: a project without it is an
                        // error, and a folder inside such a project is only a warning.
                        if (!proj.hasNature("org.eclipse.jdt.core.javanature")) {
                            if (resType == IResource.PROJECT) {
                                status
                                        .setError(NewWizardMessages.NewContainerWizardPage_warning_NotAJavaProject);
                            } else {
                                status
                                        .setWarning(NewWizardMessages.NewContainerWizardPage_warning_NotInAJavaProject);
                            }
                            return status;
                        }
                    } catch (CoreException e) {
                        status
                                .setWarning(NewWizardMessages.NewContainerWizardPage_warning_NotAJavaProject);
                    }

                    if (!jproject.isOnClasspath(fragmentRoot)) {
                        status
                                .setWarning(Messages
                                        .format(
                                                NewWizardMessages.NewContainerWizardPage_warning_NotOnClassPath,
                                                str));
                        // don't return here, but check archive
                    }

                    // The archive error replaces any classpath warning set above.
                    if (fragmentRoot.isArchive()) {
                        status
                                .setError(Messages
                                        .format(
                                                NewWizardMessages.NewContainerWizardPage_error_ContainerIsBinary,
                                                str));
                        return status;
                    }
                }
                return status;
            }
        } else {
            status
                    .setError(Messages
                            .format(
                                    NewWizardMessages.NewContainerWizardPage_error_ContainerDoesNotExist,
                                    str));
            return status;
        }
        // Reached for any existing resource that is neither a project nor a folder, such as a
        // file.
        status
                .setError(Messages
                        .format(
                                NewWizardMessages.NewContainerWizardPage_error_NotAFolder,
                                str));
        return status;
    }

    /**
     * Sets the source folder.
     */
    public void setPackageFragmentRoot(IPackageFragmentRoot root, boolean canBeModified) {
        // Shows the workspace-relative path, so "/MyProj/src" becomes "MyProj/src", and null
        // becomes an empty field. The status is not revalidated here.
        fragmentRoot = root;
        String str = (fragmentRoot == null) ? "" : fragmentRoot.getPath().makeRelative().toString(); //$NON-NLS-1$
        rootField.setText(str);
        rootField.setEnabled(canBeModified);
    }

    /**
     * Same display rule as setPackageFragmentRoot, applied to the output path.
     */
    public void setOutputPath(IPath path, boolean canBeModified) {
        outputPath = path;
        String str = (outputPath == null) ? "" : outputPath.makeRelative().toString(); //$NON-NLS-1$
        outputField.setText(str);
        outputField.setEnabled(canBeModified);
    }

    /**
     * Called when user wants to select a directory.
     */
    private IPath selectOutputPath() {
        ContainerSelectionDialog dialog = new ContainerSelectionDialog(
                getContainer().getShell());
        dialog.create();
        dialog.getShell().setText(Messages4.getString(1636));
        dialog.setTitle(Messages4.getString(1636));
        dialog.setMessage(Messages4.getString(1637));
        // Null on cancel; the caller then keeps the previous output path.
        if (dialog.open() != ContainerSelectionDialog.OK) {
            return null;
        }
        IPath file = dialog.getResult();

        return file;
    }

    /**
     * Opens a package fragment root selection dialog.
     */
    private IPackageFragmentRoot selectPackageFragmentRoot(IJavaElement initElem) {
        // acceptedClasses go to the validator and rootClasses to the filter; the tree's input is
        // the workspace's Java model.
        Class[] acceptedClasses = new Class[] { IPackageFragmentRoot.class,
                IJavaProject.class, };
        ISelectionStatusValidator validator = new XDocletTypeSelectionValidator(
                this, acceptedClasses, false);

        Class[] rootClasses = new Class[] { IJavaModel.class,
                IPackageFragmentRoot.class, IJavaProject.class, };
        ViewerFilter filter = new XDocletViewerFilter(this, rootClasses);

        ITreeContentProvider cp = new StandardJavaElementContentProvider();
        ILabelProvider lp = new JavaElementLabelProvider(
                JavaElementLabelProvider.SHOW_DEFAULT);

        ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
                getShell(), lp, cp);
        dialog.setValidator(validator);
        dialog.setSorter(new JavaElementSorter());
        dialog.setTitle(Messages4.getString(1634));
        dialog.setMessage(Messages4.getString(1635));
        dialog.addFilter(filter);
        dialog.setInput(JavaCore.create(workspaceRoot));
        dialog.setInitialSelection(initElem);
        if (dialog.open() == ElementTreeSelectionDialog.OK) {
            Object element = dialog.getFirstResult();
            // A chosen project maps to the root for its project folder, a chosen root is returned
            // as is, and anything else yields null.
            if (element instanceof IJavaProject) {
                IJavaProject jproject = (IJavaProject) element;

                return jproject.getPackageFragmentRoot(jproject.getProject());

            } else if (element instanceof IPackageFragmentRoot) {
                return (IPackageFragmentRoot) element;
            }
            return null;
        }
        return null;
    }

    public IFile getOutputFile() {
        if (outputPath != null) {
            // The stored path is resolved through ResourceLocator on each call.
            return ResourceLocator.workspaceFile(outputPath);
        }
        return null;
    }

    public IPackageFragmentRoot getPackageFragmentRoot() {
        return fragmentRoot;
    }

    public boolean isFirstSelected() {
        // firstButton and secondButton exist only after createControl, so these getters need the
        // page's controls to be built.
        return firstButton.getSelection();
    }

    public boolean isSecondSelected() {
        return secondButton.getSelection();
    }

    public HibernateVersion getHibernateVersion() {
        // A new HibernateVersion is made on each call from the combo's current text; the combo
        // must already exist.
        HibernateVersion version = new HibernateVersion();
        version.setValue(versionCombo.getText());
        return version;
    }

    protected int getFieldWidth() {
        // Converts 40 characters to pixels using the dialog font metrics that
        // initializeDialogUnits sets up in createControl.
        return convertWidthInCharsToPixels(40);
    }

    protected IWorkspaceRoot getWorkspaceRoot() {
        return workspaceRoot;
    }

    /**
     * A field on the page has changed.
     */
    private void dialogFieldChanged(DataRow field) {
        if (field == rootField) {
            // The chooser opens with the current root preselected, and cancelling keeps that root.
            // status is not recomputed here, so the page still reports the last validateFolder
            // result.
            IPackageFragmentRoot root = selectPackageFragmentRoot(fragmentRoot);
            if (root != null) {
                setPackageFragmentRoot(root, true);
            }
            refreshStatus();
        } else if (field == outputField) {
            IPath file = selectOutputPath();
            // Cancelling keeps the previously chosen output path.
            if (file != null) {
                setOutputPath(file, true);
            }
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
        // Only edits to the root field are validated; edits to the output field change nothing.
        if (field == rootField) {
            status = validateFolder();
            refreshStatus();
        }
    }

    /**
     * Static bridges that let code outside the class reach the private field handlers of a given
     * page.
     */
    public static void notifyFieldChanged(
            XDocletHibernateJavaWizardPage page, DataRow field) {
        page.dialogFieldChanged(field);
    }

    public static void notifyFieldIndexChanged(
            XDocletHibernateJavaWizardPage page, DataRow field, int index) {
        page.dialogFieldIndexChanged(field, index);
    }

    public static void notifyFieldEdited(
            XDocletHibernateJavaWizardPage page, DataRow field) {
        page.dialogFieldEdited(field);
    }
}
