/*
 * Hosts a DTD part and a data part in one wizard page that suggests matching file names, validates
 * both names, and later builds and writes a DTD file and a data file into a workspace container.
 * createControl builds both parts and then fills in the suggestions, so initDefaultNames depends
 * on it having run. validatePage applies the same sequence to the DTD name and then to the data
 * name: the part's own status, folder-name rules per slash segment, clashes with names on sibling
 * connection, schema and DTD pages, and names already used in the container. createDtd and
 * createData build the models, and generateDtdAndData writes the DTD before the data file.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.ui.parts.DatabaseDTDPage;
import com.obvelin.database.ui.parts.DatabaseDataPage;
import com.obvelin.uml.database.DatabaseDataUtils;
import com.obvelin.uml.database.DtdSynchronizer;
import com.obvelin.uml.database.Messages4;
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
 * The wizard page for creation of the DTD and data resources
 */
public class DatabaseDataResourceWizardPage extends DatabaseWizardPage 
{
	/**
	 * Both parts are created in createControl and are null before that; initDefaultNames uses them
	 * without a null check.
	 */
	private DatabaseDTDPage dtdPage;
	private DatabaseDataPage dataPage;
	/**
	 * Optional connection; when set, suggestions include its name and a resource count.
	 */
	private DatabaseConnection database;
	
	/**
	 * Target location; validation and the name checks in the create methods treat it as a
	 * container only when it is an IContainer.
	 */
	private Object	resource;
	/**
	 * Cleared by createDtd and set only when generateDtdAndData writes the DTD.
	 */
	private IFile	dtdFile;
	/**
	 * Cleared by createData and set only when generateDtdAndData writes the data file.
	 */
	private IFile	dataFile;
	/**
	 * Both suggestions are always assigned the same value; updateNameSuggestion compares this one
	 * with the data part's text and defaultDataName with the DTD part's name text.
	 */
	private String	defaultDtdName;
	private String	defaultDataName;
	
