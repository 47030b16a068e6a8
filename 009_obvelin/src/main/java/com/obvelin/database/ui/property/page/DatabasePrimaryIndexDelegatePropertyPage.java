/*
 * Shows a primary index as one tab with two read-only fields: the index name and a fixed type
 * label. createControl builds the widgets and then fills them through updateFields. isValid always
 * returns true, since nothing can be edited.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabasePrimaryIndexPropertyPage;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class DatabasePrimaryIndexDelegatePropertyPage {
	private DatabasePrimaryIndexPropertyPage propertyPage;
	/**
	 * Both are created in createControl, and updateFields writes to them.
	 */
	private Text nameText, typeText;

	public DatabasePrimaryIndexDelegatePropertyPage(DatabasePrimaryIndexPropertyPage propertyPage) 
	{
		super();
		this.propertyPage = propertyPage;
	}

	public Control createControl(Composite parent) 
	{
		TabFolder tabControl = new TabFolder(parent, SWT.NONE);
		tabControl.setLayout(new TabFolderLayout());
		tabControl.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabControl.setFont(parent.getFont());

		// The tab's label and icon come from fixed message keys, so every primary index looks the
		// same.
		TabItem item = new TabItem(tabControl, SWT.NONE);		
		item.setText(Messages4.getString(123));
		item.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(84))));
		Composite main = new Composite(tabControl, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label nameLabel = new Label(main, SWT.NONE);
		nameLabel.setText(Messages4.getString(108));
		nameText = new Text(main, SWT.SINGLE);	
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(data);
		// Non-editable but still focusable, so the name can be selected and copied.
		nameText.setEditable(false);
				
		Label typeLabel = new Label(main, SWT.NONE);
		typeLabel.setText(Messages4.getString(124));
		typeText = new Text(main, SWT.SINGLE);	
		data = new GridData(GridData.FILL_HORIZONTAL);
		typeText.setLayoutData(data);
		typeText.setEditable(false);

		item.setControl(main);
		// Must follow creation of both fields, which updateFields writes to.
		updateFields();
		
		return tabControl;
	}
	
	public boolean isValid()
	{
		return true;
	}
	private void updateFields() {
		// The element must be a DatabasePrimaryIndex, or the cast throws.
		DatabasePrimaryIndex index = (DatabasePrimaryIndex)propertyPage.getElement();
		nameText.setText(index.getName());
		// Always the same string that the index delegate treats as unique, so a primary index
		// always reads as the unique type.
		typeText.setText(Messages4.getString(540));
	}

}
