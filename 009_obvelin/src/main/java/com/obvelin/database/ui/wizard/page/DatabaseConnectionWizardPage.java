/*
 * Collects the settings of one database connection in two tabs and turns them into a
 * DatabaseConnection model. The named tab holds name, type, host, password, URL, driver and
 * database, and the classpath tab holds classpath entries. In create mode connection starts null
 * and createConnection builds a new model, while in edit mode updateConnection changes the given
 * model. The setters only take effect after createControl has built the tabs. validatePage checks
 * the named tab, the name's path segments, name clashes with the wizard's other pages and
 * uniqueness in the container; createResource then writes the file for the model and keeps it for
 * getResource.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.DatabaseConnectionWizard;
import com.obvelin.database.external.DatabaseGenerationSchemaResourceWizard;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseClasspathPage;
import com.obvelin.database.ui.parts.DatabaseNamedPage;
import com.obvelin.uml.database.CollectionUtil;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Wizard page to create a connection.
 */
public class DatabaseConnectionWizardPage extends DatabaseWizardPage {
    /**
     * Tab parts stay null until createControl builds them, which the setters, isEditable and
     * validatePage check for.
     */
    private DatabaseNamedPage namedPage;
    private DatabaseClasspathPage classpathPage;
    /**
     * Null in create mode. In edit mode it is given by the second constructor; createConnection
     * replaces it with a new model.
     */
    private DatabaseConnection connection;
    /**
     * Last segment of the folder path the page used before setContainer moved it to a different
     * folder.
     */
    private String previousName;
    /**
     * Either an EclipseDatabase or an IContainer; the validation, create, update and location code
     * casts it to one or the other.
     */
    private Object container;
    /**
     * File written by createResource; cleared at the start of createConnection and
     * updateConnection.
     */
    private IFile resource;

    /**
     * Constructs a new connection wizard page
     * 
     * 
     */
    public DatabaseConnectionWizardPage(Listener main, Object container,
            String description) {
        super(main, description);
        this.container = container;
    }

    /**
     * Constructs a new connection wizard page
     * 
     * 
     */
    public DatabaseConnectionWizardPage(Listener main, Object container,
            DatabaseConnection connection, String description) {
        super(main, description);

        this.connection = connection;
        this.container = container;
    }

    /**
     * Initialize the connection name provided by the caller
     * 
     * 
     */
    public void setConnectionName(String name) {
        // Sets the field only when it is empty or different. Does nothing before createControl. A
        // null name leaves the field as it is.
        if (namedPage != null && (namedPage.getConnectionName() == null
                || !namedPage.getConnectionName().equals(name))) {
            namedPage.setConnectionName(name);
        }
    }

    /**
     * Initialize the hostname provided by the caller.
     * 
     * 
     */
    public void setServer(String name) {
        // Before createControl these setters do nothing; otherwise a name that differs from the
        // field's current text replaces it.
        if (namedPage != null && (namedPage.getHost() == null
                || !namedPage.getHost().equals(name))) {
            namedPage.setHost(name);
        }
    }

    /**
     * Initialize the database name provided by the caller
     * 
     * 
     */
    public void setDatabaseName(String name) {
        // Compares against and sets the combo text of the named tab.
        if (namedPage != null && (namedPage.getComboText() == null
                || !namedPage.getComboText().equals(name))) {
            namedPage.setComboText(name);
        }
    }

    /**
     * Initialize the database type provided by the caller
     * 
     * 
     */
    public void setDatabaseType(String name) {
        // Compares against the definition text but sets the value through setDefinitionName.
        if (namedPage != null && (namedPage.getDefinitionText() == null
                || !namedPage.getDefinitionText().equals(name))) {
            namedPage.setDefinitionName(name);
        }
    }

    /**
     * Initialize the username provided by the caller.
     * 
     * 
     */
    public void setUsername(String name) {
        // Writes the host field, the same one setServer writes; createConnection reads that field
        // for both the connection host and its username.
        if (namedPage != null && (namedPage.getHost() == null
                || !namedPage.getHost().equals(name))) {
            namedPage.setHost(name);
        }

    }

