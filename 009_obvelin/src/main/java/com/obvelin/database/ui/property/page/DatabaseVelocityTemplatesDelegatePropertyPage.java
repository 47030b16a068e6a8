/*
 * Builds a property panel for a plugin template, resolved lazily from the owning page's element,
 * and fills it from that template. The location row needs a location, and the separator and date
 * block need a last-modified value. refresh writes each field under the same null test, so the
 * layout checks and the refresh checks must stay in step. The created flag turns true after layout
 * and refresh finish.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.external.PluginTemplatePropertyPage;
import com.obvelin.database.external.model.DatabaseTemplate;
import com.obvelin.database.external.model.PluginTemplate;
import com.obvelin.database.ui.DatabaseUIUtil;

import java.text.DateFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DatabaseVelocityTemplatesDelegatePropertyPage extends ResourcePropertyPage {
	private PluginTemplatePropertyPage propertyPage;

	private PluginTemplate template;

	private boolean created;

	public DatabaseVelocityTemplatesDelegatePropertyPage(PluginTemplatePropertyPage propertyPage) {
		this.propertyPage = propertyPage;
	}

	/**
	 * Resolves the template on first use. A PluginTemplate element is used as is, and a
	 * DatabaseTemplate yields its plugin template. For any other element the result is null, and
	 * since null is not cached, the next call looks again.
	 */
	public PluginTemplate getTemplate() {
		if (template == null) {
			if (propertyPage.getElement() instanceof PluginTemplate) {
				template = (PluginTemplate) propertyPage.getElement();
			}
			else if (propertyPage.getElement() instanceof DatabaseTemplate) {
				template = ((DatabaseTemplate) propertyPage.getElement()).getPluginTemplate();
			}
		}
		return template;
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
		if (getTemplate().getLocation() != null) {
			createLocationRow(properties);
		}

		if (getTemplate().getLastModified() != null) {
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
		}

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
		// The name is always written; the location and date are written only when present,
		// matching the rows that createContents made.
		nameText.setText(getTemplate().getName());
		if (getTemplate().getLocation() != null) {
			locationText.setText(getTemplate().getLocation().toFile().toString());
		}
		if (getTemplate().getLastModified() != null) {
			// The date is shown in LONG style and the time in MEDIUM style, both in the default
			// locale.
			lastModifiedText.setText(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM).format(getTemplate().getLastModified()));
		}
	}
}
