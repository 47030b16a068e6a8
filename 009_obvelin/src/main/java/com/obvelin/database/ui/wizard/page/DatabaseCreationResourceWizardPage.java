/*
 * Wraps one SQL editing part in a wizard page that suggests a file name, validates it, and then
 * builds and writes a SQL resource into a workspace container. createControl builds the part and
 * then fills in the suggestion, so initDefaultName depends on createControl having run first.
 * validatePage checks the part's own status, workspace naming rules, the names entered on sibling
 * connection, schema and DTD pages, and whether the container already holds the name. When the
 * wizard finishes, createSql builds the DatabaseSQL model and generateSql writes it, keeping the
 * written file for getFile.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.parts.DatabaseCreationSQLPage;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SqlFileManager;
import com.obvelin.uml.database.ResourceLocator;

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
 * The wizard page for creation of the SQL resource
 */
public class DatabaseCreationResourceWizardPage extends DatabaseWizardPage 
{
	/**
	 * Created in createControl and null before that; getSqlName, validatePage and
	 * updateNameSuggestion check for null, but initDefaultName does not.
	 */
	private DatabaseCreationSQLPage sqlPage;
	/**
	 * Optional connection; when set, suggestions include its name and the number of its SQL
	 * resources.
	 */
	private DatabaseConnection database;
	
	/**
	 * Target location; validation and the name check in createSql treat it as a container only
	 * when it is an IContainer.
	 */
	private Object	resource;
	/**
	 * Cleared by createSql and set only by a successful generateSql, so it is null until a file
	 * has been written.
	 */
	private IFile	sqlFile;
	/**
	 * Last suggested name, kept so updateNameSuggestion can tell whether the text field still
	 * shows an untouched suggestion.
	 */
	private String	defaultName;
	
