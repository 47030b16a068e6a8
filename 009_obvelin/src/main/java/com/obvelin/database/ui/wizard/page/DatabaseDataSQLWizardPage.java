/*
 * Collects a SQL file name and a source file, checks them against the workspace and the target
 * container, then builds a DatabaseSQL model and writes it to disk. createControl builds a
 * DatabaseDataSQLPage part and calls initializePage, which passes the selection to the part and
 * validates. validatePage is the only method that sets databaseData, from the selected source
 * file, and createSqlModel and saveSql both read that field. This means validation must have run
 * with a selected file before either of them is called. saveSql records the file it writes in
 * sqlFile, which getFile returns.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.parts.DatabaseDataSQLPage;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.DatabaseDataUtils;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SqlFileManager;
import com.obvelin.uml.database.TorqueFileTemplate;
import com.obvelin.uml.database.ResourceLocator;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page for creating SQL data file.
 */
public class DatabaseDataSQLWizardPage extends DatabaseWizardPage 
{
	/**
	 * Typed as Object; only an IContainer gets the name-in-use checks, but createSqlModel casts it
	 * to IContainer to compute the model location.
	 */
	private Object targetContainer;
	private DatabaseDataSQLPage sqlPage;
	/**
	 * Set by validatePage from the selected source file and then read by createSqlModel and
	 * saveSql; it stays null until validation has seen a selected file.
	 */
	private DatabaseData databaseData;
	private IStructuredSelection selection;
	/**
	 * Base name that updateFileName last proposed. It is used to tell whether the name field still
	 * holds that proposal or has been edited by the user.
	 */
	private String lastFileName;
	/**
	 * createSqlModel resets this to null. saveSql first sets it to the generated SQL file and then
	 * overwrites it with the result of writing the connection file.
	 */
	private IFile sqlFile;

	public DatabaseDataSQLWizardPage(Listener forwardListener, Object targetContainer, String title, IStructuredSelection selection) 
	{
		super(forwardListener, title);
		this.targetContainer = targetContainer;
		this.selection = selection;
	}

	public IFile getFile() 
	{
		return sqlFile;
	}
	
