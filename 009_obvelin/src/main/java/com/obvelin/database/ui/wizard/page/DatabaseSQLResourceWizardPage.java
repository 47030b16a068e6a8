/*
 * A wizard page that chooses the name of a new SQL resource in a workspace folder, builds its
 * DatabaseSQL model and writes its file. updateDefaultName and applyBaseName propose names from
 * the folder, the connection or a given base name, and sqlName keeps the last proposal so that
 * applyBaseName can tell whether the field still holds it. validatePage checks the name on the
 * embedded DatabaseSQLPage against workspace naming rules, names entered on connection, schema and
 * DTD pages of the same wizard, and files already in the folder. createSQL must run before
 * createResource, which generates the file and stores it in sqlFile. createControl must run first
 * because updateDefaultName and createSQL use sqlPage.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.parts.DatabaseSQLPage;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.SqlFileManager;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page used to create a new SQL resource. SQL is located into a folder
 * of the project.
 * 
 */
public class DatabaseSQLResourceWizardPage extends DatabaseWizardPage {
    private DatabaseSQLPage sqlPage;

    /**
     * Optional connection; when it is null, default names come from the folder instead.
     */
    private DatabaseConnection connection;

    /**
     * Target location; name collision checks apply only when it is an IContainer, and createSQL
     * casts it to one.
     */
    private Object resource;

    /**
     * Set by createResource and reset to null by createSQL, so it stays null until a file is
     * generated.
     */
    private IFile sqlFile;

    /**
     * Last default name proposed; applyBaseName compares the field against it before overwriting.
     */
    private String sqlName;

    /**
     * Constructor for DatabaseSQLResourceWizardPage.
     */
    public DatabaseSQLResourceWizardPage(Listener listener, Object resource, String pageName) {
        super(listener, pageName);
        this.resource = resource;
    }

    public DatabaseSQLResourceWizardPage(Listener listener, Object resource, DatabaseConnection connection, String pageName) {
        super(listener, pageName);
        this.resource = resource;
        this.connection = connection;
    }

    /**
     * Gets the sql name.
     * 
     * @return the sql name.
     */
    public String getSqlName() {
        // Returns null before createControl has built the SQL page.
        return sqlPage != null ? sqlPage.getFileName() : null;
    }

    /**
     * Gets the created sql file.
     * 
     * @return the created sql file.
     */
    public IFile getSqlFile() {
        return sqlFile;
    }

    @Override
    public void handleEvent(Event event) {
        super.handleEvent(event);
        // Each event goes through the base handling first and is then forwarded to forwardListener
        // when one is set.
        if (forwardListener != null) forwardListener.handleEvent(event);
    }

    public void setResource(Object resource) {
        this.resource = resource;
    }

    @Override
    public IWizardPage getPreviousPage() {
        IWizardPage previous = super.getPreviousPage();

        // The neighbouring page is revalidated before it is returned, so its completion state is
        // current when the user navigates back.
        if (previous != null && previous instanceof DatabaseWizardPage) ((DatabaseWizardPage) previous).setPageComplete(((DatabaseWizardPage) previous).validatePage());

        return previous;
    }

    @Override
    public IWizardPage getNextPage() {
        IWizardPage next = super.getNextPage();

        if (next != null && next instanceof DatabaseWizardPage) ((DatabaseWizardPage) next).setPageComplete(((DatabaseWizardPage) next).validatePage());

        return next;
    }

    /**
     * Indicates if this flips to next page of the wizard
     * 
     * @return <code>true</code> if can flip to next page, otherwise
     *         <code>false</code>
     */
    public boolean canFlipToNextPage() {
        // The page can flip whenever a next page exists, whether or not this page is valid.
        if (super.getNextPage() != null) return true;
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        sqlPage = new DatabaseSQLPage(this);
        sqlPage.createControl(composite);
        // Show description on opening
        updateDefaultName();
        setErrorMessage(null);
        setMessage(null);
        setControl(composite);
    }

