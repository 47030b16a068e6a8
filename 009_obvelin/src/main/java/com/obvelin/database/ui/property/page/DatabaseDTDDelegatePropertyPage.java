package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseDTDPropertyPage;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.parts.DatabaseSchemaDTDPage;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.license.LicenseNameConstants;
import com.obvelin.uml.database.CollectionUtil;
import com.obvelin.uml.database.DatabaseMessages;
import com.obvelin.uml.database.DiagramLayoutSettings;
import com.obvelin.uml.database.DtdRenameOperation;
import com.obvelin.uml.database.DtdSynchronizer;
import com.obvelin.uml.database.Messages3;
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

/**
 * Delegate property page for DTD object
 */
public class DatabaseDTDDelegatePropertyPage extends ResourcePropertyPage {

    /**
     * The parent page
     */
    private DatabaseDTDPropertyPage propertyPage;

    /**
     * The reference to the source model object used by this page
     */
    private DatabaseDTD dtd;

    /**
     * The common schema page
     */
    private DatabaseSchemaDTDPage schemaPage;

    /**
     * flag to tell whether this page has already been initialized
     */
    private boolean initialized;

    /**
     * Creates a new delegate page for the given page
     */
    public DatabaseDTDDelegatePropertyPage(DatabaseDTDPropertyPage parent) {
	super();
	this.propertyPage = parent;
    }

    /**
     * Return the DTD used by this page
     */
    public DatabaseDTD getDTD() {
	return dtd;
    }

    /**
     * This method handles the valid event from the children pages and performs
     * the general validations
     */
    public void onValidChanged(Event event) {
	// Validity comes from the parent page's own validatePage, and the buttons are refreshed so OK
	// and Apply follow the new state.
	propertyPage.setValid(propertyPage.validatePage());
	propertyPage.getContainer().updateButtons();
    }

    /**
     * This method tries to resolve the corresponding DTD from the
     * Eclipse properties element
     */
    private DatabaseDTD resolveDTD() {
	// ensures first this element is not already a DTD
	if (propertyPage.getElement() instanceof DatabaseDTD) {
	    // The checks run from the most specific model type to a plain IResource; a DTD element is
	    // used as it is.
	    return (DatabaseDTD) propertyPage.getElement();
	}

	// ensures this is a schema
	if (propertyPage.getElement() instanceof DatabaseSchema) {
	    return ((DatabaseSchema) propertyPage.getElement()).getDtd();
	}

	// ensures the aggregate belongs to any schema
	if (propertyPage.getElement() instanceof DatabaseAggregate) {
	    // The aggregate must belong to a schema, because getSchema() is dereferenced without a
	    // null check.
	    return ((DatabaseAggregate) propertyPage.getElement()).getSchema()
		    .getDtd();
	}

	// resolve from an IResource
	if (propertyPage.getElement() instanceof IResource) {
	    // This may return null when the resource has no DTD, and the caller treats that like a
	    // not-ready DTD.
	    return DtdSynchronizer.findDtd((IResource) propertyPage
		    .getElement());
	}

	// unresolved element
	return null;
    }

