/*
 * Proposes, validates, creates and writes the SQL file for a database connection. createControl
 * builds the DatabaseSQLPage part and runs refreshPage, which works out defaultName from the
 * container or the connection and puts it in the field. updateDefaultName later rebuilds the
 * default from a new name and only replaces the field while it still shows the old default.
 * validatePage checks folder-name syntax, clashes with the connection, schema and DTD pages of the
 * same wizard, and uniqueness in the container. createSql builds a DatabaseSQL located in the
 * container, and generateSql writes it and records the file for getFile.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.parts.DatabaseSQLPage;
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
 * Wizard page that creates the SQL file of a database connection.
 */
public class DatabaseSchemaResourceWizardPage extends DatabaseWizardPage {

	/**
	 * Widget fields
	 */
	private DatabaseSQLPage sqlPage;

	/**
	 * Connection information
	 */
	private DatabaseConnection connection;

	/**
	 * Used as the target container when it is an IContainer. createSql casts it to IContainer to
	 * build the file location.
	 */
	private Object resource;
	private IFile generatedFile;
	/**
	 * The last automatic proposal. updateDefaultName compares it with the field's base name to
	 * tell whether the user has edited the field.
	 */
	private String defaultName;

	/**
	 * Constructor
	 * 
	 * @param resource
	 */
	public DatabaseSchemaResourceWizardPage(Listener forwardListener,
			Object resource, String firstWizardPageName) {
		// With connection left null, proposed names never include a resource count.
		super(forwardListener, firstWizardPageName);
		this.resource = resource;
	}

	/**
	 * Constructor for selecting one connection.
	 * 
	 * @param resource
	 */
	public DatabaseSchemaResourceWizardPage(Listener forwardListener,
			Object resource, DatabaseConnection con,
			String firstWizardPageName) {
		// A given connection makes the proposed names use its name and its count of SQL resources.
		super(forwardListener, firstWizardPageName);
		this.resource = resource;
		connection = con;
	}

	/**
	 * @return Returns the SQL file name.
	 */
	public String getSqlName() {
		// Null before createControl. The DTD page's validatePage compares its own name against
		// this value.
		return sqlPage != null ? sqlPage.getFileName() : null;
	}

	public IFile getFile() {
		return generatedFile;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets
	 * .Event)
	 */
	@Override
	public void handleEvent(Event event) {
		// The base class handles the event first, then the same event goes to the wizard-level
		// listener if one was supplied.
		super.handleEvent(event);
		if (forwardListener != null) {
			forwardListener.handleEvent(event);
		}
	}

