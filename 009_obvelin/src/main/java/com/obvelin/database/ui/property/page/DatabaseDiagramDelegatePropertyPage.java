package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseDiagramPropertyPage;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.parts.DatabaseDiagramPage;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.license.LicenseNameConstants;
import com.obvelin.uml.database.DatabaseDiagramUtils;
import com.obvelin.uml.database.DatabaseMessages;
import com.obvelin.uml.database.DiagramLayoutSettings;
import com.obvelin.uml.database.DiagramRenameOperation;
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
 * Delegate property page for diagram object
 */
public class DatabaseDiagramDelegatePropertyPage extends ResourcePropertyPage {

    /**
     * The parent page
     */
    private DatabaseDiagramPropertyPage propertyPage;

    /**
     * The reference to the source model object used by this page
     */
    private DatabaseDiagram diagram;

    /**
     * The diagram page
     */
    private DatabaseDiagramPage diagramPage;

    /**
     * flag to tell whether this page has already been initialized
     */
    private boolean initialized;

    /**
     * Creates a new delegate page for the given page
     */
    public DatabaseDiagramDelegatePropertyPage(
	    DatabaseDiagramPropertyPage parent) {
	super();
	this.propertyPage = parent;
    }

    /**
     * Return the diagram used by this page
     */
    public DatabaseDiagram getDiagram() {
	return diagram;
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
     * This method tries to resolve the corresponding diagram from the
     * Eclipse properties element
     */
    private DatabaseDiagram resolveDiagram() {
	// ensures first this element is not already a diagram
	if (propertyPage.getElement() instanceof DatabaseDiagram) {
	    // A diagram element is used as it is, checked before the generic IResource case.
	    return (DatabaseDiagram) propertyPage.getElement();
	}

	// resolve from an IResource
	if (propertyPage.getElement() instanceof IResource) {
	    // This may return null, which selects the read-only resource rows below.
	    return DatabaseDiagramUtils
		    .findDiagram((IResource) propertyPage.getElement());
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
	    diagram = resolveDiagram();
	    // Unlike the DTD page there is no readiness check, so any resolved diagram gets the name
	    // control.
	    if (diagram != null) {
		diagramPage = new DatabaseDiagramPage(propertyPage);
		diagramPage.createNameControl(page);
		// The name is loaded before validatePage so validation sees the stored name.
		diagramPage.loadName();

		// validate all pages
		propertyPage.setValid(validatePage());
		// validatePage may have set messages; they are cleared so the page opens clean while the
		// valid flag keeps the result.
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);
		return page;
	    }
	    // no diagram found, so show the information page with the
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
	    // This must run after the rows above, because refresh writes into their text fields.
	    refresh();
	    // Only this fallback path marks the page initialized.
	    initialized = true;
	    return page;
	}
	// Invalid license
	else {
	    ((GridLayout) page.getLayout()).numColumns = 1;
	    ((GridLayout) page.getLayout()).marginHeight = 5;
	    ((GridLayout) page.getLayout()).marginWidth = 5;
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
	if (diagram != null) {
	    // Precondition: createContents has run, since diagramPage is created there whenever a
	    // diagram is found.
	    diagramPage.initialize();
	}
    }

    /**
     * Applies the changes of the page inside a progress operation
     */
    @Override
    public boolean isApplicable() {
	// Without a diagram there is nothing to rename, so applying always proceeds.
	if (diagram == null) {
	    return true;
	}
	// A one-element array lets the operation report back whether applying may proceed.
	final boolean[] proceed = { false };
	DiagramRenameOperation operation = new DiagramRenameOperation(this,
		proceed);
	try {
	    // This runs in the UI thread and cannot be cancelled. Any failure is logged and returns
	    // false, keeping the dialog open.
	    PlatformUI.getWorkbench().getProgressService().run(false, false,
		    operation);
	} catch (Throwable t) {
	    DatabasePlugin.log(DatabaseMessages.getString(1388), t);
	    return false;
	}
	return proceed[0];
    }

    /**
     * Performs the page validation
     */
    public boolean validatePage() {
	// nothing to validate without a diagram
	if (diagram == null) {
	    return true;
	}

	// Messages from an earlier run are cleared first so they don't linger.
	propertyPage.setErrorMessage(null);
	propertyPage.setMessage(null);
	IWorkspace workspace = ResourcesPlugin.getWorkspace();
	IStatus nameStatus = null;

	// validate diagram page
	if (diagramPage != null) {
	    IStatus status = diagramPage.validate();
	    if (status != null) {
		// An ERROR stops validation; a WARNING is shown and checks continue.
		if (status.getSeverity() == IStatus.ERROR) {
		    propertyPage.setMessage(null);
		    propertyPage.setErrorMessage(status.getMessage());
		    return false;
		} else if (status.getSeverity() == IStatus.WARNING) {
		    propertyPage.setMessage(status.getMessage(),
			    DialogPage.WARNING);
		}
	    }

	    // validate the name
	    String name = diagramPage.getFullName();

	    if (name != null) {
		// validate name as a path, split the name by '/'
		if (name.indexOf('/') != -1) {
		    // StringTokenizer skips empty tokens, so "a//b" checks only "a" and "b", and the loop
		    // stops at the first bad segment.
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

		// The whole name is checked only when no segment was checked; an empty name passes.
		if (nameStatus == null && name.length() > 0) {
		    nameStatus = workspace.validateName(name, IResource.FOLDER);
		}

		// Any warning set above is left as the message beside this error.
		if (nameStatus != null && !nameStatus.isOK()) {
		    propertyPage.setErrorMessage(nameStatus.getMessage());
		    return false;
		}

		// ensures there is not another diagram with the same name in
		// the parent container
		if ((diagram.getParent() != null)
			&& name.compareTo(diagram.getFileName()) != 0) {
		    boolean unused = true;
		    if (diagram.getParent() instanceof IContainer) {
			unused = ResourceLocator.isNameUnused(
				(IContainer) diagram.getParent(), name);
		    }
		    if (!unused) {
			propertyPage.setMessage(null);
			propertyPage.setErrorMessage(DatabaseMessages
				.getString(41));
			return false;
		    }
		}
	    }
	}

	// the page is ready
	return true;
    }

    /**
     * Shows the diagram name as title, or the resource information when
     * there is no diagram
     */
    @Override
    protected void refresh() {
	// The resource text fields exist only when no diagram was found, so with a diagram only the
	// title is set.
	if (diagram != null) {
	    propertyPage.setTitle(diagram.getName());
	} else {
	    descriptionText.setText(((IResource) propertyPage.getElement())
		    .getFullPath().toString());
	    nameText.setText(((IResource) propertyPage.getElement()).getName());
	    locationText.setText(((IResource) propertyPage.getElement())
		    .getLocation().toFile().toString());
	    // File.lastModified gives 0 for a missing file.
	    lastModifiedText.setText(DateFormat.getDateTimeInstance(
		    DateFormat.LONG, DateFormat.MEDIUM).format(
		    new Date(((IResource) propertyPage.getElement())
			    .getLocation().toFile().lastModified())));
	}
    }

    public static DatabaseDiagramPage getDiagramPageOf(
	    DatabaseDiagramDelegatePropertyPage delegatePage) {
	// Null unless createContents found a diagram.
	return delegatePage.diagramPage;
    }

    public static DatabaseDiagram getDiagramOf(DatabaseDiagramDelegatePropertyPage delegatePage){
	// Null before createContents, and also when no diagram was resolved or the license check
	// failed.
	return delegatePage.diagram;
    }
}
