/*
 * Builds the property content for a database schema on behalf of a DatabaseSchemaPropertyPage. The
 * schema is reached directly, through a DTD or an aggregate, or by looking up a resource. When the
 * licence passes and a schema is found, createContents builds a tab folder with general,
 * description, mapping and Torque tabs and loads them from the schema. Without a schema it shows
 * plain resource rows, and without the licence only a warning. validateInput gathers the tab
 * statuses, then checks the qualified name and whether it is unused next to the schema file.
 * isApplicable runs a SchemaRenameOperation in the progress service, and static accessors expose
 * the schema and the tab pages to other classes.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseSchemaPropertyPage;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseDescriptionPage;
import com.obvelin.database.ui.parts.DatabaseMappingSchemaPage;
import com.obvelin.database.ui.parts.DatabaseSchemaPage;
import com.obvelin.database.ui.parts.DatabaseTorqueSchemaPage;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.license.LicenseNameConstants;
import com.obvelin.uml.database.CollectionUtil;
import com.obvelin.uml.database.DiagramLayoutSettings;
import com.obvelin.uml.database.Messages3;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.SchemaRenameOperation;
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
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.PlatformUI;

public class DatabaseSchemaDelegatePropertyPage extends ResourcePropertyPage {
	
	/**
	 * Host page that supplies the element, the validity flag, the messages and the button
	 * container.
	 */
	private DatabaseSchemaPropertyPage propertyPage;

	/**
	 * Null until createContents resolves it, and it stays null without a licence or a schema;
	 * validation, apply, isApplicable and refresh all branch on it.
	 */
	private DatabaseSchema schema;
	
	/**
	 * The four tab pages below are assigned together in createContents, and only when a schema
	 * exists.
	 */
	private DatabaseSchemaPage schemaPage;
	
	private DatabaseDescriptionPage descriptionPage;
	
	private DatabaseMappingSchemaPage mappingPage;
	
	private DatabaseTorqueSchemaPage torquePage;

	/**
	 * Set only on the plain-resource branch, where no schema was found.
	 */
	private boolean built;
	
	/**
	 * Read once when the page is constructed and only exposed through infoEnabledOf.
	 */
	private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();
	
	/**
	 * Creates a new instance of DatabaseSchemaDelegatePropertyPage.
	 */
	public DatabaseSchemaDelegatePropertyPage(DatabaseSchemaPropertyPage propertyPage) {
		super();
		
		this.propertyPage = propertyPage;
	}
	
	/**
	 * Return the schema.
	 */
	public DatabaseSchema getSchema() {
		return schema;
	}

	public void revalidate(Event event) {
		// Validity comes from the host's editable flag alone, not from validateInput;
		// updateButtons makes the container re-read it.
		propertyPage.setValid(propertyPage.isEditable());
		propertyPage.getContainer().updateButtons();
	}
	
	private DatabaseSchema resolveSchema() {
		DatabaseSchema data = null;
		
		// Checked in this order: a schema itself, the schema of a DTD, the schema of an aggregate,
		// and then a schema file found by SchemaFiles; any other element gives null.
		if (propertyPage.getElement() instanceof DatabaseSchema){
			data = (DatabaseSchema)propertyPage.getElement();
		}
		else if (propertyPage.getElement() instanceof DatabaseDTD) {
			data = ((DatabaseDTD)propertyPage.getElement()).getSchema();
		}
		else if (propertyPage.getElement() instanceof DatabaseAggregate) {
			data = ((DatabaseAggregate)propertyPage.getElement()).getSchema();
		}
		else if (propertyPage.getElement() instanceof IResource) {
			data = SchemaFiles.findSchema((IResource)propertyPage.getElement());
		}
		if (data != null) {
			// force to do configuration
			if (!data.isConfigured()) {
				data.configure();
			}
			return data;
		}
		
		return null;
	}
	
	@Override
	public Control createContents(Composite parent) {
		
		// Unlicensed, schema stays null and only the warning label is built.
		if (LicenseManager.isFeatureEnable(DiagramLayoutSettings.LICENSE_PRODUCT, 27, true)) {
			
			schema = resolveSchema();				
			
			TabFolder folder;

			// schema available?
			if (schema != null) {
				
				// The folder is placed straight into parent, without the outer composite the other
				// branches use, and it is the control returned.
				folder = new TabFolder(parent, SWT.NONE);
				TabFolderLayout tfl = new TabFolderLayout();
				folder.setLayout(tfl);
				folder.setLayoutData(new GridData(GridData.FILL_BOTH));
				folder.setFont(parent.getFont());

				// create general page
				schemaPage = new DatabaseSchemaPage(propertyPage);
				schemaPage.createTabItem(folder);
				
				// create description page
				descriptionPage = new DatabaseDescriptionPage(propertyPage, true);
				descriptionPage.createTabItem(folder);
				
				// create mapping page
				mappingPage = new DatabaseMappingSchemaPage(propertyPage);
				mappingPage.createTabItem(folder);
				
				// create torque page
				torquePage = new DatabaseTorqueSchemaPage(propertyPage);
				torquePage.createTab(folder);
				
				// load tab pages
				schemaPage.populateFields();
				// The values are loaded only after all four tabs exist, in the same order as the
				// tabs were created.
				descriptionPage.loadDescription();
				mappingPage.loadSchemaValues();
				torquePage.loadFromSchema();			
				
				// Validity is computed, then the messages are cleared, so an invalid initial state
				// disables the page without showing an error on open.
				propertyPage.setValid(validateInput());
				propertyPage.setErrorMessage(null);
				propertyPage.setMessage(null);
				return folder;
			}
			
			// schema not available
			
			Composite container = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			container.setLayout(layout);
			GridData gridData = new GridData(SWT.FILL);
			gridData.grabExcessHorizontalSpace = true;
			container.setLayoutData(gridData);
			container.setFont(parent.getFont());
			
			// Create composite for general schema info.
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
			
			// Create general row for general schema info.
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
			
			// refresh runs only after the rows exist, because it fills the page's text fields from
			// the resource.
			refresh();
			
			built = true;
			return container;
		}
		else{
			Composite container = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			
			// The warning container uses a single column with five-pixel margins, unlike the
			// zero-margin containers of the other branches.
			layout.numColumns = 1;
			layout.marginHeight = 5;
			layout.marginWidth = 5;
			
			container.setLayout(layout);
			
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
	public void applyPages() {
		if (schema != null) {
			// Repeats the loads that createContents runs, so every tab is refilled from the
			// schema; schema non-null implies that all four tabs were created.
			schemaPage.populateFields();
			descriptionPage.loadDescription();
			mappingPage.loadSchemaValues();
			torquePage.loadFromSchema();				
		}
	}
	
	/**
	 * Runs the change operation in the progress service and returns its result.
	 */
	@Override
	public boolean isApplicable() {
		if (schema == null) {
			// With no schema there is nothing to rename, so applying succeeds.
			return true;
		}
		
		// The one-element array receives the operation's result and stays false if the operation
		// never sets it.
		final boolean[] result = new boolean[1];
		SchemaRenameOperation operation = new SchemaRenameOperation(this, result);

		try {
			// Runs in the UI thread, not forked and without cancel; any exception or error is
			// logged and yields false.
			PlatformUI.getWorkbench().getProgressService().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1394), e);
			return false;
		}
		return result[0];
	}
	
	/**
	 * Validates the input of all tab pages and shows the resulting message.
	 */
	public boolean validateInput() {
		if (schema == null) {
			// Without a schema there are no tabs to check, so the input counts as valid.
			return true;
		}
		
		// clear error message.
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);

		// Check values.
		IStatus status = null;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		// schema
		if (schemaPage != null) {
			// Only schemaPage is null-checked, because the other three tabs are assigned right
			// after it in createContents and are present whenever it is.
			status = schemaPage.validate();
			if (status != null) {
				// The tabs are checked in the order general, description, mapping, Torque; the
				// first error clears the message and returns false, and a later warning replaces
				// an earlier one in the message area.
				if (status.getSeverity() == IStatus.ERROR) {
					propertyPage.setMessage(null);
					propertyPage.setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					propertyPage.setMessage(status.getMessage(), DialogPage.WARNING);
				}
			}
			status = descriptionPage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					propertyPage.setMessage(null);
					propertyPage.setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					propertyPage.setMessage(status.getMessage(), DialogPage.WARNING);
				}
			}
			status = mappingPage.getStatus();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					propertyPage.setMessage(null);
					propertyPage.setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					propertyPage.setMessage(status.getMessage(), DialogPage.WARNING);
				}
			}
			status = torquePage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					propertyPage.setMessage(null);
					propertyPage.setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					propertyPage.setMessage(status.getMessage(), DialogPage.WARNING);
				}
			}
			// The qualified name from the general tab is validated as a file name.
			String fileName = schemaPage.getQualifiedName();
			if (fileName != null) {
				// A name such as "a/b" is validated segment by segment as folder names, and the
				// loop stops at the first invalid segment.
				if (fileName.indexOf('/') != -1) {
					StringTokenizer tok = new StringTokenizer(fileName, String.valueOf('/'));
					while (tok.hasMoreTokens()) {
						status = workspace.validateName(tok.nextToken(), IResource.FOLDER);
						if (!status.isOK()) {
							break;
						}
					}
				}
				// The whole name is checked only while status is still null, which means that all
				// four tabs returned null and the name has no slash; an empty name skips this
				// check.
				if (status == null && fileName.length() > 0) {
					status = workspace.validateName(fileName, IResource.FOLDER);
				}
				// Any non-OK status that reaches this point is shown as an error and fails,
				// including a warning left by a tab.
				if (status != null && !status.isOK()) {
					propertyPage.setMessage(null);
					propertyPage.setErrorMessage(status.getMessage());
					return false;
				}
				// Check if the file exists
				if (schema.getParent() != null) {
					// The uniqueness check applies only when the name differs from the current
					// file name and the schema has a parent.
					if (fileName.compareTo(schema.getFileName()) != 0) {
						boolean fileExists = true;
						// An EclipseDatabase parent passes the schema path minus its last segment
						// to CollectionUtil.isNameUnused, for example /p/db/s.xml gives /p/db; a
						// container parent uses ResourceLocator.isNameUnused, and other parents
						// pass.
						if (schema.getParent() instanceof EclipseDatabase) {
							fileExists = CollectionUtil.isNameUnused(schema.getPath().removeLastSegments(1), fileName);
						}
						else if (schema.getParent() instanceof IContainer) {
							IContainer cont = (IContainer) schema.getParent();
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
	 * Only used for non-Schema elements
	 */
	@Override
	public void refresh() {
		if (schema == null) {
			// The element must be an IResource here, since every line casts to it; the date is
			// shown as a long date and a medium time.
			descriptionText.setText(((IResource)propertyPage.getElement()).getFullPath().toString());
			nameText.setText(((IResource)propertyPage.getElement()).getName());
			locationText.setText(((IResource)propertyPage.getElement()).getLocation().toFile().toString());			
			lastModifiedText.setText(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM)
					.format(new Date(((IResource)propertyPage.getElement()).getLocation().toFile().lastModified())));
		}
			
	}

	/**
	 * Static accessors expose the private fields; the schema and the tab pages are null until
	 * createContents has built the tabbed branch.
	 */
	public static DatabaseSchema schemaOf(DatabaseSchemaDelegatePropertyPage page) {
		return page.schema;
	}

	public static DatabaseSchemaPage schemaPageOf(DatabaseSchemaDelegatePropertyPage page) {
		return page.schemaPage;
	}

	public static DatabaseDescriptionPage descriptionPageOf(DatabaseSchemaDelegatePropertyPage page) {
		return page.descriptionPage;
	}

	public static DatabaseMappingSchemaPage mappingPageOf(DatabaseSchemaDelegatePropertyPage page) {
		return page.mappingPage;
	}

	public static DatabaseTorqueSchemaPage torquePageOf(DatabaseSchemaDelegatePropertyPage page) {
		return page.torquePage;
	}

	/**
	 * Returns the flag captured at construction.
	 */
	public static boolean infoEnabledOf(DatabaseSchemaDelegatePropertyPage page) {
		return page.infoEnabled;
	}

}
