/*
 * Backs a property page for a database index. createControl hands the tab to a DatabaseIndexPage
 * and records whether the index's schema lives in a workspace container. That flag gates the
 * Details button and schema validation. showDetails and validateSchema both build a ReferenceModel
 * from the owning table and the page's index name and type. One renders the model's SQL in a
 * DetailDialog; the other validates it and, unless the severity is 1, saves the connection's
 * schemas.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseIndexPropertyPage;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseIndexPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.IndexPageSelectionAdapter;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ReferenceModel;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabFolder;

public class DatabaseIndexDelegatePropertyPage {
	private DatabaseIndexPropertyPage propertyPage;
	private DatabaseIndexPage page;
	/**
	 * Set in createControl, so it stays false until the controls are built.
	 */
	private boolean containerLinked = false;

	public DatabaseIndexDelegatePropertyPage(DatabaseIndexPropertyPage propertyPage) 
	{
		super();
		this.propertyPage = propertyPage;
	}
	
	/**
	 * Unlike the foreign-key delegate, validity here comes from the outer page's validate method.
	 */
	public void onModify(Event e) {
		propertyPage.setValid(propertyPage.validate());
		propertyPage.getContainer().updateButtons();
	}

	public Control createControl(Composite parent) 
	{
		DatabaseIndex index = (DatabaseIndex) propertyPage.getElement();

		DatabaseSchema schema = index.getSchema();
		// Unlike the foreign-key case, any index whose schema has a container parent counts as
		// linked.
		if (schema!=null && schema.getParent() instanceof IContainer) {
			containerLinked = true;
		}

		TabFolder tabControl = new TabFolder(parent, SWT.NONE);
		tabControl.setLayout(new TabFolderLayout());
		tabControl.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabControl.setFont(parent.getFont());
				
		// The page builds its own tab item, so the order matters: the index must be set before
		// createTabItem and before refreshControls reads it.
		page = new DatabaseIndexPage(containerLinked);
		page.setIndex(index);
		page.createTabItem(tabControl);
		page.refreshControls();

		return tabControl;
	}
		
	/**
	 * Only clears any earlier error or warning; every path returns true, so this delegate never
	 * marks the page invalid.
	 */
	public boolean isValid()
	{
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);

		if(!containerLinked)
			return true;
		
		return true;
	}	

	public void addDetailsButton(Composite parent, int buttonWidth) {
		if(containerLinked) {
			//Then the details button
			if(parent.getLayout() instanceof GridLayout)
				((GridLayout)parent.getLayout()).numColumns ++;
			Button details = new Button(parent, SWT.PUSH);
			details.setText(Messages2.getString(439));
			Dialog.applyDialogFont(details);
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			// The width is the larger of the caller's standard width and the button's preferred
			// width for its label.
			data.widthHint = Math.max(buttonWidth, details.computeSize(SWT.DEFAULT,
					SWT.DEFAULT, true).x);
			details.setLayoutData(data);
			details.addSelectionListener(new IndexPageSelectionAdapter(this));
		}
	}
	/**
	 * Casts the index's parent to DatabaseTable, so the element must sit directly under a table.
	 */
	private void showDetails() 
	{
		DatabaseIndex index = (DatabaseIndex)propertyPage.getElement();
		ReferenceModel model = new ReferenceModel(
				(DatabaseTable)index.getParent(), page.getIndexName());
		model.setName(index.getName());
		model.setIndexName(page.getIndexName());
		// The index is unique only when the page's type text equals this exact message string; any
		// other text, including a different case, makes it non-unique.
		if(page.getIndexType().equals(Messages4.getString(540)))
			model.setUnique(true);
		else
			model.setUnique(false);
		String sql = ColumnSqlGenerator.generate(model.getSqlSource());
		// A null SQL result becomes an empty string in the dialog.
		DetailDialog dialog = new DetailDialog(propertyPage.getShell(), Messages4.getString(1228), (sql != null ? sql : ""));
        dialog.open();
	}
	
	/**
	 * Rebuilds the same model as showDetails from the current page values; unlinked indexes pass
	 * without checks.
	 */
	public boolean validateSchema() {
		if(containerLinked) {
			DatabaseIndex index = (DatabaseIndex)propertyPage.getElement();
			ReferenceModel model = new ReferenceModel(
					(DatabaseTable)index.getParent(), page.getIndexName());
			model.setName(index.getName());
			model.setIndexName(page.getIndexName());
			if(page.getIndexType().equals(Messages4.getString(540)))
				model.setUnique(true);
			else
				model.setUnique(false);
			ColumnStatus status = model.validate();
			// Severity 1 is logged and the schema is not saved; every other severity is warned and
			// then saved.
			if(status.getSeverity() == 1) {
				DatabasePlugin.log(status);
				return false;
			}
			else {
				DatabasePlugin.warn(status);
				return SchemaFiles.saveAllSchemas(((DatabaseAggregate)status.getElement()).getSchema().getConnection());
			}
		}
		return true;
	}

	/**
	 * A static hook that runs the private showDetails for the given delegate.
	 */
	public static void openDetails(DatabaseIndexDelegatePropertyPage page) {
		page.showDetails();
	}
}
