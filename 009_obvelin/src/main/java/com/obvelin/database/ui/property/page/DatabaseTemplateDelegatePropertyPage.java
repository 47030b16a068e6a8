/*
 * Builds a property panel for the template that the owning property page holds as its element,
 * then fills it from that template. createContents lays out a two-column block of name rows, an
 * optional description row and location rows. It then adds a separator and a second two-column
 * block holding the date row, and calls refresh to copy values into the fields. The created flag
 * turns true only once the layout has been built and populated.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.external.DatabaseTemplatePropertyPage;
import com.obvelin.database.external.model.DatabaseTemplate;
import com.obvelin.database.ui.DatabaseUIUtil;

import java.text.DateFormat;

import org.eclipse.core.resources.IContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DatabaseTemplateDelegatePropertyPage extends ResourcePropertyPage {
	private DatabaseTemplatePropertyPage propertyPage;

	private DatabaseTemplate template;

	private boolean created;

	public DatabaseTemplateDelegatePropertyPage(DatabaseTemplatePropertyPage propertyPage) {
		this.propertyPage = propertyPage;
	}

	@Override
	public Control createContents(Composite parent) {

		// The template is stored here and read again by refresh, so refresh depends on
		// createContents having run first.
		template = (DatabaseTemplate) propertyPage.getElement();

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
		// Only templates whose parent is an IContainer get a description row. refresh makes the
		// same test before writing descriptionText, so the two checks must change together.
		if (template.getParent() instanceof IContainer) {
			createDescriptionRow(properties);
		}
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
	public void refresh() {
		if (template.getParent() instanceof IContainer) {
			descriptionText.setText(template.getPath().toString());
		}
		nameText.setText(template.getName());
		locationText.setText(template.getLocation().toFile().toString());
		// The date is shown in LONG style and the time in MEDIUM style, both in the default
		// locale.
		lastModifiedText.setText(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM).format(template.getLastModified()));
	}
}