	/**
	 * 
	 * Constructor for DatabaseCreationResourceWizardPage.
	 * @param title
	 */
	public DatabaseCreationResourceWizardPage(Listener forwardListener, Object resource, String title) 
	{
		super(forwardListener,title);
		this.resource = resource;
	}
	public DatabaseCreationResourceWizardPage(Listener forwardListener, Object resource, DatabaseConnection database, String title) 
	{
		super(forwardListener,title);
		this.resource = resource;
		this.database = database;
	}
	/**
	 * Get the SQL file name
	 * @return
	 */
	public String getSqlName() 
	{
		return sqlPage != null ? sqlPage.getFileName() : null;
	}
	/**
	 * Get the target SQL file
	 * @return
	 */
	public IFile getFile() 
	{
		return sqlFile;
	}
    /**
     *	The callback method for handling event received from realized
     * wizard page.
     */
    @Override
    public void handleEvent(Event e)
    {
    	// To ensure all event received from this wizard page go to parent listener.
		super.handleEvent(e);
		// The outer listener is called after the base handling, so it sees the event once this
		// page has reacted to it.
		if (forwardListener != null) {
			forwardListener.handleEvent(e);
		}
    }
	public void setResource(Object resource) 
	{
		this.resource = resource;
	}
    /**
     * Return the previous page
     */
    @Override
    public IWizardPage getPreviousPage() 
    {
    	// Revalidates the page being returned to so its complete flag reflects the current input,
    	// since its name clashes depend on the other pages.
    	IWizardPage page = super.getPreviousPage();
    	if (page != null && page instanceof DatabaseWizardPage) {
			((DatabaseWizardPage)page).setPageComplete(((DatabaseWizardPage)page).validatePage());
		}
		return page;
    }
    /**
     * Return the next page
     */
    @Override
    public IWizardPage getNextPage() 
    {
    	// Same refresh for the page being moved to.
    	IWizardPage page = super.getNextPage();
    	if (page != null && page instanceof DatabaseWizardPage) {
			((DatabaseWizardPage)page).setPageComplete(((DatabaseWizardPage)page).validatePage());
		}
		return page;
    }
    /**
     * The Next button is enabled whenever a next page exists.
     */
    public boolean canFlipToNextPage() 
    {
    	// Uses the base next page directly, so unlike getNextPage it does not revalidate that
    	// page, and this page's own completeness does not disable Next.
    	if (super.getNextPage() != null) return true;
    	return false;
    }
    /**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) 
	{
		initializeDialogUnits(parent);

		// Create container.
		Composite container = new Composite(parent, SWT.NULL);
		container.setFont(parent.getFont());
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create the SQL page's content.
		sqlPage = new DatabaseCreationSQLPage(this);
		// The part must exist before initDefaultName, which calls into it with no null check.
		sqlPage.createControl(container);
						
		// Initialize the default parameters.
		initDefaultName();
		
		// Clears any message left by the validatePage call inside initDefaultName so the page
		// opens with no error shown; the complete flag set there is kept.
		setErrorMessage(null);
		setMessage(null);
		setControl(container);
	}
	/**
	 * Initialize the default information.
	 */
	public void initDefaultName() 
	{
		setTitle(getName());

		setDescription(Messages4.getString(276));
		sqlPage.initialize();
		
		// Without a resource no suggestion is computed and nothing is written into the field.
		if (resource != null) {
			// Example: a connection named Orders with 2 SQL resources gives Orders-<label>-2,
			// where label is Messages4 string 1372; with no connection and a container at /p/db it
			// gives db-<label>.
			if (database == null) {
				if (resource instanceof IContainer)
					defaultName = ((IContainer) resource).getFullPath().lastSegment() + "-" + Messages4.getString(1372);
				else
					defaultName = Messages4.getString(1372);
			}
			else {
				if (database.getSqlResources().size()>0) {
					if (database.getName()==null || database.getName().trim().length()==0)
						defaultName = Messages4.getString(1372) + "-" + database.getSqlResources().size();
					else
						defaultName = database.getName() + "-" + Messages4.getString(1372) + "-" + database.getSqlResources().size();
				}
				else {
					if (database.getName()==null || database.getName().trim().length()==0)
						defaultName = Messages4.getString(1372);
					else
						defaultName = database.getName() + "-" + Messages4.getString(1372);
				}
			}
			sqlPage.setText(defaultName);
		}
		// Sets the initial complete state from the suggested name.
		setPageComplete(validatePage());
	}
	/**
	 * Update the default name suggestion of this wizard page.
	 * @param name The base name.
	 */
	public void updateNameSuggestion(String name) 
	{
		String newDefaultName = null;
		// Uses the same rules as initDefaultName, but with the given base name in place of the
		// connection name and with no container fallback.
		if (database == null) {
			if (name==null || name.trim().length()==0)
				newDefaultName = Messages4.getString(1372);
			else
				newDefaultName = name + "-" + Messages4.getString(1372);
		}
		else {
			if (database.getSqlResources().size()>0) {
				if (name==null || name.trim().length()==0)
					newDefaultName = Messages4.getString(1372) + "-" + database.getSqlResources().size();
				else
					newDefaultName = name + "-" + Messages4.getString(1372) + "-" + database.getSqlResources().size();
			}
			else {
				if (name==null || name.trim().length()==0)
					newDefaultName = Messages4.getString(1372);
				else
					newDefaultName = name + "-" + Messages4.getString(1372);
			}
		}
		// The field is overwritten only if it still shows the previous suggestion, so typed text
		// survives; example: previous suggestion and field both Orders-<label>, base name Sales,
		// and the field becomes Sales-<label>, whereas a name the user typed stays.
		if (defaultName != null) {
			if (sqlPage != null) {
				if (sqlPage.getText() != null) {
					if (defaultName.equals(sqlPage.getText()) && !defaultName.equals(newDefaultName)) {
						sqlPage.setText(newDefaultName);
					}
				}
				else {
					// A null text is replaced whenever the suggestion actually changes.
					if (newDefaultName != null && !defaultName.equals(newDefaultName))
						sqlPage.setText(newDefaultName);
				}
			}
			// The stored suggestion follows the base name even when the field was left alone.
			defaultName = newDefaultName;
		}
		else {
			// With no earlier suggestion there is nothing to compare, so the field is set
			// outright.
			defaultName = newDefaultName;
			if (sqlPage != null && newDefaultName != null) {
				sqlPage.setText(newDefaultName);
			}
		}
	}
	/**
	 * Check if the input field is valid.
	 */
    @Override
    public boolean validatePage() 
	{
		// Messages are reset first so results from an earlier check do not linger; each failing
		// check sets one error and returns false.
		setErrorMessage(null);
		setMessage(null);

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus status = null;

		if (sqlPage != null) {
			status = sqlPage.validate();
			if (status != null) {
				// An error from the part ends validation; a warning is shown and checking goes on.
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				}
				else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), IMessageProvider.WARNING);
				}
			}

			String name = sqlPage.getFileName();
			if (name!=null) {
			    // validate the name
				 if (name.indexOf('/') != -1) {
					 // Each slash-separated segment must be a valid folder name; StringTokenizer
					 // skips empty segments, so a//b checks a and b, and the loop stops at the
					 // first bad segment.
					 StringTokenizer tokens = new StringTokenizer(name, String.valueOf('/'));
					 while (tokens.hasMoreTokens()) {
						 status = workspace.validateName(tokens.nextToken(), IResource.FOLDER);
						 if (!status.isOK()) break;
					 }
				 }
				 // The whole name is checked only when no status is held yet, that is when the
				 // part returned null and the name has no slash; an empty name skips this check.
				 if ((status == null) && (name.length() > 0)) status = workspace.validateName(name, IResource.FOLDER);
				 if (status != null  && !status.isOK()) {
					setErrorMessage(status.getMessage());
					return false;
				 }
				 // The name may not equal the name entered on any connection, schema or DTD page
				 // of the same wizard; compareTo makes this an exact, case-sensitive match.
				 for (int i=0;i<getWizard().getPageCount();i++) {
					if (getWizard().getPages()[i] instanceof DatabaseConnectionWizardPage) {
						DatabaseConnectionWizardPage wizardPage = (DatabaseConnectionWizardPage)getWizard().getPages()[i];
						if (wizardPage.getQualifiedName() != null && name.compareTo(wizardPage.getQualifiedName())==0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(275));
							return false;
						}
					}
					else if (getWizard().getPages()[i] instanceof DatabaseSchemaWizardPage) {
						DatabaseSchemaWizardPage wizardPage = (DatabaseSchemaWizardPage)getWizard().getPages()[i];
						if (wizardPage.getSchemaName() != null && name.compareTo(wizardPage.getSchemaName())==0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(478));
							return false;
						}
					}
					else if (getWizard().getPages()[i] instanceof DatabaseSchemaDTDWizardPage) {
						DatabaseSchemaDTDWizardPage wizardPage = (DatabaseSchemaDTDWizardPage)getWizard().getPages()[i];
						if (wizardPage.getDtdPageName() != null && name.compareTo(wizardPage.getDtdPageName())==0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(479));
							return false;
						}
					}
				}
				// Last, the name must not already be used in the target container; a resource that
				// is not an IContainer passes this check.
				if (resource != null) {
					boolean isNameUnused = true;
					if (resource instanceof IContainer)
						isNameUnused = ResourceLocator.isNameUnused((IContainer) resource, name);
					if (!isNameUnused) {
						setMessage(null);
						setErrorMessage(Messages4.getString(41));
						return false;
					}
				}
			}		
		}
		
		return true;
	}
    /**
     * Create the description of the SQL resource from the wizard page.
     * @return
     */
	public DatabaseSQL createSql(DatabaseConnection database) 
	{
		// Cleared first so a refused or failed run leaves no file from an earlier run.
		sqlFile = null;
		boolean isNameUnused = true;
		// The name is checked again at creation time; a clash shows a message and returns null
		// instead of a model.
		if (resource instanceof IContainer) {
			isNameUnused = ResourceLocator.isNameUnused((IContainer) resource, sqlPage.getFileName());
		}
		if (!isNameUnused) {
    		ResourceLocator.showMessage(Messages4.getString(220), Messages4.getString(303) + "->" + sqlPage.getFileName());
			return null;
		}

		DatabaseSQL sql = new DatabaseSQL(resource);
		sql.setName(sqlPage.getFileName());
		sql.setSqlText(sqlPage.getSqlText());
		sql.setConnection(database);
		// The location is the container's file-system location with the file name appended; this
		// cast expects resource to be an IContainer.
		sql.setLocation(((IContainer) resource).getLocation().append(sqlPage.getFileName()));

		return sql;
	}
    /**
     * Generate the SQL file to target folder.
     * @param monitor
     * @return
     */
	public boolean generateSql(IProgressMonitor monitor, DatabaseSQL sql) 
	{
		// Reports one sub-task and, on success, one unit of work on the caller's monitor.
		monitor.subTask(Messages4.getString(1006) + " " + Messages4.getString(1410));
		try {
			// Any Throwable while writing returns false, so sqlFile keeps its earlier value, which
			// is null after createSql.
			sqlFile = SqlFileManager.generateTables(sql,monitor);
		} catch (Throwable e) {
			return false;  // cancel the operation.
		}
		// The model is marked clean, and its saved and previous locations set to where it was
		// written, only after a successful write.
		sql.markClean();
		sql.setSavedLocation(sql.getLocation());
		sql.setPreviousLocation(sql.getSavedLocation());
		monitor.worked(1);
		return true;
	}
    @Override
    public GridData setButtonLayoutData(Button button) 
    {
        // Raises the inherited helper to public so code outside the class hierarchy can call it;
        // it only delegates.
        return super.setButtonLayoutData(button);
    }
}
