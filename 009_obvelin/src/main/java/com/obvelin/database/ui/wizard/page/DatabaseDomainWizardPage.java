/*
 * Defines a domain for a schema on two tabs, one for the domain's properties and one for its
 * description. Page validation depends only on the status from the domain tab. showDomainDetails
 * and checkDomain each build a DomainDefinition from the current tab values. The first shows the
 * generated SQL statement in a dialog; the second validates the definition and, unless the status
 * has severity 1, saves every schema of the schema's connection.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseDescriptionPage;
import com.obvelin.database.ui.parts.DatabaseDomainPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.DomainDefinition;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Wizard page for creating a domain.
 */
public class DatabaseDomainWizardPage extends DatabaseWizardPage implements Listener 
{
	/**
	 * Given at construction. It is passed to the domain tab, it owns each DomainDefinition built
	 * here, and it provides the connection whose schemas checkDomain saves.
	 */
	private DatabaseSchema schema;
	private DatabaseDomainPage domainPage;
	private DatabaseDescriptionPage descriptionPage;

	public DatabaseDomainWizardPage(Listener forwardListener, DatabaseSchema schema, String title) 
	{
		super(forwardListener, title);
		this.schema = schema;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		// The tab folder itself is the page control, with no composite wrapped around it.
		TabFolder controlForTabs = new TabFolder(parent, SWT.NONE);
		controlForTabs.setLayout(new TabFolderLayout());
		controlForTabs.setLayoutData(new GridData(GridData.FILL_BOTH));
		controlForTabs.setFont(parent.getFont());

		// Both tab parts must exist before initializePage, because it loads values into each of
		// them.
		domainPage = new DatabaseDomainPage(this, true);
		domainPage.setSchema(schema);

		domainPage.createTabItem(controlForTabs);
		
		descriptionPage = new DatabaseDescriptionPage(this, true);
		
		descriptionPage.createTabItem(controlForTabs);

		initializePage();
		
		validatePage();
		
		// Clears the messages set by validation, so the page opens without one.
		setErrorMessage(null);
		setMessage(null);
		setControl(controlForTabs);
	}

	public void initializePage() {
		setTitle(this.getName());
		domainPage.loadFromDomain();
		descriptionPage.loadDescription();
		setPageComplete(validatePage());
	}

	@Override
	public boolean validatePage() {
		setErrorMessage(null);
		setMessage(null);

		boolean initialized = true;

		IStatus status = null;

		// Only the domain tab is validated; the description is never checked here.
		if (domainPage != null) {
			status = domainPage.validate();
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
		}
				
		return initialized;
	}
    
	public void showDomainDetails() 
	{
		// Built from the current field values. Length and precision are set only when they are
		// non-null, so the definition keeps its own values otherwise.
		DomainDefinition definition = new DomainDefinition(schema, domainPage.getName());
		definition.setName(domainPage.getName());
		definition.setDisplayName(domainPage.getName());
		definition.setType(domainPage.getType());
		if (domainPage.getLength() != null) {
			definition.setLength(domainPage.getLength());
		}
		if (domainPage.getPrecision() != null) {
			definition.setPrecision(domainPage.getPrecision());
		}
		definition.setDefaultValue(domainPage.getDefaultValue());
		definition.setDescription(descriptionPage.getDescription());

		// Generate statement for specified domain.
		String statement = ColumnSqlGenerator.generate(definition.getDomain());

		// A null statement is shown as empty text in the dialog titled by message 1228.
		DetailDialog dialog = new DetailDialog(this.getWizard().getContainer().getShell(), Messages4.getString(1228), (statement != null ? statement : ""));
		dialog.open();
	}
	
	public boolean checkDomain() 
	{		
		// validate domain and show errors/warnings in log view
		DomainDefinition definition = new DomainDefinition(schema, domainPage.getName());
		definition.setName(domainPage.getName());
		definition.setDisplayName(domainPage.getName());
		definition.setType(domainPage.getType());
		if (domainPage.getLength() != null) {
			definition.setLength(domainPage.getLength());
		}
		if (domainPage.getPrecision() != null) {
			definition.setPrecision(domainPage.getPrecision());
		}
		definition.setDefaultValue(domainPage.getDefaultValue());
		definition.setDescription(descriptionPage.getDescription());

		ColumnStatus status = definition.validate();

		boolean initialized = true;
		// Severity 1 is logged and returns false without saving. Any other status is passed to
		// warn, and the result of saving all schemas of the connection is returned.
		if (status.getSeverity() == 1) {
			DatabasePlugin.log(status);
			initialized = false;
		}
		else {
			DatabasePlugin.warn(status);
			initialized = SchemaFiles.saveAllSchemas(schema.getConnection());
		}
		
		return initialized;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setButtonLayoutData(org.eclipse.swt.widgets.Button)
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		GridData data = super.setButtonLayoutData(button);
		return data;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	@Override
	public void handleEvent(Event event) 
	{
	    // The superclass handles the event first; it is then passed to the forward listener, when
	    // there is one.
	    super.handleEvent(event);

	    if (forwardListener != null) {
	    	forwardListener.handleEvent(event);
	    }
	}
}
