/*
 * Builds a read-only information page for a database folder, showing its name, its full path as
 * the description, its location and its last-modified date. createContents casts the page element
 * to DatabaseFolder and lays out two two-column composites, split by a separator, using the row
 * builders inherited from ResourcePropertyPage. It then calls refresh to fill the text fields and
 * marks the page initialized. refresh writes to widgets that only exist once createContents has
 * built them, so it must not run before createContents.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.external.DatabaseFolderPropertyPage;
import com.obvelin.database.external.model.DatabaseFolder;
import com.obvelin.database.ui.DatabaseUIUtil;

import java.text.DateFormat;

import org.eclipse.core.resources.IContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Delegate property page for DatabaseFolder object
 */
public class DatabaseFolderDelegatePropertyPage extends ResourcePropertyPage {

    /**
     * The parent page
     */
    private DatabaseFolderPropertyPage propertyPage;

    /**
     * The reference to the source model object used by this page
     */
    private DatabaseFolder folder;

    /**
     * flag to tell whether this page has already been initialized
     */
    private boolean initialized;

    /**
     * Creates a new delegate page for the given page
     */
    public DatabaseFolderDelegatePropertyPage(DatabaseFolderPropertyPage parent) {
	super();
	this.propertyPage = parent;
    }

    /**
     * Creates the page contents
     */
    @Override
    public Control createContents(Composite parent) {
	// resolve the database folder
	folder = (DatabaseFolder) propertyPage.getElement();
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
	Composite nameComposite = new Composite(page, SWT.NONE);
	{
	    GridLayout layout = new GridLayout();
	    // Two columns let each inherited row put its label beside its value field.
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
	// The description row exists only when the folder's parent is a workspace container, and
	// refresh repeats this test so it never writes to a field that was not created.
	if (folder.getParent() instanceof IContainer) {
	    createDescriptionRow(nameComposite);
	}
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
	// This call must come after createDateRow, because refresh also fills lastModifiedText.
	refresh();
	// The flag is set only after the widgets are built and filled, so isInitialized turns true
	// only once createContents has finished.
	initialized = true;
	return page;
    }

    public boolean isInitialized() {
	return initialized;
    }

    /**
     * Shows the folder information
     */
    @Override
    public void refresh() {
	if (folder.getParent() instanceof IContainer) {
	    descriptionText.setText(folder.getFullPath().toString());
	}
	nameText.setText(folder.getName());
	locationText.setText(folder.getLocation().toFile().toString());
	// The date uses the default locale, with a LONG date style and a MEDIUM time style.
	lastModifiedText.setText(DateFormat.getDateTimeInstance(
		DateFormat.LONG, DateFormat.MEDIUM).format(
		folder.getLastModified()));
    }
}