    /**
     * Updates default sql name considering connection name and already created
     * sql.
     */
    public void updateDefaultName() {
        setTitle(getName());
        setDescription(Messages4.getString(1463));
        sqlPage.updateText();
        // Without a resource, the file name field is left as it is and only validation runs.
        if (resource != null) {
            if (connection == null) {
                // For a folder whose path ends in "sql", the name becomes "sql-" followed by the
                // text of message 1465.
                if (resource instanceof IContainer) sqlName = ((IContainer) resource).getFullPath().lastSegment() + "-" + Messages4.getString(1465); else
                sqlName = Messages4.getString(1465);
            } else {
                // For a connection named "main" with 2 SQL resources, the name is "main-2"; an
                // unnamed connection gives the message 1465 text followed by "-2". With no
                // resources, the name is just "main" or the message text.
                if (connection.getSqlResources().size() > 0) if (connection.getName() == null || connection.getName().trim().length() == 0) sqlName = Messages4.getString(1465) + "-" + connection.getSqlResources().size(); else
                // Base name on connection name
                sqlName = connection.getName() + "-" + connection.getSqlResources().size(); else if (connection.getName() == null || connection.getName().trim().length() == 0) sqlName = Messages4.getString(1465); else
                sqlName = connection.getName();
            }
            sqlPage.setFileName(sqlName);
        }
        setPageComplete(validatePage());
    }

    public void applyBaseName(String name) {
        String newName = null;
        if (connection == null) {
            if (name == null || name.trim().length() == 0) newName = Messages4.getString(1465); else
            newName = name + "-" + Messages4.getString(1465);
        } else {
            // For example, base "db" with 3 resources gives "db-" followed by the message text and
            // then "3" with no dash before the count, while an empty base gives the message text,
            // "-" and "3".
            if (connection.getSqlResources().size() > 0) if (name == null || name.trim().length() == 0) newName = Messages4.getString(1465) + "-" + connection.getSqlResources().size(); else
            newName = name + "-" + Messages4.getString(1465) + connection.getSqlResources().size(); else if (name == null || name.trim().length() == 0) newName = Messages4.getString(1465); else
            newName = name + "-" + Messages4.getString(1465);
        }

        // When a default was already proposed, the field is replaced only if it still equals the
        // page's base name. When the page reports no base name, the field is replaced whenever the
        // new name differs. In both cases sqlName takes the new name.
        if (sqlName != null) {
            if (sqlPage != null) {
                if (sqlPage.getBaseName() != null) {
                    // Apply new name only if this is global base name
                    if (sqlName.equals(sqlPage.getBaseName()) && !sqlName.equals(newName)) sqlPage.setFileName(newName);
                } else {
                    if (newName != null && !sqlName.equals(newName)) sqlPage.setFileName(newName);
                }
            }

            sqlName = newName;
        } else {
            // First proposal: there is no earlier default to compare against, so the new name goes
            // straight into the field.
            sqlName = newName;
            if (sqlPage != null && newName != null) sqlPage.setFileName(newName);
        }
    }