	/**
	 * @param resource
	 *            the resource to set
	 */
	public void setResource(Object resource) {
		this.resource = resource;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#getPreviousPage()
	 */
	@Override
	public IWizardPage getPreviousPage() {
		// Revalidates the neighbouring page before it is shown, because its completeness can
		// depend on the SQL name typed here.
		IWizardPage previousPage = super.getPreviousPage();
		// Check if the previous page is valid
		if (previousPage != null && previousPage instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) previousPage)
					.setPageComplete(((DatabaseWizardPage) previousPage)
							.validatePage());
		}
		return previousPage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
	 */
	@Override
	public IWizardPage getNextPage() {
		IWizardPage nextPage = super.getNextPage();
		// Check if the next page is valid
		if (nextPage != null && nextPage instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) nextPage)
					.setPageComplete(((DatabaseWizardPage) nextPage)
							.validatePage());
		}
		return nextPage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// Completeness of this page is not required: Next is enabled whenever a next page exists,
		// and super.getNextPage skips the revalidation.
		if (super.getNextPage() != null) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.wizard.IDialogPage#createControl(org.eclipse.swt
	 * .widgets.Composite)
	 */
	public void createControl(Composite parent) {

		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		{
			GridLayout layout = new GridLayout();
			composite.setLayout(layout);
		}
		{
			GridData data = new GridData(GridData.FILL_BOTH);
			composite.setLayoutData(data);
		}

		// sqlPage must exist before refreshPage runs, because refreshPage uses it without a null
		// check.
		sqlPage = new DatabaseSQLPage(this);
		sqlPage.createControl(composite);

		refreshPage();

		setErrorMessage(null);
		setMessage(null);
		// Set the created composite as the page control
		setControl(composite);

	}

	/*
	 * Refresh the content in the page.
	 */
	public void refreshPage() {

		// Set the wizard descriptions
		setTitle(getName());
		setDescription(Messages4.getString(1502));

		// The text is refreshed before the proposed file name is written below.
		sqlPage.updateText();

		if (resource != null) {
			if (connection == null) {
				if (resource instanceof IContainer) {
					defaultName = ((IContainer) resource).getFullPath()
							.lastSegment()
							+ "-" + Messages4.getString(1373);
				} else {
					defaultName = Messages4.getString(1373);
				}
			} else {
				// When the connection already has SQL resources, their count is appended. Example:
				// connection "crm" with 2 resources gives "crm-<message 1373>-2". Without a
				// connection, container "db" gives "db-<message 1373>".
				if (connection.getSqlResources().size() > 0) {
					if (connection.getName() == null
							|| connection.getName().trim().length() == 0) {
						defaultName = Messages4.getString(1373) + "-"
								+ connection.getSqlResources().size();
					} else {
						defaultName = connection.getName() + "-"
								+ Messages4.getString(1373) + "-"
								+ connection.getSqlResources().size();
					}
				} else {
					if (connection.getName() == null
							|| connection.getName().trim().length() == 0) {
						defaultName = Messages4.getString(1373);
					} else {
						defaultName = connection.getName() + "-"
								+ Messages4.getString(1373);
					}
				}
			}
			// The field is overwritten unconditionally whenever resource is set, so any earlier
			// user edit is lost on refresh.
			sqlPage.setFileName(defaultName);
		}
		setPageComplete(validatePage());
	}

	/**
	 * @param name
	 *            the name the default file name is built from
	 */
	public void updateDefaultName(String name) {
				
		// Builds the new default with the same pattern as refreshPage, but from the given name; a
		// null or blank name leaves out the name prefix.
		String temp = null;
		if (connection == null) {
			if (name == null || name.trim().length() == 0) {
				temp = Messages4.getString(1373);
			} else {
				temp = name + "-"
						+ Messages4.getString(1373);
			}
		} else {
			if (connection.getSqlResources().size() > 0) {
				if (name == null || name.trim().length() == 0) {
					temp = Messages4.getString(1373) + "-"
							+ connection.getSqlResources().size();
				} else {
					temp = name + "-"
							+ Messages4.getString(1373) + "-"
							+ connection.getSqlResources().size();
				}
			} else {
				if (name == null || name.trim().length() == 0) {
					temp = Messages4.getString(1373);
				} else {
					temp = name + "-"
							+ Messages4.getString(1373);
				}
			}
		}
		
		// The field is only replaced when its base name still equals the previous default and the
		// new default differs, so a name the user edited stays. With no base name, any differing
		// new default is applied.
		if (defaultName != null) {
			if (sqlPage != null) {
				if (sqlPage.getBaseName() != null) {
					if (defaultName.equals(sqlPage.getBaseName())
							&& !defaultName.equals(temp)) {
						sqlPage.setFileName(temp);
					}
				} else {
					if (temp != null && !defaultName.equals(temp)) {
						sqlPage.setFileName(temp);
					}
				}
			}

			defaultName = temp;
		} else {
			// First call: there is no earlier default, so the field is always filled.
			defaultName = temp;
			if (sqlPage != null) {
				if (temp != null) {
					sqlPage.setFileName(temp);
				}
			}
		}
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see DatabaseWizardPage#validatePage()
	 */
	@Override
	public boolean validatePage() {
		// Messages are cleared first so an old error does not persist; each failed check below
		// returns false with an error set.
		setErrorMessage(null);
		setMessage(null);

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus tempStatus = null;

		if (sqlPage != null) {

			// A warning from the part is shown but does not stop the later checks.
			tempStatus = sqlPage.validate();
			if (tempStatus != null) {
				if (tempStatus.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(tempStatus.getMessage());
					return false;
				}
				if (tempStatus.getSeverity() == IStatus.WARNING) {
					setMessage(tempStatus.getMessage(), IMessageProvider.WARNING);
				}
			}

			String fileName = sqlPage.getFileName();
			if (fileName != null) {

				// verify no illegal name characters
				if (fileName.indexOf('/') != -1) {
					// For a name containing '/', each segment is validated as a folder name,
					// stopping at the first non-OK one.
					StringTokenizer tokenizer = new StringTokenizer(fileName,
							String.valueOf('/'));
					while (tokenizer.hasMoreTokens()) {
						String token = tokenizer.nextToken();
						tempStatus = workspace.validateName(token,
								IResource.FOLDER);
						if (!tempStatus.isOK())
							break;
					}
				}
				// The whole name is only validated while no status has been set and the name is
				// non-empty. Any non-OK status left over, including one from sqlPage.validate(),
				// then fails the page.
				if (tempStatus == null && fileName.length() > 0) {
					tempStatus = workspace
							.validateName(fileName, IResource.FOLDER);
				}
				if (!(tempStatus == null || tempStatus.isOK())) {
					setErrorMessage(tempStatus.getMessage());
					return false;
				}

				// verify the file name is different from the name of
				// the connection, schema and DTD files
				for (int i = 0; i < getWizard().getPageCount(); i++) {
					// Every page of the wizard is scanned. The SQL name must differ exactly from
					// the connection, schema and DTD names shown there, and each kind has its own
					// message.
					if (getWizard().getPages()[i] instanceof DatabaseConnectionWizardPage) {
						DatabaseConnectionWizardPage page = (DatabaseConnectionWizardPage) getWizard()
								.getPages()[i];
						if (page.getQualifiedName() != null
								&& fileName.compareTo(page.getQualifiedName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(275));
							return false;
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseSchemaWizardPage) {
						DatabaseSchemaWizardPage page = (DatabaseSchemaWizardPage) getWizard()
								.getPages()[i];
						if (page.getSchemaName() != null
								&& fileName.compareTo(page.getSchemaName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(478));
							return false;
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseSchemaDTDWizardPage) {
						DatabaseSchemaDTDWizardPage page = (DatabaseSchemaDTDWizardPage) getWizard()
								.getPages()[i];
						if (page.getDtdPageName() != null
								&& fileName.compareTo(page.getDtdPageName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(479));
							return false;
						}
					}
				}

				// Uniqueness is only checked when resource is an IContainer; any other non-null
				// resource passes.
				if (resource != null) {

					boolean isUnused = true;
					if (resource instanceof IContainer) {
						isUnused = ResourceLocator.isNameUnused((IContainer) resource,
								fileName);
					}

					if (!isUnused) {
						setMessage(null);
						setErrorMessage(Messages4.getString(41));
						return false;
					}
				}
				return true;
			}
		}
		return true;
	}

	/**
	 * Method to create a DatabaseSQL object
	 * 
	 * @param connection
	 *            the connection for sync
	 * @return the created DatabaseSQL
	 */
	public DatabaseSQL createSql(DatabaseConnection connection) {
		// Reset so getFile returns null until generateSql succeeds.
		generatedFile = null;

		boolean isUnused = true;
		if (resource instanceof IContainer) {
			isUnused = ResourceLocator.isNameUnused((IContainer) resource, sqlPage
					.getFileName());
		}
		// If the name is taken, a message is shown and null is returned, so no DatabaseSQL object
		// is created.
		if (!isUnused) {
			ResourceLocator.showMessage(Messages4.getString(220),
					Messages4.getString(303) + "->" + sqlPage.getFileName());
			return null;
		}

		// Call the business layer to create the sql
		DatabaseSQL sql = new DatabaseSQL(resource);

		sql.setName(sqlPage.getFileName());
		sql.setConnection(connection);

		// The location is the container's filesystem location with the file name appended, so
		// resource must be an IContainer here.
		sql.setLocation(((IContainer) resource).getLocation().append(
				sqlPage.getFileName()));
		return sql;
	}

	/**
	 * Generates the SQL file.
	 * 
	 * @param monitor
	 *            the IProgressMonitor
	 * @param sql
	 *            the sql
	 * @return false if the generation failed
	 */
	public boolean generateSql(IProgressMonitor monitor, DatabaseSQL sql) {

		monitor.subTask(Messages4.getString(1006) + " " + Messages4.getString(1410));

		// Any Throwable makes the method return false; the SQL is then not marked saved and
		// generatedFile keeps its previous value.
		try {
			generatedFile = SqlFileManager.generateViews(sql, monitor);
		} catch (Throwable t) {
			return false;
		}
		sql.markSaved();
		// The saved location is set before the initial location, which is copied from it; both end
		// up equal to the current location.
		sql.setSavedLocation(sql.getLocation());
		sql.setInitialLocation(sql.getSavedLocation());
		monitor.worked(1);
		return true;
	}

	/*
	 * (non-Javadoc)
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		// Makes the protected DialogPage method public; the behaviour is unchanged.
		return super.setButtonLayoutData(button);
	}
}
