package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * Creates project-level dialogs. Each returns a SchemaEditable and takes viewOnly for read-only
 * display.
 */
public interface ProjectDialogFactory {

    /**
     * Creates the project dialog.
     * 
     * @param parent
     *            Parent Shell Window对象。
     * @param project
     *            Project对象。
     * @param viewOnly
     *            whether the dialog is read-only.
     * @return SchemaEditable实例。
     */
    public SchemaEditable createProjectDialog(Shell parent,
            final IProject project, final boolean viewOnly);

    /**
     * Creates the project wizard.
     * 
     * @param parent
     *            the parent shell.
     * @param project
     *            the project.
     * @param viewOnly
     *            whether the wizard is read-only.
     * @return SchemaEditable实例。
     */
    public SchemaEditable createProjectWizard(Shell parent,
            final IProject project, final boolean viewOnly);

    /**
     * A third project dialog kind, with the same viewOnly meaning as the dialog and the wizard.
     */
    public SchemaEditable createProjectPropertiesDialog(final Shell shell,
            final IProject project, final boolean viewOnly);

}
