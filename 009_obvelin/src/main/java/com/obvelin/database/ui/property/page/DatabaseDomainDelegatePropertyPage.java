package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseDomainPropertyPage;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseDescriptionPage;
import com.obvelin.database.ui.parts.DatabaseDomainPage;
import com.obvelin.uml.database.ColumnBuilder;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.DatabaseMessages;
import com.obvelin.uml.database.DomainPageSelectionAdapter;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Delegate property page for DatabaseDomain
 */
public class DatabaseDomainDelegatePropertyPage {

    /**
     * The parent page
     */
    private DatabaseDomainPropertyPage propertyPage;

    /**
     * The reference to the source model object used by this page
     */
    private DatabaseDomain domain;

    /**
     * the domain page
     */
    private DatabaseDomainPage domainPage;

    /**
     * the description page
     */
    private DatabaseDescriptionPage descriptionPage;

    /**
     * flag to tell whether the schema of the domain lies in a workspace
     * container
     */
    private boolean hasSchemaContainer = false;

    /**
     * Creates a new delegate page for the given page
     */
    public DatabaseDomainDelegatePropertyPage(
	    DatabaseDomainPropertyPage parent) {
	super();
	this.propertyPage = parent;
    }

    /**
     * This method handles the valid event from the children pages and performs
     * the general validations
     */
    public void onValidChanged(Event event) {
	// Validity comes from the parent page's validatePage, then the buttons are refreshed to match.
	propertyPage.setValid(propertyPage.validatePage());
	propertyPage.getContainer().updateButtons();
    }

    /**
     * Return the domain used by this page
     */
    public DatabaseDomain getDomain() {
	return domain;
    }

    /**
     * Creates the tab folder with the domain and description tabs
     */
    public Control createContents(Composite parent) {
	// resolve the main model object
	domain = (DatabaseDomain) propertyPage.getElement();
	// The element must be a DatabaseDomain. A domain without a schema is allowed and leaves
	// hasSchemaContainer false.
	DatabaseSchema schema = domain.getSchema();

	// validate external element support
	if (schema != null && schema.getParent() instanceof IContainer) {
	    // This flag is decided here once, and it gates validation, the detail button and saving in
	    // validateDomain.
	    hasSchemaContainer = true;
	}

	TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
	tabFolder.setLayout(new TabFolderLayout());
	tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
	tabFolder.setFont(parent.getFont());

	// the domain tab
	domainPage = new DatabaseDomainPage(propertyPage, hasSchemaContainer);
	// The domain is set before the tab is built, and loading waits until both tabs exist.
	domainPage.setDomain(domain);
	domainPage.createTabItem(tabFolder);

	// the description tab
	descriptionPage = new DatabaseDescriptionPage(propertyPage,
		hasSchemaContainer);
	descriptionPage.createTabItem(tabFolder);

	// load data
	domainPage.loadFromDomain();
	descriptionPage.loadDescription();

	// perform the element validation
	propertyPage.setValid(validatePage());
	// validatePage may have set messages; they are cleared so the page opens clean while the valid
	// flag keeps the result.
	propertyPage.setErrorMessage(null);
	propertyPage.setMessage(null);
	return tabFolder;
    }

    /**
     * Performs the page validation
     */
    public boolean validatePage() {
	propertyPage.setErrorMessage(null);
	propertyPage.setMessage(null);

	// no schema to perform validation
	if (hasSchemaContainer == false) {
	    // Without a schema container the domain is always valid; messages were already cleared
	    // above.
	    return true;
	}

	// validate the domain page
	if (domainPage != null) {
	    IStatus status = domainPage.validate();
	    if (status != null) {
		// An ERROR blocks the page; a WARNING is shown and the page stays valid.
		if (status.getSeverity() == IStatus.ERROR) {
		    propertyPage.setMessage(null);
		    propertyPage.setErrorMessage(status.getMessage());
		    return false;
		} else if (status.getSeverity() == IStatus.WARNING) {
		    propertyPage.setMessage(status.getMessage(),
			    DialogPage.WARNING);
		}
	    }
	}
	return true;
    }

    /**
     * Add a detail button with the provided width hints
     */
    public void addDetailButton(Composite parent, int widthHint) {
	// the detail button will only be added if the file has an associated
	// container
	if (hasSchemaContainer) {
	    // One more grid column gives the button its own cell in the parent's row. Other layouts
	    // are left as they are.
	    if (parent.getLayout() instanceof GridLayout) {
		((GridLayout) parent.getLayout()).numColumns++;
	    }
	    Button button = new Button(parent, SWT.PUSH);
	    button.setText(Messages2.getString(439));
	    Dialog.applyDialogFont(button);
	    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	    // The width is widthHint but never less than the button's preferred width. For example, a
	    // hint of 75 and a preferred 90 give 90.
	    data.widthHint = Math.max(widthHint, button.computeSize(SWT.DEFAULT,
		    SWT.DEFAULT, true).x);
	    button.setLayoutData(data);
	    button.addSelectionListener(new DomainPageSelectionAdapter(this));
	}
    }

    /**
     * Display the column details using the domain settings
     */
    private void showDetails() {
	// get the domain as the column
	ColumnBuilder builder = new ColumnBuilder(domain.getSchema(),
		domainPage.getName());

	// load domain
	builder.setOriginalName(domain.getName());
	builder.setName(domainPage.getName());
	builder.setType(domainPage.getType());
	if (domainPage.getLength() != null) {
	    builder.setLength(domainPage.getLength());
	}
	builder.setDefaultValue(domainPage.getDefaultValue());
	builder.setDescription(descriptionPage.getDescription());

	// generate the sql to show in the dialog
	String sql = ColumnSqlGenerator.generate(builder.createColumn());
	// A null result becomes "" so the dialog always gets text.
	if (sql == null) {
	    sql = "";
	}
	// display the resulting statements
	DetailDialog dialog = new DetailDialog(propertyPage.getShell(),
		DatabaseMessages.getString(1228), sql);
	dialog.open();
    }

    /**
     * Validate the domain. This method validation is only made when the domain
     * has an associated schema
     */
    public boolean validateDomain() {
	// domain should be valid. However if the domain is not configured to be
	// resolved
	// we will consider it valid.
	if (hasSchemaContainer) {
	    // get the domain as the column
	    ColumnBuilder builder = new ColumnBuilder(domain.getSchema(),
		    domainPage.getName());

	    // load domain
	    builder.setOriginalName(domain.getName());
	    builder.setName(domainPage.getName());
	    builder.setType(domainPage.getType());
	    if (domainPage.getLength() != null) {
		builder.setLength(domainPage.getLength());
	    }
	    if (domainPage.getPrecision() != null) {
		builder.setPrecision(domainPage.getPrecision());
	    }
	    builder.setDefaultValue(domainPage.getDefaultValue());
	    builder.setDescription(descriptionPage.getDescription());

	    // validate the column and report the messages
	    ColumnStatus status = builder.validate();
	    // Severity 1 aborts: the status is logged and nothing is saved.
	    if (status.getSeverity() == 1) {
		// log the message and display a problem message
		DatabasePlugin.log(status);
		return false;
	    }
	    // log the warnings
	    DatabasePlugin.warn(status);

	    // save the schemas of the connection
	    return SchemaFiles.saveAllSchemas(domain.getSchema()
		    .getConnection());
	}
	// With no schema container there is nothing to check or save.
	return true;
    }

    public static void openDetails(
	    DatabaseDomainDelegatePropertyPage delegatePage) {
	// A static entry point to the private showDetails, e.g. for the selection adapter created with
	// this page.
	delegatePage.showDetails();
    }

}