	/**
	 * 
	 * Constructor for DatabaseDataResourceWizardPage.
	 * @param title
	 */
	public DatabaseDataResourceWizardPage(Listener forwardListener, Object resource, String title) 
	{
		super(forwardListener,title);
		this.resource = resource;
	}
	public DatabaseDataResourceWizardPage(Listener forwardListener, Object resource, DatabaseConnection database, String title) 
	{
		super(forwardListener,title);
		this.resource = resource;
		this.database = database;
	}
	/**
	 * Get the DTD file name
	 * @return
	 */
	public String getDtdName() 
	{
		return dtdPage != null ? dtdPage.getFileName() : null;
	}
	/**
	 * Get the data file name
	 * @return
	 */
	public String getDataName() 
	{
		return dataPage != null ? dataPage.getFileName() : null;
	}
	/**
	 * Get the target dtd file
	 * @return
	 */
	public IFile getDtdFile() 
	{
		return dtdFile;
	}
	/**
	 * Get the target dtd data file
	 * @return
	 */
	public IFile getDataFile() 
	{
		return dataFile;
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
		// The outer listener runs after the base handling, so it sees each event once this page
		// has reacted to it.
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
    	// Revalidates the page being returned to so its complete flag reflects the current input
    	// of all pages.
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
    	// Uses the base next page directly, so the next page is not revalidated here and this
    	// page's own completeness does not disable Next.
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

		// Create the DTD and data pages' content.
		dtdPage = new DatabaseDTDPage(this);
		// The DTD part is laid out above the data part in the same grid column.
		dtdPage.createControl(container);
		dataPage = new DatabaseDataPage(this);
		dataPage.createControl(container);
						
		// Initialize the default parameters.
		initDefaultNames();
		
		// Clears messages left by the validatePage call inside initDefaultNames so the page opens
		// with no error; the complete flag set there stays.
		setErrorMessage(null);
		setMessage(null);
		setControl(container);
	}
	/**
	 * Initialize the default information.
	 */
	public void initDefaultNames() 
	{
		setTitle(getName());

		setDescription(Messages4.getString(659));
		
		// Without a resource no suggestions are computed and neither field is written.
		if (resource != null) {
			if (database == null) {
				// With no connection the name starts with the last segment of the container's full
				// path; example: /p/db gives db-<label>, label being Messages4 string 1369.
				defaultDtdName = ((IContainer) resource).getFullPath().lastSegment() + "-" + Messages4.getString(1369);
			}
			else {
				// The numeric suffix is added when the connection has SQL resources, and its value
				// is the number of data resources; example: connection Orders with 1 SQL resource
				// and 3 data resources gives Orders-<label>-3.
				if (database.getSqlResources().size()>0) {
					if (database.getName()==null || database.getName().trim().length()==0)
						defaultDtdName = Messages4.getString(1369) + "-" + database.getDataResources().size();
					else
						defaultDtdName = database.getName() + "-" + Messages4.getString(1369) + "-" + database.getDataResources().size();
				}
				else {
					if (database.getName()==null || database.getName().trim().length()==0)
						defaultDtdName = Messages4.getString(1369);
					else
						defaultDtdName = database.getName() + "-" + Messages4.getString(1369);
				}
			}
			// Both parts start with the same text.
			defaultDataName = defaultDtdName;
			dtdPage.setText(defaultDataName);
			dataPage.setText(defaultDtdName);
		}
		// Sets the initial complete state from the suggested names.
		setPageComplete(validatePage());
	}
	/**
	 * Update the default name suggestions of this wizard page.
	 * @param name The base name.
	 */
	public void updateNameSuggestion(String name) 
	{
		String newDefaultName = null;
		// Uses the same rules as initDefaultNames but with the given base name and no container
		// fallback; here both the condition and the numeric suffix come from the SQL resource
		// count.
		if (database == null) {
			if (name==null || name.trim().length()==0)
				newDefaultName = Messages4.getString(1369);
			else
				newDefaultName = name + "-" + Messages4.getString(1369);
		}
		else {
			if (database.getSqlResources().size()>0) {
				if (name==null || name.trim().length()==0)
					newDefaultName = Messages4.getString(1369) + "-" + database.getSqlResources().size();
				else
					newDefaultName = name + "-" + Messages4.getString(1369) + "-" + database.getSqlResources().size();
			}
			else {
				if (name==null || name.trim().length()==0)
					newDefaultName = Messages4.getString(1369);
				else
					newDefaultName = name + "-" + Messages4.getString(1369);
			}
		}
		// The data field is overwritten only if it still shows the previous suggestion, so a typed
		// name survives; example: field and suggestion both Orders-<label>, base name Sales, and
		// the field becomes Sales-<label>.
		if (defaultDtdName != null) {
			if (dataPage != null) {
				if (dataPage.getText() != null) {
					if (defaultDtdName.equals(dataPage.getText()) && !defaultDtdName.equals(newDefaultName))
						dataPage.setText(newDefaultName);
				}
				else {
					// A null text is replaced whenever the suggestion actually changes.
					if (newDefaultName != null && !defaultDtdName.equals(newDefaultName))
						dataPage.setText(newDefaultName);
				}
			}
			// The stored suggestion follows the base name even when the field was left alone.
			defaultDtdName = newDefaultName;
		}
		else {
			// With no earlier suggestion the field is set outright.
			defaultDtdName = newDefaultName;
			if (dataPage != null && newDefaultName != null)
				dataPage.setText(newDefaultName);
		}
		// The DTD field follows the same rule, comparing against its name text.
		if (defaultDataName != null) {
			if (dtdPage != null) {
				if (dtdPage.getNameText() != null) {
					if (defaultDataName.equals(dtdPage.getNameText()) && !defaultDataName.equals(newDefaultName))
						dtdPage.setText(newDefaultName);
				}
				else {
					if (newDefaultName != null && !defaultDataName.equals(newDefaultName))
						dtdPage.setText(newDefaultName);
				}
			}
			defaultDataName = newDefaultName;
		}
		else {
			// As above, with no earlier suggestion the DTD field is set outright.
			defaultDataName = newDefaultName;
			if (dtdPage != null && newDefaultName != null) 
				dtdPage.setText(newDefaultName);
		}
	}
	/**
	 * Check if the input field is valid.
	 */
    @Override
    public boolean validatePage() 
	{
		// Messages are reset first; each failing check sets one error and returns false, so at
		// most one error is shown.
		setErrorMessage(null);
		setMessage(null);

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus status = null;

		if (dtdPage != null) {
			status = dtdPage.validate();
			if (status != null) {
				// An error from the part ends validation; a warning is shown and checking
				// continues.
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				}
				else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), IMessageProvider.WARNING);
				}
			}

			String name = dtdPage.getFileName();
			if (name!=null) {
			    // validate the name
				 if (name.indexOf('/') != -1) {
					 // Each slash-separated segment must be a valid folder name; empty segments
					 // are skipped, and the loop stops at the first bad one.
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
				 // The name may not exactly equal the name entered on any connection, schema or
				 // DTD page of the wizard; compareTo makes the match case-sensitive.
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
				// The name must not already exist in the target container; a resource that is not
				// an IContainer passes.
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
		// The data name goes through the same checks; status is reassigned here, and a warning
		// from the data part replaces one shown for the DTD part.
		if (dataPage != null) {
			status = dataPage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				}
				else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), IMessageProvider.WARNING);
				}
			}

			String name = dataPage.getFileName();
			if (name!=null) {
			    // validate the name
				 if (name.indexOf('/') != -1) {
					 // Segment check as for the DTD name.
					 StringTokenizer tokens = new StringTokenizer(name, String.valueOf('/'));
					 while (tokens.hasMoreTokens()) {
						 status = workspace.validateName(tokens.nextToken(), IResource.FOLDER);
						 if (!status.isOK()) break;
					 }
				 }
				 // As before, the whole name is checked only if status is still null after the
				 // data part's validation and the segment loop.
				 if ((status == null) && (name.length() > 0)) status = workspace.validateName(name, IResource.FOLDER);
				 if (status != null  && !status.isOK()) {
					setErrorMessage(status.getMessage());
					return false;
				 }
				 // Same clash check against the names on the other pages.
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
				// Same container check for the data name.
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
		
		// Reached only when both names pass, or when a part has not been created yet.
		return true;
	}
    /**
     * Create the description of dtd from the wizard page.
     * @return
     */
	public DatabaseDTD createDtd(DatabaseConnection database) 
	{
		// Cleared first so a refused run leaves no file from an earlier run.
		dtdFile = null;
		boolean isNameUnused = true;
		if (resource instanceof IContainer) {
			// The name is checked again at creation time; a clash shows a message and returns
			// null.
			isNameUnused = ResourceLocator.isNameUnused((IContainer) resource, dtdPage.getFileName());
		}
		if (!isNameUnused) {
    		ResourceLocator.showMessage(Messages4.getString(220), Messages4.getString(303) + "->" + dtdPage.getFileName());
			return null;
		}

		DatabaseDTD dtd = new DatabaseDTD(resource,true);
		dtd.setName(dtdPage.getFileName());
		dtd.setConnection(database);
		// Location is the container's file-system location plus the file name; the cast expects
		// resource to be an IContainer.
		dtd.setLocation(((IContainer) resource).getLocation().append(dtdPage.getFileName()));

		return dtd;
	}
    /**
     * Create the description of data from the wizard page.
     * @return
     */
	public DatabaseData createData(DatabaseConnection database) 
	{
		// Same flow as createDtd, for the data part.
		dataFile = null;
		boolean isNameUnused = true;
		if (resource instanceof IContainer) {
			// The check is repeated here; a clash shows a message and returns null.
			isNameUnused = ResourceLocator.isNameUnused((IContainer) resource, dataPage.getFileName());
		}
		if (!isNameUnused) {
    		ResourceLocator.showMessage(Messages4.getString(220), Messages4.getString(303) + "->" + dataPage.getFileName());
			return null;
		}

		DatabaseData data =new DatabaseData(resource);
		data.setName(dataPage.getFileName());
		data.setConnection(database);
		// Same location rule and cast as for the DTD.
		data.setLocation(((IContainer) resource).getLocation().append(dataPage.getFileName()));

		return data;
	}
    /**
     * Generate dtd and data to target folder.
     * @param monitor
     * @return
     */
	public boolean generateDtdAndData(IProgressMonitor monitor, DatabaseDTD dtd, DatabaseData data) 
	{
		// The monitor receives two sub-tasks and, on full success, two units of work, one per
		// file.
		monitor.subTask(Messages4.getString(976) + " " + Messages4.getString(1004) + " " + Messages4.getString(1412));
		try {
			// A failure writing the DTD returns false before the data file is attempted, so
			// dataFile keeps its earlier value.
			dtdFile =  DtdSynchronizer.writeDtd(dtd, monitor);
		} catch (Throwable e) {
			return false;  // cancel the operation.
		}
		monitor.worked(1);
		// The DTD model is marked clean, and its locations set, only after it has been written.
		dtd.markClean();
		dtd.setSavedLocation(dtd.getLocation());
		dtd.setPreviousLocation(dtd.getSavedLocation());

		monitor.subTask(Messages4.getString(976) + " " + Messages4.getString(1412));
		try {
			// The data file is created from both models; if this fails the DTD stays written and
			// marked clean while the method returns false.
			dataFile = DatabaseDataUtils.createFileWithDtd(dtd, data, monitor);
		} catch (Throwable e) {
			return false;
		}
		// The data model's clean state and locations are updated only after its file exists.
		data.markClean();
		data.setSavedLocation(data.getLocation());
		data.setPreviousLocation(data.getSavedLocation());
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
