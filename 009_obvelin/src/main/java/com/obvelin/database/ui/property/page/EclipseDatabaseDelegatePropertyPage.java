/*
 * Builds a property panel for the default EclipseDatabase, which refresh reads afresh from
 * EclipseDatabase.getDefault() rather than from a page element. createContents lays out name,
 * description and location rows in a two-column block, adds a separator and a date block, and
 * calls refresh once the rows are built. The created flag turns true after that.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.DatabaseUIUtil;

import java.text.DateFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class EclipseDatabaseDelegatePropertyPage extends ResourcePropertyPage {

	/**
	 * False until createContents has finished; isCreated reports it.
	 */
	private boolean created;

	public EclipseDatabaseDelegatePropertyPage() {
		super();
	}

	@Override
	public Control createContents(Composite parent) {

		// Create the main content composite
		Composite content = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		content.setLayout(layout);
		GridData data = new GridData(GridData.FILL);
		data.grabExcessHorizontalSpace = true;
		content.setLayoutData(data);
		content.setFont(parent.getFont());

		// Create the main properties composite
		Composite properties = new Composite(content, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		properties.setLayout(layout);
		data = new GridData();
		data.verticalAlignment = SWT.FILL;
		data.horizontalAlignment = SWT.FILL;
		properties.setLayoutData(data);
		properties.setFont(parent.getFont());

		createNameRow(properties);
		// The description row is always created here, with no condition on a parent.
		createDescriptionRow(properties);
		createLocationRow(properties);

		DatabaseUIUtil.createSeparator(content);

		// Create the main date properties composite
		properties = new Composite(content, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		properties.setLayout(layout);
		data = new GridData();
		data.verticalAlignment = SWT.FILL;
		data.horizontalAlignment = SWT.FILL;
		properties.setLayoutData(data);
		properties.setFont(content.getFont());

		createDateRow(properties);

		// Populate the fields
		refresh();

		created = true;
		return content;
	}

	public boolean isCreated() {
		return created;
	}

	@Override
	protected void refresh() {
		// The description field shows the database's path, while the location field shows its
		// file-system location.
		descriptionText.setText(EclipseDatabase.getDefault().getPath().toString());
		nameText.setText(EclipseDatabase.getDefault().getName());
		locationText.setText(EclipseDatabase.getDefault().getLocation().toFile().toString());
		// The date is shown in LONG style and the time in MEDIUM style, both in the default
		// locale.
		lastModifiedText.setText(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM).format(EclipseDatabase.getDefault().getLastModified()));
	}
}
