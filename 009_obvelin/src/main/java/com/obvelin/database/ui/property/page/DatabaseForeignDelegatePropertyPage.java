/*
 * Backs a property page for a foreign-key or other foreign element in a database schema.
 * createControl builds one tab around a DatabaseForeignPage and sets containerLinked, which gates
 * the rest: validation, the Details button and schema saving only apply when the element's schema
 * sits in a workspace container and the element is a foreign key. isValid turns the embedded
 * page's IStatus into the dialog's error or warning message. showDetails and validateSchema both
 * copy the page's current values into a ForeignKeyModel. One then renders SQL for a DetailDialog;
 * the other validates the model and, unless the severity is 1, saves every schema on the
 * connection.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseForeignPropertyPage;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseForeignPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.ForeignKeyModel;
import com.obvelin.uml.database.ForeignPageSelectionAdapter;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class DatabaseForeignDelegatePropertyPage {
	private DatabaseForeignPropertyPage propertyPage;
	private DatabaseForeignPage page;
	/**
	 * Set only in createControl, so callers must build the controls before isValid,
	 * addDetailsButton or validateSchema can see true.
	 */
	private boolean containerLinked = false;
	
	public DatabaseForeignDelegatePropertyPage(DatabaseForeignPropertyPage propertyPage) 
	{
		super();
		this.propertyPage = propertyPage;
	}
	
	/**
	 * Recomputes validity through the outer page on each edit, then refreshes the container's
	 * buttons so they track the new state.
	 */
	public void onModify(Event e) {
		propertyPage.setValid(propertyPage.isContentValid());
		propertyPage.getContainer().updateButtons();
	}

	public Control createControl(Composite parent) 
	{
		DatabaseForeign foreign = (DatabaseForeign) propertyPage.getElement();
		DatabaseSchema schema = foreign.getSchema();
		// Linked only when there is a schema, its parent is a workspace IContainer and the element
		// is a foreign key; any other case leaves the page unlinked.
		if (schema!=null && schema.getParent() instanceof IContainer) {
			if(foreign.isForeignKey()) {
				containerLinked = true;
			}
		}
		TabFolder tabControl = new TabFolder(parent, SWT.NONE);
		tabControl.setLayout(new TabFolderLayout());
		tabControl.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabControl.setFont(parent.getFont());

		TabItem item = new TabItem(tabControl, SWT.NONE);		
		// The tab label and icon follow the same foreign-key test, so non-key elements get the
		// alternate pair of strings.
		if(foreign.isForeignKey()) {
			item.setText(Messages4.getString(111));
			item.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
					.getImageDescriptor(Messages4.getString(83))));
		}
		else {
			item.setText(Messages4.getString(115));
			item.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
					.getImageDescriptor(Messages4.getString(86))));
		}
		Composite main = new Composite(tabControl, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The page must exist before refreshControls and before any of the methods below that read
		// from it.
		page = new DatabaseForeignPage(propertyPage, foreign, containerLinked);
		page.createControl(main);

		item.setControl(main);
		page.refreshControls();
		
		return tabControl;
	}
	
	public boolean isValid()
	{
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);

		// With no linked container there is nothing to check, and the messages cleared above stay
		// empty.
		if(!containerLinked)
			return true;
		
		// check on page
		if(page!=null) {
			IStatus status = page.getStatus();
			if(status!=null) {
				// An error clears any warning, shows the page's message and rejects the page; a
				// warning is shown but the page stays valid; any other severity falls through to
				// true.
				if(status.getSeverity()==IStatus.ERROR) {
					propertyPage.setMessage(null);
					propertyPage.setErrorMessage(status.getMessage());
					return false;
				}
				else if(status.getSeverity()==IStatus.WARNING) {
					propertyPage.setMessage(status.getMessage(), IMessageProvider.WARNING);
				}
			}
		}
				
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
			// The button is at least buttonWidth wide but grows to fit its text; for example,
			// buttonWidth 75 with a preferred width of 90 gives 90.
			data.widthHint = Math.max(buttonWidth, details.computeSize(SWT.DEFAULT,
					SWT.DEFAULT, true).x);
			details.setLayoutData(data);
			details.addSelectionListener(new ForeignPageSelectionAdapter(this));
		}
	}
	/**
	 * Reads page, so it needs createControl to have run; reached from outside only through
	 * openDetails.
	 */
	private void showDetails() 
	{
		DatabaseForeign foreign = (DatabaseForeign)propertyPage.getElement();
		ForeignKeyModel model = new ForeignKeyModel(foreign.getLocal(), 
				foreign.getForeign(), page.getMatchType());
		model.setName(foreign.getName());
		// If the update rule text is not an integer, the delete rule is skipped too, and both keep
		// whatever the model already had.
		try{
			model.setUpdateRule(Integer.parseInt(page.getUpdateRule()));
			model.setDeleteRule(Integer.parseInt(page.getDeleteRule()));
		} catch (NumberFormatException e) {
		}
		model.setDescription(page.getDescription());
		model.setCascade(page.isCascade());
		model.setNullable(page.isNullable());
		String sql = ColumnSqlGenerator.generate(model.getSqlSource());
		// A null SQL result is shown as an empty string instead of being passed to the dialog.
		DetailDialog dialog = new DetailDialog(propertyPage.getShell(), Messages4.getString(1228), (sql != null ? sql : ""));
        dialog.open();
	}
	
	/**
	 * Builds the same model as showDetails from the page's current values; unlinked elements pass
	 * without checks.
	 */
	public boolean validateSchema() {
		if(containerLinked) {
			DatabaseForeign foreign = (DatabaseForeign)propertyPage.getElement();
			ForeignKeyModel model = new ForeignKeyModel(foreign.getLocal(), 
					foreign.getForeign(), page.getMatchType());
			model.setName(foreign.getName());
			try{
				model.setUpdateRule(Integer.parseInt(page.getUpdateRule()));
				model.setDeleteRule(Integer.parseInt(page.getDeleteRule()));
			} catch (NumberFormatException e) {
			}
			model.setDescription(page.getDescription());
			model.setCascade(page.isCascade());
			model.setNullable(page.isNullable());
			ColumnStatus status = model.validate();
			// Severity 1 is logged and rejected without saving.
			if(status.getSeverity() == 1) {
				DatabasePlugin.log(status);
				return false;
			}
			else {
				DatabasePlugin.warn(status);
				// Every other severity is logged as a warning, then all schemas of the status
				// element's connection are saved, and the save result becomes the return value.
				return SchemaFiles.saveAllSchemas(((DatabaseAggregate)status.getElement()).getSchema().getConnection());
			}
		}
		return true;
	}

	/**
	 * A static entry point that lets code holding a delegate run its private showDetails.
	 */
	public static void openDetails(DatabaseForeignDelegatePropertyPage page) {
		page.showDetails();
	}
}