	public IFile getSourceFile() 
	{
		// Returns null until createControl has built the part.
		return (sqlPage != null ? sqlPage.getSelectedFile() : null);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	@Override
	public void handleEvent(Event event) 
	{
		// The superclass handles the event first; it is then passed to the listener given to the
		// constructor, when there is one.
		super.handleEvent(event);

	    if (forwardListener != null) {
	    	forwardListener.handleEvent(event);
	    }
	}
	
	public void setTargetContainer(Object targetContainer) 
	{
		this.targetContainer = targetContainer;
	}
	
	public Object getTargetContainer() 
	{
		return targetContainer;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#getPreviousPage()
	 */
	@Override
	public IWizardPage getPreviousPage() {
		// Revalidates the previous page when it is a DatabaseWizardPage, so that its complete flag
		// reflects its current input before it is shown.
		IWizardPage page = super.getPreviousPage();
		if (page != null && page instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) page).setPageComplete(((DatabaseWizardPage) page).validatePage());
		}
		return page;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
	 */
	@Override
	public IWizardPage getNextPage() {
		// Revalidates the following page when it is a DatabaseWizardPage, so that its complete
		// flag is current before it is shown.
		IWizardPage page = super.getNextPage();
		if (page != null && page instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) page).setPageComplete(((DatabaseWizardPage) page).validatePage());
		}
		return page;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// Next is enabled whenever a next page exists; this page's own complete flag is not
		// consulted.
		if (super.getNextPage() != null) {
			return true;
		}

		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) 
	{ 
		initializeDialogUnits(parent);

	    Composite pageControl = new Composite(parent, SWT.NONE);
	    pageControl.setFont(parent.getFont());
	    pageControl.setLayout(new GridLayout());
	    pageControl.setLayoutData(new GridData(GridData.FILL_BOTH));

	    // The part must exist before initializePage, because initializePage dereferences sqlPage.
	    sqlPage = new DatabaseDataSQLPage(this);
	    sqlPage.setEditable(true);
	    sqlPage.createControl(pageControl);
	    
	    initializePage();

	    // Clears any message that validation left, so the page opens without one; the complete
	    // flag still holds the validation result.
	    setErrorMessage(null);
	    setMessage(null);
	    setControl(pageControl);
	}
	
	public void initializePage() 
	{
		setTitle(this.getName());
		setDescription(Messages4.getString(1624));
	    
	    sqlPage.setSelection(selection);
	    
	    // Validate page.
		setPageComplete(validatePage());
	}
	
	/**
	 * Proposes a base name taken from the chosen file, but only overwrites the name field while it
	 * still holds the previous proposal. For example, with lastFileName "model" and the field
	 * showing "model", choosing orders.db.xml sets the field to "orders". If the user had typed
	 * "custom", the field is left alone, yet lastFileName still becomes "orders". A null file
	 * changes nothing.
	 */
	public void updateFileName(IFile file) 
	{		
		if (file == null) {
			return;
		}
		
		// Two extensions are stripped, so /p/orders.db.xml gives "orders" and /p/orders.xml also
		// gives "orders".
		String currentFileName = file.getFullPath().removeFileExtension().removeFileExtension().lastSegment();
		
		if (lastFileName != null) {
			if (sqlPage != null) {
				if (sqlPage.getBaseName() != null) {
					if (lastFileName.equals(sqlPage.getBaseName()) && !lastFileName.equals(currentFileName)) {
			    		sqlPage.setText(currentFileName);
			    	}
				}
				else {
					if (currentFileName != null && !lastFileName.equals(currentFileName)) {
			    		sqlPage.setText(currentFileName);
			    	}
				}
			}
			lastFileName = currentFileName;
		}
		else {
			// First call: there is no earlier proposal to compare against, so the field is filled
			// directly.
			lastFileName = currentFileName;			
			if (sqlPage != null) {
				if (currentFileName != null) {
					sqlPage.setText(currentFileName);
				}
			}
		}
	}
	
	@Override
	public boolean validatePage() 
	{
		// Messages are cleared first, so each run shows only the problems that are present now.
		setErrorMessage(null);
		setMessage(null);
		
	    IWorkspace workspace = ResourcesPlugin.getWorkspace();    
	    
	    boolean initialized = true;

	    IStatus status = null;
	    
	    if (sqlPage != null) {
	    	// The part's status comes first. An ERROR stops validation, while a WARNING is
	    	// displayed and the checks continue.
	    	status = sqlPage.validate();
		    if (status != null) {
		    	if (status.getSeverity() == IStatus.ERROR) {
		    		setMessage(null);
			    	setErrorMessage(status.getMessage());
			    	return false;
		    	}
		    	else if (status.getSeverity() == IStatus.WARNING) {
		    		setMessage(status.getMessage(), WARNING);
		    	}
		    }
		    
		    String sqlFileName = sqlPage.getFileName();
		    
		    if (sqlFileName != null) {
		    	// Validate names
		    	if (sqlFileName.indexOf('/') != -1) {
				    StringTokenizer tokens = new StringTokenizer(sqlFileName, String.valueOf('/'));
				    while (tokens.hasMoreTokens()) {
				    	String name = tokens.nextToken();
				    	status = workspace.validateName(name, IResource.FOLDER);
				    			    	
				    	if (!status.isOK()) {
				    		break;
				    	}
				    }
		    	}
		    	
			    // The whole name is checked only when status is still null, that is, when the part
			    // returned null and the name had no '/'. An empty name skips this check.
			    if (status == null && sqlFileName.length() > 0) {
			    	status = workspace.validateName(sqlFileName, IResource.FOLDER);
			    }
			    
			    // Fails with the message of whatever status the checks above left, if that status
			    // is not OK.
			    if (status != null && !status.isOK()) {
			    	setMessage(null);
			    	setErrorMessage(status.getMessage());
			    	return false;
			    }
		
			    // Check if file name already used
			    if (targetContainer != null) {
			    	boolean unused = true;
		    		if (targetContainer instanceof IContainer) {
						unused = ResourceLocator.isNameUnused((IContainer) targetContainer, sqlFileName);
					}
		    		
			    	if (!unused) {
				    	setMessage(null);
				    	setErrorMessage(Messages4.getString(41));
				    	return false;
			    	}
			    }
		    }
		    
			    // Validate DatabaseData
			    IFile selectedFile = sqlPage.getSelectedFile();
			    // Without a selected source file these checks are skipped, databaseData keeps its
			    // earlier value and the page passes.
			    if (selectedFile != null) {
			    	databaseData = DatabaseDataUtils.findDatabaseData(selectedFile);
			    	if (databaseData == null) {
				    	setMessage(null);
				    	setErrorMessage(Messages4.getString(688));
				    	return false;
			    	}
			    	else {
						// The connection's database type must have a file template, or the page
						// fails.
						if (!TorqueFileTemplate.hasFileTemplate(databaseData.getConnection().getDatabaseType())) {
					    	setMessage(null);
					    	setErrorMessage(Messages4.getString(1577));
					    	return false;
						}
			    	}
			    }			    
		    }
	    
	    // Always true at this point; every failure returns false earlier.
	    return initialized;
	}

	public DatabaseSQL createSqlModel() 
	{
		// Cleared up front, so a failed creation cannot leave an old file visible through getFile.
		sqlFile = null;
		
		// The name is checked again at creation time; if it is taken, a message is shown and null
		// is returned instead of a model.
		if (targetContainer instanceof IContainer) {
			boolean unused = true;
    		if (targetContainer instanceof IContainer) {
				unused = ResourceLocator.isNameUnused((IContainer) targetContainer, sqlPage.getFileName());
			}
    		
	    	if (!unused) {
	    		ResourceLocator.showMessage(Messages4.getString(220),Messages4.getString(303) + "->" + sqlPage.getFileName());
	    		return null;
	    	}
		}
		
		DatabaseSQL databaseSQL = new DatabaseSQL(targetContainer);

		databaseSQL.setName(sqlPage.getFileName());
		databaseSQL.setConnection(databaseData.getConnection());		
		// The location is the container's file-system location with the file name appended, for
		// example /ws/proj + "orders" gives /ws/proj/orders.
		databaseSQL.setLocation(((IContainer) targetContainer).getLocation().append(sqlPage.getFileName()));
		
		return databaseSQL;
	}

	/**
	 * Order matters. The SQL file is written first, then the model is marked saved and added to
	 * the connection, and the connection file is rewritten last so it records the new child. Any
	 * exception is logged and returns false. On success the monitor advances two units.
	 */
	public boolean saveSql(IProgressMonitor monitor, DatabaseSQL databaseSQL) 
	{
		// generate sql file and connection file.
		monitor.subTask(Messages4.getString(1006) + " " + Messages4.getString(1410));
		try {
			// Generates the SQL file from the model and the selected source file; any Throwable is
			// logged and ends the save.
			sqlFile = SqlFileManager.updateFile(databaseSQL, sqlPage.getSelectedFile(), monitor);
		} catch (Throwable ex) {
			DatabasePlugin.log(ex);
			return false;
		}

		databaseSQL.markSaved();
		// After these two lines the saved location and the initial location both equal the current
		// location.
		databaseSQL.setSavedLocation(databaseSQL.getLocation());
		databaseSQL.setInitialLocation(databaseSQL.getSavedLocation());
		monitor.worked(1);
		
		// If the connection rejects the child, the save fails even though the SQL file is already
		// written and the monitor has advanced one unit.
		if (!databaseData.getConnection().addChildren(databaseSQL)) {
			DatabasePlugin.log(Messages4.getString(1442));
			return false;
		}
		
			try {
				sqlFile = SqlConnectionVerifier.createConnectionFile(databaseData.getConnection(), monitor);
			} catch (Throwable ex) {
				DatabasePlugin.log(ex);
				return false;
			}
			monitor.worked(1);
		
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setButtonLayoutData(org.eclipse.swt.widgets.Button)
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		// Public override of the inherited method that returns its GridData unchanged.
		GridData data = super.setButtonLayoutData(button);
		return data;
	}
}
