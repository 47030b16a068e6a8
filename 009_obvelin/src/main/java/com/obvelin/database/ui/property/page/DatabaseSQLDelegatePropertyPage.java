/*
 * Builds the property page content for an SQL element, or for a resource that holds one, on behalf
 * of a hosting DatabaseSQLPropertyPage that supplies the element, the validity flag and the
 * messages. createContents resolves the SQL and stores it. When it is found, the page embeds a
 * DatabaseSQLPage. Otherwise it shows plain resource rows for name, path, location and last
 * modified time, and without the licence feature it shows only a warning label. validateInput
 * checks the SQL page and the entered file name, and isApplicable runs a rename operation through
 * the workbench progress service. The sql and sqlPage fields set by createContents decide which of
 * these methods do real work.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseSQLPropertyPage;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.parts.DatabaseSQLPage;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.license.LicenseNameConstants;
import com.obvelin.uml.database.DiagramLayoutSettings;
import com.obvelin.uml.database.Messages3;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SqlFileManager;
import com.obvelin.uml.database.SqlRenameOperation;
import com.obvelin.uml.database.ResourceLocator;

import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class DatabaseSQLDelegatePropertyPage extends ResourcePropertyPage {
	
	/**
	 * Host page that supplies the element, the validity flag, the messages and the button
	 * container; every change to the page state goes through it.
	 */
	private DatabaseSQLPropertyPage propertyPage;

	/**
	 * Resolved in createContents and otherwise null: without a licence, without a matching SQL, or
	 * before the contents are built, in which case validation and apply return early.
	 */
	private DatabaseSQL sql;
	
	private DatabaseSQLPage sqlPage;

	/**
	 * Set only on the plain-resource branch, where no SQL was found.
	 */
	private boolean built;
	
	/**
	 * Creates a new instance of DatabaseSQLDelegatePropertyPage.
	 */
	public DatabaseSQLDelegatePropertyPage(DatabaseSQLPropertyPage propertyPage) {
		super();
		
		this.propertyPage = propertyPage;
	}
	
	/**
	 * Return the SQL.
	 */
	public DatabaseSQL getSql() {
		return sql;
	}

	public void revalidate(Event event) {
		// Validity comes from the host's editable flag alone, not from validateInput;
		// updateButtons then makes the container re-read it so the dialog buttons follow.
		propertyPage.setValid(propertyPage.isEditable());
		propertyPage.getContainer().updateButtons();
	}
	
	private DatabaseSQL resolveSql() {
		// A DatabaseSQL element is used as it is, and an IResource is looked up through
		// SqlFileManager, which may still yield null; any other element yields null.
		if (propertyPage.getElement() instanceof DatabaseSQL){
			return (DatabaseSQL)propertyPage.getElement();
		}
		else if (propertyPage.getElement() instanceof IResource) {
			return SqlFileManager.findSql((IResource)propertyPage.getElement());
		}
		
		return null;
	}
	
	@Override
	public Control createContents(Composite parent) {
		// The outer composite is created before the licence check so that every branch returns it;
		// the warning branch later changes this same layout object, which still applies because it
		// is already set on the container.
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		container.setLayout(layout);
		GridData gridData = new GridData(SWT.FILL);
		gridData.grabExcessHorizontalSpace = true;
		container.setLayoutData(gridData);
		container.setFont(parent.getFont());
		
		// Unlicensed, sql stays null, so validateInput, isApplicable and applyPage return without
		// checks.
		if (LicenseManager.isFeatureEnable(DiagramLayoutSettings.LICENSE_PRODUCT, 27, true)) {
			
			sql = resolveSql();				
			
			// sql available?
			if (sql != null) {
				sqlPage = new DatabaseSQLPage(propertyPage);
				sqlPage.createControl(container);
				sqlPage.updateText();
				// Validity is computed now, but the messages are cleared afterwards, so an invalid
				// initial state disables the page without showing an error when it opens.
				propertyPage.setValid(validateInput());
				propertyPage.setErrorMessage(null);
				propertyPage.setMessage(null);
				return container;
			}
			
			// sql not available
			
			// Create composite for general sql info.
			Composite top = new Composite(container, SWT.NULL);
			GridLayout infoLayout = new GridLayout();
			infoLayout.numColumns = 2;
			infoLayout.marginWidth = 0;
			infoLayout.marginHeight = 0;
			top.setLayout(infoLayout);
			GridData data = new GridData();
			data.verticalAlignment = GridData.FILL;
			data.horizontalAlignment = GridData.FILL;
			top.setLayoutData(data);
			top.setFont(parent.getFont());
			
			// Create general row for general sql info.
			createNameRow(top);
			createDescriptionRow(top);
			createLocationRow(top);
			
			// do separation
			DatabaseUIUtil.createSeparator(container);
	
			// create composite for date info
			Composite group = new Composite(container, SWT.NULL);
			GridLayout gl = new GridLayout();
			gl.numColumns = 2;
			gl.marginWidth = 0;
			gl.marginHeight = 0;
			group.setLayout(gl);
			GridData gd = new GridData();
			gd.verticalAlignment = GridData.FILL;
			gd.horizontalAlignment = GridData.FILL;
			group.setLayoutData(gd);
			group.setFont(parent.getFont());
			
			// Create a row of lastModified					
			createDateRow(group);
			
			// refresh runs only after the rows exist, because it writes the resource values into
			// the page's text fields.
			refresh();
			
			built = true;
			return container;
		}
		else{
			layout.numColumns = 1;
			layout.marginHeight = 5;
			layout.marginWidth = 5;
			
			Label warning = new Label(container, SWT.NONE);
			warning.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			warning.setText(Messages3.getFormattedString(1441, LicenseNameConstants.DATABASE_COMPONENT));
			
			return container;
		}
	}
	
	/**
	 * Return whether the plain resource information contents were built.
	 */
	public boolean isBuilt() {
		return built;
	}

	/**
	 * Apply this page settings.
	 */
	public void applyPage() {
		// sqlPage is always set when sql is, because createContents assigns both in the same
		// branch.
		if (sql != null) {
			sqlPage.restoreDefaults();
		}
	}
	
	/**
	 * Runs the change operation in the progress service and returns its result.
	 */
	@Override
	public boolean isApplicable() {
		// With no SQL there is nothing to rename, so applying succeeds.
		if (sql == null) {
			return true;
		}
		
		// The one-element array lets the operation hand its result back; it stays false if the
		// operation never sets it.
		final boolean[] result = new boolean[1];
		SqlRenameOperation operation = new SqlRenameOperation(this, result);
		try {
			// Runs in the UI thread (fork false) and without cancel; any exception or error is
			// logged and turns into false.
			PlatformUI.getWorkbench().getProgressService().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1396), e);
			return false;
		}
		return result[0];
	}
	
	/**
	 * Validates the page input and shows the resulting message.
	 */
	public boolean validateInput() {
		if (sql == null) {
			return true;
		}
		
		// clear error message.
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);

		// Check values.
		IStatus status = null;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		// sql
		if (sqlPage != null) {
			// The first error returns false at once; a warning is shown, but checking continues
			// with the file name.
			status = sqlPage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					propertyPage.setMessage(null);
					propertyPage
							.setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					propertyPage.setMessage(status
							.getMessage(), DialogPage.WARNING);
				}
			}
			
			// file name
			String fileName = sqlPage.getFileName();
			if (fileName != null) {
				// A name such as "a/b" is checked segment by segment as folder names, "a" and then
				// "b", and the loop stops at the first invalid segment.
				if (fileName.indexOf('/') != -1) {
					StringTokenizer tok = new StringTokenizer(fileName, String.valueOf('/'));
					while (tok.hasMoreTokens()) {
						status = workspace.validateName(tok.nextToken(), IResource.FOLDER);
						if (!status.isOK()) {
							break;
						}
					}
				}
				// The whole name is checked only while status is still null, which means no status
				// came from the page and the name has no slash; an empty name skips this check.
				if (status == null && fileName.length() > 0) {
					status = workspace.validateName(fileName, IResource.FOLDER);
				}
				// Any non-OK status that reaches this point is shown as an error, including a
				// warning left by the page check.
				if (status != null && !status.isOK()) {
					propertyPage.setMessage(null);
					propertyPage.setErrorMessage(status.getMessage());
					return false;
				}
				// Check if the file exists
				if (sql.getParent() != null) {
					// The existence check runs only for a name that differs from the current file
					// name under a container parent, where ResourceLocator.isNameUnused decides;
					// other parent types pass.
					if (fileName.compareTo(sql.getFileName()) != 0) {
						boolean fileExists = true;
						if (sql.getParent() instanceof IContainer) {
							IContainer cont = (IContainer) sql.getParent();
							fileExists = ResourceLocator.isNameUnused(cont, fileName);
						}
						if (!fileExists) {
							propertyPage.setMessage(null);
							propertyPage.setErrorMessage(Messages4.getString(41));
							return false;
						}
					}
				}
			}
		}
			
		return true;
	}
	
	/**
	 * Refreshes this properties of the element.
	 * Only used for non-SQL elements
	 */
	@Override
	public void refresh() {
		if (sql == null) {
			// The element must be an IResource here, as the casts assume.
			descriptionText.setText(((IResource)propertyPage.getElement()).getFullPath().toString());
			nameText.setText(((IResource)propertyPage.getElement()).getName());
			locationText.setText(((IResource)propertyPage.getElement()).getLocation().toFile().toString());			
			// Formats the file's modification time, in milliseconds, as a long date and a medium
			// time in the default locale.
			lastModifiedText.setText(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM)
					.format(new Date(((IResource)propertyPage.getElement()).getLocation().toFile().lastModified())));
		}	
	}

	/**
	 * Static accessors expose the private fields; both are null until createContents has resolved
	 * an SQL element.
	 */
	public static DatabaseSQLPage sqlPageOf(DatabaseSQLDelegatePropertyPage page) {
		return page.sqlPage;
	}

	public static DatabaseSQL sqlOf(DatabaseSQLDelegatePropertyPage page) {
		return page.sql;
	}

}