    /**
     * This method validates if the current Page is correct
     * 
     * @return boolean
     */
    @Override
    public boolean validatePage() {
        setErrorMessage(null);
        setMessage(null);

        IWorkspace workspace = ResourcesPlugin.getWorkspace();

        if (sqlPage != null) {
            IStatus status = sqlPage.validate();

            // Errors stop validation. A warning is shown, but the checks continue, and a later
            // error can replace it.
            if (status != null) {
                if (status.getSeverity() == IStatus.ERROR) {
                    setMessage(null);
                    setErrorMessage(status.getMessage());
                    return false;
                }
                if (status.getSeverity() == IStatus.WARNING) setMessage(status.getMessage(), IMessageProvider.WARNING);
            }

            String sqlName = sqlPage.getFileName();
            if (sqlName != null) {
                // In a path such as "a/b", each segment is checked as a folder name, and the loop
                // stops at the first invalid segment, leaving that status behind.
                if (sqlName.indexOf('/') != -1) {
                    StringTokenizer tokenizer = new StringTokenizer(sqlName, String.valueOf('/'));
                    do {
                        if (!tokenizer.hasMoreTokens()) break;
                        String s = tokenizer.nextToken();
                        status = workspace.validateName(s, IResource.FOLDER);
                        if (!status.isOK()) break;
                    } while (true);
                }
                // The whole-name check runs only while status is still null, that is, when
                // sqlPage.validate returned null and the name has no '/'. Empty names skip it.
                if (status == null && sqlName.length() > 0) status = workspace.validateName(sqlName, IResource.FOLDER);
                if (status != null && !status.isOK()) {
                    setErrorMessage(status.getMessage());
                    return false;
                }
                // The comparison is exact and case-sensitive against names on the wizard's other
                // pages, and the first match fails with a message specific to that page type.
                for (int i = 0; i < getWizard().getPageCount(); i++) {
                    if (getWizard().getPages()[i] instanceof DatabaseConnectionWizardPage) {
                        DatabaseConnectionWizardPage pg = (DatabaseConnectionWizardPage) getWizard().getPages()[i];
                        if (pg.getQualifiedName() != null && sqlName.compareTo(pg.getQualifiedName()) == 0) {
                            setMessage(null);
                            setErrorMessage(Messages4.getString(275));
                            return false;
                        }
                    } else if (getWizard().getPages()[i] instanceof DatabaseSchemaWizardPage) {
                        DatabaseSchemaWizardPage pg = (DatabaseSchemaWizardPage) getWizard().getPages()[i];
                        if (pg.getSchemaName() != null && sqlName.compareTo(pg.getSchemaName()) == 0) {
                            setMessage(null);
                            setErrorMessage(Messages4.getString(478));
                            return false;
                        }
                    } else if (getWizard().getPages()[i] instanceof DatabaseSchemaDTDWizardPage) {
                        DatabaseSchemaDTDWizardPage pg = (DatabaseSchemaDTDWizardPage) getWizard().getPages()[i];
                        if (pg.getDtdPageName() != null && sqlName.compareTo(pg.getDtdPageName()) == 0) {
                            setMessage(null);
                            setErrorMessage(Messages4.getString(479));
                            return false;
                        }
                    }
                }
                if (resource != null) {
                    boolean unusedName = true;
                    // Only a container resource is searched for an existing file. Any other
                    // resource type passes this check.
                    if (resource instanceof IContainer) unusedName = ResourceLocator.isNameUnused((IContainer) resource, sqlName);

                    if (!unusedName) {
                        setMessage(null);
                        setErrorMessage(Messages4.getString(41));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public DatabaseSQL createSQL(DatabaseConnection connection) {
        sqlFile = null;

        boolean create = true;
        // The name is checked again here, independently of validatePage. If it is already taken, a
        // message with the file name is shown and null is returned.
        if (resource instanceof IContainer) create = ResourceLocator.isNameUnused((IContainer) resource, sqlPage.getFileName());

        if (!create) {
            ResourceLocator.showMessage(Messages4.getString(220), Messages4.getString(303) + "->" + sqlPage.getFileName());
            return null;
        }

        // --- SQL model
        DatabaseSQL databaseSQL = new DatabaseSQL(resource);
        databaseSQL.setName(sqlPage.getFileName());
        databaseSQL.setConnection(connection);
        // The model's location is the folder's file-system location with the file name appended.
        // The cast requires resource to be an IContainer.
        databaseSQL.setLocation(((IContainer) resource).getLocation().append(sqlPage.getFileName()));
        return databaseSQL;
    }

    /**
     * Creates the SQL resource.
     * 
     * @param monitor
     *            a progress monitor
     * @return true if SQL resource creation succeeds, otherwise false.
     */
    public boolean createResource(IProgressMonitor monitor, DatabaseSQL databaseSql) {
        // monitor must not be null.
        monitor.subTask(Messages4.getString(1006) + " " + Messages4.getString(1410));

        // --- Create the file corresponding to databaseSql.
        try {
            sqlFile = SqlFileManager.generateFile(databaseSql, monitor);
        } catch (Throwable e) {
            // Any failure during generation returns false before the dates are touched, leaving
            // sqlFile as it was (null after createSQL).
            return false;
        }
        // Update sql and creation date locally.
        databaseSql.updateCreationDate();
        // Update database model with corresponding creation date.
        databaseSql.setModelCreationDate(databaseSql.getCreationDate());
        // The model and database creation dates are copied from the new creation date, so all
        // three dates match.
        databaseSql.setDatabaseCreationDate(databaseSql.getModelCreationDate());
        monitor.worked(1);
        return true;
    }

    @Override
    public GridData setButtonLayoutData(Button button) {
        return super.setButtonLayoutData(button);
    }
}