    /**
     * Creates the page contents
     */
    @Override
    public Control createContents(Composite parent) {
	Composite page = new Composite(parent, SWT.NONE);
	{
	    GridLayout layout = new GridLayout();
	    layout.marginWidth = 0;
	    layout.marginHeight = 0;
	    page.setLayout(layout);
	    GridData data = new GridData(GridData.FILL);
	    data.grabExcessHorizontalSpace = true;
	    page.setLayoutData(data);
	}
	page.setFont(parent.getFont());

	// license support
	if (LicenseManager.isFeatureEnable(DiagramLayoutSettings.LICENSE_PRODUCT,
		27, true)) {
	    // resolve the main model object
	    dtd = resolveDTD();
	    // Only a ready DTD gets the schema page. A null or not-ready DTD falls through to the
	    // read-only resource rows.
	    if (dtd != null && dtd.isReady() == true) {
		schemaPage = new DatabaseSchemaDTDPage(propertyPage);
		schemaPage.createControl(page);
		schemaPage.populateFields();

		// validate all pages
		propertyPage.setValid(validatePage());
		// validatePage may have set an error or warning; it is cleared so the page opens without a
		// message while the valid flag keeps the result.
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);
		return page;
	    }
	    // this is not a valid DTD, so show the information page with the
	    // standard properties
	    Composite nameComposite = new Composite(page, SWT.NONE);
	    {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		nameComposite.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		nameComposite.setLayoutData(data);
	    }
	    nameComposite.setFont(parent.getFont());
	    createNameRow(nameComposite);
	    createDescriptionRow(nameComposite);
	    createLocationRow(nameComposite);

	    DatabaseUIUtil.createSeparator(page);

	    Composite dateComposite = new Composite(page, SWT.NONE);
	    {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		dateComposite.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		dateComposite.setLayoutData(data);
	    }
	    dateComposite.setFont(parent.getFont());
	    createDateRow(dateComposite);
	    // This must run after the rows above, because refresh writes into the text fields they
	    // create.
	    refresh();
	    // Only this fallback path marks the page initialized; the schema-page path and the license
	    // path leave it false.
	    initialized = true;
	    return page;
	}
	// Invalid license
	else {
	    ((GridLayout) page.getLayout()).numColumns = 1;
	    ((GridLayout) page.getLayout()).marginHeight = 5;
	    ((GridLayout) page.getLayout()).marginWidth = 5;
	    // The license path shows only this label, so dtd and schemaPage stay null.
	    Label label = new Label(page, SWT.NONE);
	    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    label.setText(Messages3.format(
		    1441, LicenseNameConstants.DATABASE_COMPONENT));
	}
	return page;
    }

    public boolean isInitialized() {
	return initialized;
    }

    /**
     * Refresh the fields from the source data
     */
    public void refreshPage() {
	// Precondition: createContents has run, since schemaPage is created there whenever the DTD is
	// ready.
	if (dtd != null && dtd.isReady() == true) {
	    schemaPage.loadSettings();
	}
    }

    /**
     * Applies the changes of the page inside a progress operation
     */
    @Override
    public boolean isApplicable() {
	// Without a ready DTD there is nothing to rename, so applying always proceeds.
	if (dtd != null && dtd.isReady() == true) {
	    // A one-element array lets the operation report back whether applying may proceed.
	    final boolean[] proceed = { false };
	    DtdRenameOperation operation = new DtdRenameOperation(this, proceed);
	    try {
		// This runs in the UI thread (fork false) and cannot be cancelled. Any failure is logged
		// and returns false, which keeps the dialog open.
		PlatformUI.getWorkbench().getProgressService().run(false,
			false, operation);
	    } catch (Throwable t) {
		DatabasePlugin.log(DatabaseMessages.getString(1390), t);
		return false;
	    }
	    return proceed[0];
	}
	return true;
    }

    /**
     * Performs the page validation
     */
    public boolean validatePage() {
	// ensures this dtd is ready
	if (dtd != null && dtd.isReady() == true) {
	    // Messages from an earlier run are cleared first so they don't linger once the input is
	    // fixed.
	    propertyPage.setErrorMessage(null);
	    propertyPage.setMessage(null);
	    IWorkspace workspace = ResourcesPlugin.getWorkspace();
	    IStatus nameStatus = null;

	    // validate schema page
	    if (schemaPage != null) {
		// schema page
		IStatus status = schemaPage.validate();
		// An ERROR stops validation. A WARNING is shown but checks go on, and a later warning can
		// replace it.
		if (status != null) {
		    if (status.getSeverity() == IStatus.ERROR) {
			propertyPage.setMessage(null);
			propertyPage.setErrorMessage(status.getMessage());
			return false;
		    } else if (status.getSeverity() == IStatus.WARNING) {
			propertyPage.setErrorMessage(null);
			propertyPage.setMessage(status.getMessage(),
				DialogPage.WARNING);
		    }
		}

		// validate the name
		String name = schemaPage.getFileName();

		if (name != null) {
		    // validate name as a path, split the name by '/'
		    if (name.indexOf('/') != -1) {
			// Each '/'-separated segment is checked as a folder name, and the loop stops at the
			// first bad segment. StringTokenizer skips empty tokens, so "a//b" checks only "a" and
			// "b".
			StringTokenizer tokenizer = new StringTokenizer(name,
				String.valueOf('/'));
			while (tokenizer.hasMoreTokens()) {
			    String segment = tokenizer.nextToken();
			    nameStatus = workspace.validateName(segment,
				    IResource.FOLDER);
			    if (!nameStatus.isOK()) {
				break;
			    }
			}
		    }

		    // The whole name is checked only when no segment was checked, e.g. "schema" or "//".
		    // An empty name passes here.
		    if (nameStatus == null && name.length() > 0) {
			nameStatus = workspace
				.validateName(name, IResource.FOLDER);
		    }

		    // This holds the first failing segment or the whole-name result, whichever ran.
		    if (nameStatus != null && !nameStatus.isOK()) {
			propertyPage.setMessage(null);
			propertyPage.setErrorMessage(nameStatus.getMessage());
			return false;
		    }

		    // ensures there is not another file with the same name in
		    // the same location
		    if (name.compareTo(dtd.getFileName()) != 0) {
			boolean unused = true;
			// Under an EclipseDatabase the DTD location minus its last segment is the folder
			// searched. Any parent that is neither kind counts as free.
			if (dtd.getParent() instanceof EclipseDatabase) {
			    unused = CollectionUtil.isNameUnused(dtd
				    .getLocation().removeLastSegments(1), name);
			} else if (dtd.getParent() instanceof IContainer) {
			    unused = ResourceLocator.isNameUnused(
				    (IContainer) dtd.getParent(), name);
			}
			if (!unused) {
			    propertyPage.setMessage(null);
			    propertyPage
				    .setErrorMessage(DatabaseMessages.getString(41));
			    return false;
			}
		    }

		    // validate the dependency settings
		    if (schemaPage.isAnySelected()) {
			// These dependency messages are warnings only; the page stays valid.
			if (schemaPage.isOwnDtdSelected() && dtd.isCustom()) {
			    propertyPage.setErrorMessage(null);
			    propertyPage.setMessage(DatabaseMessages.getString(323),
				    DialogPage.WARNING);
			} else if (dtd.isCustom()) {
			    propertyPage.setErrorMessage(null);
			    propertyPage.setMessage(DatabaseMessages.getString(322),
				    DialogPage.WARNING);
			}
		    }
		}
	    }

	    // the page is ready
	    return true;
	}
	// no ready DTD to validate
	else {
	    // With no ready DTD the page is always valid.
	    return true;
	}
    }

    /**
     * Shows the resource information when there is no ready DTD
     */
    @Override
    public void refresh() {
	// On this path the element must be an IResource, since every field is read through that cast.
	if (dtd == null || dtd.isReady() == false) {
	    descriptionText.setText(((IResource) propertyPage.getElement())
		    .getFullPath().toString());
	    nameText.setText(((IResource) propertyPage.getElement()).getName());
	    locationText.setText(((IResource) propertyPage.getElement())
		    .getLocation().toFile().toString());
	    // The date is the file system's timestamp; File.lastModified gives 0 for a missing file.
	    lastModifiedText.setText(DateFormat.getDateTimeInstance(
		    DateFormat.LONG, DateFormat.MEDIUM).format(
		    new Date(((IResource) propertyPage.getElement())
			    .getLocation().toFile().lastModified())));
	}
    }

    public static DatabaseDTD getDTDOf(
	    DatabaseDTDDelegatePropertyPage delegatePage) {
	// Null before createContents, and also when no DTD was resolved or the license check failed.
	return delegatePage.dtd;
    }

    public static DatabaseSchemaDTDPage getSchemaPageOf(
	    DatabaseDTDDelegatePropertyPage delegatePage) {
	// Null unless createContents found a ready DTD.
	return delegatePage.schemaPage;
    }
}
