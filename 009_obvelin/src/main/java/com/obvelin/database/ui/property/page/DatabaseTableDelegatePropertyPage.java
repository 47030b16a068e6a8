/*
 * Builds and validates the tabbed property content for a database table on behalf of a
 * DatabaseTablePropertyPage, without extending a page class itself. createContents decides whether
 * the table can be edited in the workspace, then creates the table, description, mapping and
 * Torque tabs with that flag and loads them. The entered values are gathered into a
 * TableColumnModel. The model either previews generated SQL in a detail dialog or, in
 * validateGeneration, applies the values and saves the schemas of the connection. inWorkspace
 * gates the detail button and the apply step, and createContents must set the tab fields before
 * the other methods read them.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseTablePropertyPage;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseDescriptionPage;
import com.obvelin.database.ui.parts.DatabaseMappingTablePage;
import com.obvelin.database.ui.parts.DatabaseTablePage;
import com.obvelin.database.ui.parts.DatabaseTorqueTablePage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.TableColumnModel;
import com.obvelin.uml.database.TablePageSelectionAdapter;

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

public class DatabaseTableDelegatePropertyPage {
	
	private DatabaseTablePropertyPage propertyPage;

	/**
	 * Set from the host's element in createContents; validatePages treats null as valid.
	 */
	private DatabaseTable table;
	
	private DatabaseTablePage tablePage;
	
	private DatabaseDescriptionPage descriptionPage;
	
	private DatabaseMappingTablePage mappingPage;
	
	private DatabaseTorqueTablePage torquePage;

	/**
	 * True only for a table whose schema's parent is a workspace container and which has no
	 * reference; the flag is passed to every tab and gates the detail button and
	 * validateGeneration.
	 */
	private boolean inWorkspace = false;
	
	/**
	 * Creates a new instance of DatabaseTableDelegatePropertyPage.
	 */
	public DatabaseTableDelegatePropertyPage(DatabaseTablePropertyPage propertyPage) {
		super();
		
		this.propertyPage = propertyPage;
	}
	
	/**
	 * Return the table.
	 */
	public DatabaseTable getTable() {
		return table;
	}
	
	/**
	 * builds this page
	 * 
	 * @param parent the parent composite
	 */
	public Control createContents(Composite parent) {
		// The element is cast without a check, so this page expects a DatabaseTable element.
		table = (DatabaseTable)propertyPage.getElement();
		
		DatabaseSchema schema = table.getSchema();
		if (schema != null && schema.getParent() instanceof IContainer) {
			inWorkspace = true;
		}
		// This check runs after the container check, so a referenced table is never treated as in
		// the workspace, even when the first check set the flag.
		if (table.getReference() != null) {
			inWorkspace = false;
		}
		
		TabFolder folder;

		folder = new TabFolder(parent, SWT.NONE);
		TabFolderLayout tfl = new TabFolderLayout();
		folder.setLayout(tfl);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		folder.setFont(parent.getFont());

		// create table page
		tablePage = new DatabaseTablePage(propertyPage, inWorkspace);
		tablePage.createTabItem(folder);
				
		// create description page
		descriptionPage = new DatabaseDescriptionPage(propertyPage, inWorkspace);
		descriptionPage.createTabItem(folder);

		// create mapping page
		mappingPage = new DatabaseMappingTablePage(propertyPage, inWorkspace);
		mappingPage.createTabItem(folder);
		
		// create torque page
		torquePage = new DatabaseTorqueTablePage(propertyPage, inWorkspace);
		torquePage.createTab(folder);
		
		// load tab pages
		tablePage.loadFields();
		descriptionPage.loadDescription();
		mappingPage.loadValues();
		torquePage.loadValues();
		
		// Validity is computed first, and the messages are then cleared so that no error shows
		// when the page opens.
		propertyPage.setValid(validatePages());
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);
		
		return folder;
	}
	
	public void addDetailButton(Composite buttonComposite, int widthHint) {
		if (inWorkspace) {
			// Adding a column to a GridLayout keeps the new button on the same row as the existing
			// buttons; other layouts are left unchanged.
			if (buttonComposite.getLayout() instanceof GridLayout) {
				((GridLayout) buttonComposite.getLayout()).numColumns++;
			}
			Button button = new Button(buttonComposite, SWT.PUSH);
			button.setText(Messages2.getString(439));
			Dialog.applyDialogFont(button);
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			// The button is at least widthHint wide and wider if its label needs more; for
			// example, a hint of 75 and a preferred width of 90 gives 90.
			data.widthHint = Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
			button.setLayoutData(data);
			button.addSelectionListener(new TablePageSelectionAdapter(this));
		}
	}
	
	private void showDetails() {
		DatabaseTable table = (DatabaseTable)propertyPage.getElement();
		// The model takes the values currently entered in the tabs, with the stored table name as
		// the original name, so the preview reflects the pending change without applying it.
		TableColumnModel model = new TableColumnModel(table.getSchema(), tablePage.getName());
		model.setJavaName(mappingPage.getJavaName());
		model.setNamingMethod(mappingPage.getNamingMethod());
		model.setIdMethod(torquePage.getIdMethod());
		model.setAbstract(torquePage.isAbstract());
		model.setAlias(torquePage.getAlias());
		model.setBaseClass(torquePage.getBaseClass());
		model.setBasePeer(torquePage.getBasePeer());
		model.setHeavyIndexing(torquePage.isHeavyIndexing());
		model.setSkipSql(tablePage.isSkipSql());
		model.setOriginalName(table.getName());
		model.setName(tablePage.getName());
		model.setDescription(descriptionPage.getDescription());
		
		// A null result is shown as empty text.
		String generated = ColumnSqlGenerator.generate(model.toTable());
		
		DetailDialog dialog = new DetailDialog(propertyPage.getShell(), Messages4.getString(1228), generated == null ? "" : generated); //$NON-NLS-1$
		dialog.open();		
	}
	
	/**
	 * Applies the entered values to the table when it belongs to a workspace schema.
	 * Logs the result and returns false if applying failed, otherwise logs the
	 * warnings and returns whether the changed schema could be stored.
	 */
	public boolean validateGeneration() {
		// Outside the workspace nothing is applied, and the result is true.
		if (inWorkspace) {
			DatabaseTable table = (DatabaseTable)propertyPage.getElement();
			// Builds the same model as showDetails, but here the model is executed against the
			// schema.
			TableColumnModel model = new TableColumnModel(table.getSchema(), tablePage.getName());
			
			model.setJavaName(mappingPage.getJavaName());
			model.setNamingMethod(mappingPage.getNamingMethod());
			model.setIdMethod(torquePage.getIdMethod());
			model.setAbstract(torquePage.isAbstract());
			model.setAlias(torquePage.getAlias());
			model.setBaseClass(torquePage.getBaseClass());
			model.setBasePeer(torquePage.getBasePeer());
			model.setHeavyIndexing(torquePage.isHeavyIndexing());
			model.setSkipSql(tablePage.isSkipSql());
			model.setOriginalName(table.getName());
			model.setName(tablePage.getName());
			model.setDescription(descriptionPage.getDescription());
			
			ColumnStatus status = model.execute();
			// A status of severity 1 is logged and fails; any other status goes to warn, and the
			// result of saving all schemas on the connection is returned; the status element must
			// be a DatabaseAggregate for the cast.
			if (status.getSeverity() == 1) {
				DatabasePlugin.log(status);
				return false;
			}
			
			DatabasePlugin.warn(status);
			return SchemaFiles.saveAllSchemas(((DatabaseAggregate)status.getElement()).getSchema().getConnection());
		}
		else {
			return true;
		}
	}
	
	/**
	 * Validates the input of all tab pages and shows the resulting message.
	 */
	public boolean validatePages() {
		if (table == null) {
			return true;
		}
		
		// clear error message.
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);

		// Check values.
		IStatus status = null;

		// table
		if (tablePage != null && mappingPage != null && torquePage != null) {
			status = tablePage.validate();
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
		}
		return true;
	}

	public void revalidate(Event event) {
		if (tablePage != null && mappingPage != null) {
			// Keeps the mapping tab's table name in step with the name typed in the table tab
			// before validity is recomputed.
			mappingPage.setTableName(tablePage.getName());
		}
		
		// Validity comes from the host's changeable flag, not from validatePages.
		propertyPage.setValid(propertyPage.isChangeable());
		propertyPage.getContainer().updateButtons();
	}

	/**
	 * Gives outside classes access to the private preview; the tabs must already exist, because
	 * showDetails reads them without null checks.
	 */
	public static void showDetailsOf(DatabaseTableDelegatePropertyPage page) {
		page.showDetails();
	}
	
}