    /**
     * Initialize the password provided by the caller
     * 
     * 
     */
    public void setPassword(String name) {
        if (namedPage != null && (namedPage.getPassword() == null
                || !namedPage.getPassword().equals(name))) {
            namedPage.setPassword(name);
        }
    }

    /**
     * Initialize the driver class provided by the caller.
     */
    public void setDriver(String name) {
        // Unlike the other setters, a null driver is ignored, so the field is never cleared here.
        if (namedPage != null && name != null && !name.equals(namedPage.getFieldValue())) {
            namedPage.setFieldValue(name);
        }
    }

    /**
     * Initialize the connection URL provided by the caller.
     * 
     * 
     */
    public void setUrl(String name) {
        if (namedPage != null && (namedPage.getUrl() == null
                || !namedPage.getUrl().equals(name))) {
            namedPage.setUrl(name);
        }
    }

    /**
     * Returns true for an Eclipse database in the connection wizard,
     * otherwise whether the named page is external.
     */
    public boolean isEditable() {
        if ((getWizard() instanceof DatabaseConnectionWizard)
                && (container instanceof EclipseDatabase)) {
            return true;
        }
        // Without a named tab, outside the case above, the page is treated as editable.
        if (namedPage != null) {
            return namedPage.isChecked();
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    @Override
    public void handleEvent(Event event) {
        // Base handling runs first, then the event is passed to the forward listener if one is
        // set.
        super.handleEvent(event);
        if (forwardListener != null) {
            forwardListener.handleEvent(event);
        }
    }

    /**
     * Specifies the container for the Connection wizard
     * 
     * 
     */
    public void setContainer(Object container) {
        // The name changes only when the page moves between two folders with different paths and
        // the named tab exists. A missing name takes the new folder's last segment. Otherwise the
        // name follows the folder only while it still equals the old folder's last segment. For
        // example, moving from /p/orders to /p/sales renames a connection called orders to sales
        // but keeps a typed name such as reporting. Any container that is not an IContainer is
        // stored without touching the name.
        if (container != null && (container instanceof IContainer)) {
            String newName = (((IContainer) container).getFullPath()
                    .lastSegment()).trim();

            if (this.container != null
                    && (!((IContainer) this.container).getFullPath()
                            .equals(((IContainer) container).getFullPath()))) {
                if (namedPage != null) {
                    if (namedPage.getConnectionName() != null) {
                        previousName = ((IContainer) this.container)
                                .getFullPath().lastSegment().trim();
                        if (!newName.equals(namedPage.getConnectionName())) {
                            if (previousName.equals(namedPage
                                    .getConnectionName())) {
                                namedPage.setConnectionName(newName);
                            }
                        }
                    } else {
                        previousName = newName;
                        namedPage.setConnectionName(newName);
                    }
                }
            }
        }
        this.container = container;
    }

    /**
     * Returns the Connection wizard creation container
     */
    public Object getCreationContainer() {
        return container;
    }

    /**
     * Returns the edited or created connection.
     */
    public DatabaseConnection getConnection() {
        return connection;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizardPage#getPreviousPage()
     */
    @Override
    public IWizardPage getPreviousPage() {
        // The previous page is revalidated before it is returned, so its completion state matches
        // its current values.
        IWizardPage result = super.getPreviousPage();
        if (result != null && (result instanceof DatabaseWizardPage)) {
            ((DatabaseWizardPage) result).setPageComplete(((DatabaseWizardPage) result)
                    .validatePage());
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
     */
    @Override
    public IWizardPage getNextPage() {
        // Same revalidation for the next page.
        IWizardPage result = super.getNextPage();
        if (result != null && (result instanceof DatabaseWizardPage)) {
            ((DatabaseWizardPage) result).setPageComplete(((DatabaseWizardPage) result)
                    .validatePage());
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
     */
    public boolean canFlipToNextPage() {
        // Only asks whether a next page exists; the JFace default also requires this page to be
        // complete, so here Next stays available while this page shows an error. super.getNextPage
        // is used so this check does not revalidate the next page.
        if (super.getNextPage() != null) {
            return true;
        }
        return false;
    }

    /**
     * Creates the control within the given parent (for this page)
     */
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);

        // The tab folder sits inside a grid composite that becomes the page control.
        Composite pageComposite = new Composite(parent, SWT.NONE);
        pageComposite.setFont(parent.getFont());

        GridLayout layout = new GridLayout();
        pageComposite.setLayout(layout);
        pageComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

        TabFolder foldParent = new TabFolder(pageComposite, SWT.NONE);
        TabFolderLayout tabLayout = new TabFolderLayout();
        foldParent.setLayout(tabLayout);
        foldParent.setLayoutData(new GridData(GridData.FILL_BOTH));
        foldParent.setFont(parent.getFont());

        namedPage = new DatabaseNamedPage(this);
        namedPage.createTabItem(foldParent);

        classpathPage = new DatabaseClasspathPage(this);
        classpathPage.createTabItem(foldParent);
        // The classpath tab is linked to the named tab before updateControls loads both.
        namedPage.setClasspathPage(classpathPage);
        updateControls();

        // Messages from the validation in updateControls are cleared so the page opens without
        // error text, while the completion state it set stays.
        setErrorMessage(null);
        setMessage(null);
        setControl(pageComposite);
    }

    /**
     * Refreshes the title, description and tab pages
     * 
     * 
     */
    public void updateControls() {
        // getName is overridden below to return the connection name, so the title shows the
        // current connection name.
        setTitle(getName());
        // Message 145 is the description in create mode and 274 in edit mode.
        if (connection == null) {
            setDescription(Messages4.getMessage(145));
        } else {
            setDescription(Messages4.getMessage(274));
        }
        namedPage.loadSettings();
        // Must run after createControl, since namedPage is dereferenced. In create mode with a
        // folder container, the connection name defaults to the last segment of the folder path,
        // so /proj/db gives db.
        if (container != null && connection == null
                && (container instanceof IContainer)) {
            namedPage.setConnectionName(((IContainer) container).getFullPath()
                    .lastSegment());
        }
        classpathPage.loadClasspath();
        setPageComplete(validatePage());
    }

    /**
     * Update the name provided by the caller
     * 
     * 
     */
    public void setName(String name) {
        // A null name is always applied; any other name is set only when it differs from the
        // current one.
        if (namedPage != null && (name == null
                || name.compareTo(namedPage.getConnectionName()) != 0)) {
            namedPage.setConnectionName(name);
        }
    }

    /**
     * Returns the qualified name from the named page
     */
    public String getQualifiedName() {
        return namedPage != null ? namedPage.getQualifiedName() : null;
    }

    /**
     * Returns the connection name
     */
    @Override
    public String getName() {
        // Overrides the wizard page name with the connection name, which is null until the named
        // tab exists.
        return namedPage != null ? namedPage.getConnectionName() : null;
    }

    /**
     * Validates the connection settings and name and shows the result as a
     * message.
     */
    @Override
    public boolean validatePage() {
        setErrorMessage(null);
        setMessage(null);

        // Without a named tab the page counts as valid. An error from the tab fails the page,
        // while a warning is shown and checking continues.
        if (namedPage != null) {
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IStatus status = null;
            StringTokenizer tokenizer = null;

            status = namedPage.validate();
            if (status != null) {
                if (status.getSeverity() == IStatus.ERROR) {
                    setMessage(null);
                    setErrorMessage(status.getMessage());
                    return false;
                } else if (status.getSeverity() == IStatus.WARNING) {
                    setMessage(status.getMessage(), WARNING);
                }
            }

            // A null qualified name skips every later check and the page counts as valid.
            String qualifiedName = (namedPage.getQualifiedName());
            if (qualifiedName != null) {
                // A name with separators is checked segment by segment as workspace folder names,
                // stopping at the first bad one; db/main checks db, then main. The whole name is
                // checked only while status is still null, which is when the named tab gave no
                // status and the name had no separator. Any non-OK status held afterwards fails
                // the page with its message, including one kept from the named tab.
                if (qualifiedName.indexOf(IPath.SEPARATOR) != -1) {
                    tokenizer = new StringTokenizer(qualifiedName, String
                            .valueOf(IPath.SEPARATOR));
                    while (tokenizer.hasMoreTokens()) {
                        String segment = tokenizer.nextToken();
                        status = workspace.validateName(segment,
                                IResource.FOLDER);
                        if (!status.isOK()) {
                            break;
                        }
                    }
                }

                if (status == null && qualifiedName.length() > 0) {
                    status = workspace.validateName(qualifiedName,
                            IResource.FOLDER);
                }
                if (status != null && !status.isOK()) {
                    setErrorMessage(status.getMessage());
                    return false;
                }

                // The name must differ exactly from names on the wizard's other pages. DTD and
                // schema pages are compared only when isEditable holds, while creation-resource,
                // schema-resource and diagram pages are always compared. Each kind of clash sets
                // its own message and fails the page.
                for (int i = 0; i < getWizard().getPageCount(); i++) {
                    if (getWizard().getPages()[i] instanceof DatabaseSchemaDTDWizardPage) {
                        if (isEditable()) {
                            DatabaseSchemaDTDWizardPage dtdPage = (DatabaseSchemaDTDWizardPage) getWizard()
                                    .getPages()[i];
                            if (dtdPage.getDtdPageName() != null) {
                                if (qualifiedName.compareTo(dtdPage
                                        .getDtdPageName()) == 0) {
                                    setMessage(null);
                                    setErrorMessage(Messages4.getMessage(224));
                                    return false;
                                }
                            }
                        }
                    } else if (getWizard().getPages()[i] instanceof DatabaseSchemaWizardPage) {
                        if (isEditable()) {
                            DatabaseSchemaWizardPage schemaPage = (DatabaseSchemaWizardPage) getWizard()
                                    .getPages()[i];
                            if (schemaPage.getSchemaName() != null) {
                                if (qualifiedName.compareTo(schemaPage
                                        .getSchemaName()) == 0) {
                                    setMessage(null);
                                    setErrorMessage(Messages4.getMessage(225));
                                    return false;
                                }
                            }
                        }
                    } else if (getWizard().getPages()[i] instanceof DatabaseCreationResourceWizardPage) {
                        DatabaseCreationResourceWizardPage creationResourcePage = (DatabaseCreationResourceWizardPage) getWizard()
                                .getPages()[i];
                        if (creationResourcePage.getSqlName() != null) {
                            if (qualifiedName.compareTo(creationResourcePage
                                    .getSqlName()) == 0) {
                                setMessage(null);
                                setErrorMessage(Messages4.getMessage(280));
                                return false;
                            }
                        }
                    } else if (getWizard().getPages()[i] instanceof DatabaseDiagramWizardPage) {
                        DatabaseDiagramWizardPage page = (DatabaseDiagramWizardPage) getWizard()
                                .getPages()[i];
                        if (page.getDiagramName() != null) {
                            if (qualifiedName.compareTo(page.getDiagramName()) == 0) {
                                setMessage(null);
                                setErrorMessage(Messages4.getMessage(441));
                                return false;
                            }
                        }
                    } else if (getWizard().getPages()[i] instanceof DatabaseSchemaResourceWizardPage) {
                        DatabaseSchemaResourceWizardPage creationResourcePage = (DatabaseSchemaResourceWizardPage) getWizard()
                                .getPages()[i];
                        if (creationResourcePage.getSqlName() != null) {
                            if (qualifiedName.compareTo(creationResourcePage
                                    .getSqlName()) == 0) {
                                setMessage(null);
                                setErrorMessage(Messages4.getMessage(280));
                                return false;
                            }
                        }
                    }
                }

                // Uniqueness in the container is checked only when creating or when the name
                // differs from the edited model's name, so an unchanged name in edit mode does not
                // clash with itself. An EclipseDatabase is checked by connection name at its
                // location, and a folder by qualified name.
                if (container != null
                        && (connection == null || (connection != null && !connection
                                .getName()
                                .equals(namedPage.getConnectionName())))) {
                    boolean valid = true;
                    if (container instanceof EclipseDatabase) {
                        valid = CollectionUtil.isNameUnused(
                                ((EclipseDatabase) container).getLocation(),
                                namedPage.getConnectionName());
                    } else {
                        valid = ResourceLocator.isNameUnused((IContainer) container, namedPage
                                .getQualifiedName());
                    }
                    if (!valid) {
                        setMessage(null);
                        setErrorMessage(Messages4.getMessage(41));
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Creates a new connection model
     */
    public DatabaseConnection createConnection() {
        // The uniqueness check is repeated at creation time; on a clash a message is shown and
        // null is returned before anything is saved or built.
        resource = null;
        boolean valid;
        if (container instanceof EclipseDatabase) {
            valid = CollectionUtil.isNameUnused(((EclipseDatabase) container)
                    .getLocation(), namedPage.getConnectionName());
        } else {
            valid = ResourceLocator.isNameUnused((IContainer) container, namedPage.getQualifiedName());
        }
        if (!valid) {
            ResourceLocator.showMessage(Messages4.getMessage(40),
                    Messages4.getMessage(303) + "->"
                            + namedPage.getQualifiedName());
            return null;
        }
        // The named tab's settings are saved for an EclipseDatabase container or when its box is
        // checked, and always in DatabaseGenerationSchemaResourceWizard. A failed save returns
        // null before a model is built.
        if ((container instanceof EclipseDatabase) || namedPage.isChecked()) {
            if (!namedPage.save(false)) {
                return null;
            }
        }
        if (getWizard() instanceof DatabaseGenerationSchemaResourceWizard) {
            if (!namedPage.save(false)) {
                return null;
            }
        }
        // A new model replaces any earlier one held in the connection field.
        connection = new DatabaseConnection(container);
        connection.setName(namedPage.getQualifiedName());
        connection.setDefinitionName(namedPage.getDefinitionText());
        connection.setDriver(namedPage.getFieldValue());
        connection.setHost(namedPage.getHost());
        connection.setPassword(namedPage.getPassword());
        connection.setUrl(namedPage.getUrl());
        connection
                .setClasspathEntries(classpathPage.getEntries());
        // Username (read from the host field) and database name are stored only when they differ
        // from the defaults of the chosen definition. A value equal to
        // DatabaseDefinition.getDefaultUsername or getDatabaseName for that definition is stored
        // as null.
        if (!namedPage.getHost().equals(
                DatabaseDefinition.getDefaultUsername(namedPage
                        .getDefinitionText()))) {
            connection.setUsername(namedPage
                    .getHost());
        } else {
            connection.setUsername(null);
        }
        if (!namedPage.getComboText().equals(
                DatabaseDefinition.getDatabaseName(namedPage
                        .getDefinitionText()))) {
            connection.setDatabaseName(namedPage
                    .getComboText());
        } else {
            connection.setDatabaseName(null);
        }
        // The list text is copied only when the password is to be saved.
        if (namedPage.isSavePassword()) {
            connection.setListText(namedPage.getListText());
        }
        // Location is set last because it uses the name assigned above.
        setConnectionLocation();
        return connection;
    }

    /**
     * Requires connection to be set. An EclipseDatabase location gets the connection name and then
     * its file extension appended, and a folder location gets the qualified name appended.
     */
    private void setConnectionLocation() {
        if (container instanceof EclipseDatabase) {
            connection.setLocation(((EclipseDatabase) container).getLocation()
                    .append(connection.getName()).append(
                            connection.getFileExtension()));
        } else {
            connection.setLocation(((IContainer) container).getLocation().append(
                    namedPage.getQualifiedName()));
        }
    }

    /**
     * Updates the connection model
     */
    public boolean updateConnection() {
        resource = null;
        // Uniqueness is checked only when the name changed; on a clash a message is shown and
        // false is returned before anything is saved or changed.
        if (namedPage.getConnectionName().compareTo(connection.getName()) != 0) {
            boolean valid;
            if (container instanceof EclipseDatabase) {
                valid = CollectionUtil.isNameUnused(((EclipseDatabase) container).getLocation(),
                        namedPage.getConnectionName());
            } else {
                valid = ResourceLocator.isNameUnused((IContainer) container, namedPage
                        .getQualifiedName());
            }
            if (!valid) {
                ResourceLocator.showMessage(Messages4.getMessage(40),
                        Messages4.getMessage(303) + "->"
                                + namedPage.getQualifiedName());
                return false;
            }
        }

        // Same save rule as createConnection, without the extra save for
        // DatabaseGenerationSchemaResourceWizard.
        if ((container instanceof EclipseDatabase) || namedPage.isChecked()) {
            if (!namedPage.save(false)) {
                return false;
            }
        }

        connection.setName(namedPage.getQualifiedName());
        connection.setDefinitionName(namedPage.getDefinitionText());
        connection.setDriver(namedPage.getFieldValue());
        connection.setHost(namedPage.getHost());
        connection.setPassword(namedPage.getPassword());
        connection.setUrl(namedPage.getUrl());
        connection
                .setClasspathEntries(classpathPage.getEntries());
        if (!namedPage.getHost().equals(
                DatabaseDefinition.getDefaultUsername(namedPage
                        .getDefinitionText()))) {
            connection.setUsername(namedPage
                    .getHost());
        } else {
            connection.setUsername(null);
        }
        if (!namedPage.getComboText().equals(
                DatabaseDefinition.getDatabaseName(namedPage
                        .getDefinitionText()))) {
            connection.setDatabaseName(namedPage
                    .getComboText());
        } else {
            connection.setDatabaseName(null);
        }
        // Unlike createConnection, the location is set before the list text, and the list text is
        // cleared when the password is not to be saved.
        setConnectionLocation();

        if (namedPage.isSavePassword()) {
            connection.setListText(namedPage.getListText());
        } else {
            connection.setListText(null);
        }
        return true;
    }

    /**
     * Needs connection from createConnection or updateConnection. Any Throwable while writing the
     * file returns false and leaves resource as it was. On success the model is refreshed and one
     * unit of progress is reported.
     */
    public boolean createResource(IProgressMonitor monitor) {
        monitor.subTask(Messages4.getMessage(794) + " "
                + Messages4.getMessage(1412));
        try {
            resource = SqlConnectionVerifier
                    .createConnectionFile(connection, monitor);
        } catch (Throwable e) {
            return false;
        }

        connection.refresh();
        connection.setUsername(connection.getUsername());
        connection.setDatabaseName(connection.getDatabaseName());
        monitor.worked(1);
        return true;
    }

    /**
     * @see org.eclipse.jface.wizard.WizardPage#setButtonLayoutData(Button)
     */
    @Override
    public GridData setButtonLayoutData(Button button) {
        return super.setButtonLayoutData(button);
    }

    /**
     * Set this wizard page's visibility to the given value
     * 
     * @param visible
     *            A visibility value to set
     */
    @Override
    public void setVisible(boolean visible) {
        // Only the control's visibility changes; the base implementation is not called.
        getControl().setVisible(visible);
    }

    /**
     * Null until a createResource call succeeds after the last create or update.
     */
    public IFile getResource() {
        return resource;
    }

}
