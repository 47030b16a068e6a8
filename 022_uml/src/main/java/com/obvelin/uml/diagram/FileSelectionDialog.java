/*
 * Dialog that asks for a name and a workspace file path, with a browse button that opens a
 * workspace tree limited to files and folders whose names do not start with a dot. Both text
 * fields share one listener that copies their text into initialName and initialPath and
 * revalidates, so those fields mirror what is typed and can be read back after the dialog closes.
 * updateStatus checks the name, the path, the file's existence and name uniqueness in that order.
 * It shows the first problem in a status label and enables OK only when none is found. The public
 * static accessors let the anonymous browse adapter reach the private state.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;

public class FileSelectionDialog extends Dialog {
    private String initialName;
    private String initialPath;
    private StringDialogField nameField;
    private StringButtonDialogField fileField;
    private List existingNames;
    private Label statusLabel;

    /**
     * Runs on every edit of either field, so the stored values track the text even before OK is
     * pressed.
     */
    private final IDialogFieldListener fieldListener = new IDialogFieldListener() {
        public void dialogFieldChanged(DialogField field) {
            initialName = nameField.getText();
            initialPath = fileField.getText();
            updateStatus();
        }
    };

    /**
     * Hides files and folders whose names start with a dot, always shows projects, and hides every
     * other kind of element.
     */
    private static final ViewerFilter fileFilter = new ViewerFilter() {
        public boolean select(Viewer viewer, Object parent, Object element) {
            if (element instanceof IFile) {
                if (((IFile) element).getName().charAt(0) == '.')
                    return false;
                return true;
            } else if (element instanceof IFolder) {
                if (((IFolder) element).getName().charAt(0) == '.')
                    return false;
                return true;
            } else if (element instanceof IProject) {
                return true;
            } else {
                return false;
            }
        }
    };

    private static final ISelectionStatusValidator fileValidator = new ISelectionStatusValidator() {

        // An empty selection passes; one non-file element anywhere in it turns the whole result
        // into the error status.
        public IStatus validate(Object[] selection) {
            IStatus status = null;
            for (int i = 0; i < selection.length; i++) {
                if (!(selection[i] instanceof IFile)) {
                    status = getErrorStatus();
                    break;
                }
            }
            if (status == null) {
                status = getOkStatus();
            }
            return status;

        }
    };

    /**
     * Severity and code 4 match IStatus.ERROR, and the 0 values below match IStatus.OK; both
     * statuses carry an empty message.
     */
    private static final IStatus errorStatus = new Status(4, "com.obvelin.uml",
            4, "", null);

    private static final IStatus okStatus = new Status(0, "com.obvelin.uml",
            0, "", null);

    public FileSelectionDialog(String[] names, String initialName,
            String initialPath) {
        super(UMLPlugin.getActiveShell());
        setShellStyle(SWT.RESIZE | getShellStyle());
        // The list is a fixed-size view of the given array and backs the duplicate-name check; a
        // null array throws here.
        this.existingNames = Arrays.asList(names);
        this.initialName = initialName;
        this.initialPath = initialPath;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        // One title is used when no initial name is given and another when one is.
        getShell().setText(
                initialName == null ? Messages.getMessage(1028) : Messages
                        .getMessage(1029));
        Composite inner = (Composite) super.createDialogArea(parent);

        GridLayout layout = new GridLayout();
        // Three columns hold a field's label, text and button; the status label and the name field
        // span all three.
        layout.numColumns = 3;
        inner.setLayout(layout);
        LayoutUtil.setWidthHint(inner, 440);
        statusLabel = new Label(inner, SWT.NONE);
        // The span of 3 lets the status label cover the whole grid row.
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        statusLabel.setLayoutData(data);
        statusLabel.setAlignment(SWT.LEFT);

        nameField = new StringDialogField();
        nameField.setLabelText(Messages.getMessage(1023));
        nameField.doFillIntoGrid(inner, 3);
        nameField.setDialogFieldListener(fieldListener);
        LayoutUtil.setWidthHint(nameField.getTextControl(inner), 150);

        fileField = new StringButtonDialogField(new IStringButtonAdapter() {
            public void changeControlPressed(DialogField field) {
                WorkbenchLabelProvider fRenderer = new WorkbenchLabelProvider();
                WorkbenchContentProvider fCP = new WorkbenchContentProvider();
                ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
                        UMLPlugin.getActiveShell(), fRenderer, fCP);
                dialog
                        .setTitle(Messages
                                .getMessage(1139));
                dialog
                        .setMessage(Messages
                                .getMessage(1140));
                dialog.setAllowMultiple(false);
                IWorkspace fWorkspace = UMLPlugin.getWorkspace();
                // A path that cannot name a workspace file makes Path or getFile throw
                // IllegalArgumentException. The exception is ignored, and the tree opens with no
                // preselection.
                try {
                    // Preselects the file named by the current path, but only when a path has been
                    // typed.
                    if (getPathValue(FileSelectionDialog.this) != null
                            && !getPathValue(FileSelectionDialog.this).equals("")) {//$NON-NLS-1$
                        Path path = new Path(getPathValue(FileSelectionDialog.this));
                        dialog.setInitialSelection(fWorkspace.getRoot()
                                .getFile(path));
                    }
                } catch (IllegalArgumentException e) {
                    // do nothing.
                }
                dialog.setSorter(new ResourceSorter(1));

                dialog.addFilter(getFileFilter());

                dialog.setValidator(getFileValidator());
                dialog.setInput(fWorkspace);

                // The validator guarantees that a first result, if any, is an IFile.
                if (dialog.open() == Window.OK && dialog.getFirstResult() != null) {
                    IFile fileResource = (IFile) dialog.getFirstResult();
                    // A name the user has already typed is kept; only an empty name field is
                    // filled with the chosen file's name.
                    if (getNameField(FileSelectionDialog.this).getText().equals("")) {//$NON-NLS-1$
                        getNameField(FileSelectionDialog.this).setText(fileResource.getName());
                    }
                    String result = fileResource.getFullPath().toOSString();
                    // setText on the name field fires the listener while the old path is still
                    // shown. setTextWithoutUpdate does not fire it, so initialPath is set and the
                    // status refreshed by hand.
                    setInitialPath(FileSelectionDialog.this, result);
                    getFileField(FileSelectionDialog.this).setTextWithoutUpdate(result);
                    updateStatus();
                }
            }
        });
        fileField.setLabelText(Messages.getMessage(1030));
        fileField.doFillIntoGrid(inner, 3);
        fileField.getChangeControl(inner).setText(Messages
                .getMessage(1031));
        fileField.setDialogFieldListener(fieldListener);
        GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
        fileField.getTextControl(inner).setLayoutData(data1);
        LayoutUtil.setWidthHint(fileField.getTextControl(inner), 260);
        GridData data2 = new GridData();
        // The button keeps its natural width, so the text control takes the spare row space.
        data2.grabExcessHorizontalSpace = false;
        fileField.getChangeControl(inner).setLayoutData(data2);
        // Initial values are filled in without notifying the listener, so the status label stays
        // empty and OK stays disabled until the first edit.
        if (initialName != null)
            nameField.setTextWithoutUpdate(initialName);
        if (initialPath != null)
            fileField.setTextWithoutUpdate(initialPath);
        return inner;
    }

    /**
     * Builds a new type selection dialog on every call, parented to the active shell, with a
     * progress dialog on the same shell.
     */
    public SelectionStatusDialog createInputDialog() {
        final Shell shell = UMLPlugin.getActiveShell();
        return new TypeSelectionDialog(shell, new ProgressMonitorDialog(shell),
                -1, new ContainerScope());
    }

    private void updateStatus() {
        String filePath = fileField.getText();
        String message = null;
        String fileName = nameField.getText();
        try {
            // The first failing check decides the message. For example, a name already in
            // existingNames with an existing file yields message 1035, but the same name with an
            // empty path yields 1033.
            if (fileName.equals("")) {
                message = Messages.getMessage(1032);
            } else if (filePath.equals("")) {//$NON-NLS-1$
                message = Messages.getMessage(1033);
            } else if (!WorkspaceFiles.workspaceFile(filePath).exists()) {
                message = Messages.getMessage(1034);
            } else if (existingNames.indexOf(fileName) != -1) {
                message = Messages.getMessage(1035);
            }
        } catch (Exception e) {
            // Any exception becomes the status message; one with no text gets a fixed message and
            // is logged.
            message = e.getMessage();
            if (message == null || message.equals("")) {//$NON-NLS-1$
                message = "Something is wrong.";//$NON-NLS-1$
                PluginLog.logException(e);
            }
        }
        // getButton returns null before the button bar has been created, hence the check.
        Button ok = getButton(IDialogConstants.OK_ID);
        if (ok != null)
            ok.setEnabled(message == null);
        if (message == null)
            message = "";//$NON-NLS-1$
        statusLabel.setText(message);
    }

    @Override
    public void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // OK starts disabled; only updateStatus enables it, once every check passes.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
    }

    public String getInitialName() {
        return this.initialName;
    }

    public String getInitialPath() {
        return this.initialPath;
    }

    /**
     * These static accessors give the anonymous browse adapter direct access to the dialog's
     * private fields.
     */
    public static StringDialogField getNameField(FileSelectionDialog instance) {
        return instance.nameField;
    }

    public static void setInitialName(FileSelectionDialog instance, String initialName) {
        instance.initialName = initialName;
    }

    public static StringButtonDialogField getFileField(FileSelectionDialog instance) {
        return instance.fileField;
    }

    public static void setInitialPath(FileSelectionDialog instance, String initialPath) {
        instance.initialPath = initialPath;
    }

    public static void updateStatus(FileSelectionDialog instance) {
        instance.updateStatus();
    }

    public static IStatus getErrorStatus() {
        return errorStatus;
    }

    public static IStatus getOkStatus() {
        return okStatus;
    }

    /**
     * Returns initialPath, not the field text; fieldListener keeps the two equal after each edit.
     */
    public static String getPathValue(FileSelectionDialog instance) {
        return instance.initialPath;
    }

    public static ViewerFilter getFileFilter() {
        return fileFilter;
    }

    public static ISelectionStatusValidator getFileValidator() {
        return fileValidator;
    }

}
