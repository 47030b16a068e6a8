/*
 * Shows the name, file location and last-modified time of the single PluginDTD instance in
 * read-only rows of a property page. createContents builds a name/location group and a date group
 * separated by a line, then calls refresh to fill the texts and finally sets created. refresh
 * rereads all three values from PluginDTD.getInstance() on every call, so it can update the page
 * again later, but only after createContents has built the text widgets.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.external.model.PluginDTD;
import com.obvelin.database.ui.DatabaseUIUtil;

import java.text.DateFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PluginDTDDelegatePropertyPage extends ResourcePropertyPage {

	/**
	 * Becomes true only at the end of createContents, after the first refresh, so isCreated
	 * reports whether the texts exist and have been filled.
	 */
	private boolean created;

	@Override
	public Control createContents(Composite parent) {
		// Create and layout the page
		Composite container = new Composite(parent, SWT.NONE);
		// Zero margins so the outer container adds no space of its own around the two groups.
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		container.setLayout(gl);
		GridData gd = new GridData(4);
		gd.grabExcessHorizontalSpace = true;
		container.setLayoutData(gd);
		container.setFont(parent.getFont());

		// Two columns, so each create*Row call puts its label in the first cell and its text in
		// the second, giving one row per call.
		Composite nameGroup = new Composite(container, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		nameGroup.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = SWT.FILL;
		data.horizontalAlignment = SWT.FILL;
		nameGroup.setLayoutData(data);
		nameGroup.setFont(parent.getFont());

		createNameRow(nameGroup);
		createLocationRow(nameGroup);

		DatabaseUIUtil.createSeparator(container);

		Composite generalGroup = new Composite(container, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		generalGroup.setLayout(layout);
		data = new GridData();
		data.verticalAlignment = SWT.FILL;
		data.horizontalAlignment = SWT.FILL;
		generalGroup.setLayoutData(data);
		generalGroup.setFont(container.getFont());

		createDateRow(generalGroup);

		// Must come after createNameRow, createLocationRow and createDateRow, because refresh
		// writes to nameText, locationText and lastModifiedText, which stay null until those
		// methods assign them.
		refresh();
		created = true;
		return container;
	}

	public boolean isCreated() {
		return created;
	}

	@Override
	public void refresh() {
		nameText.setText(PluginDTD.getInstance().getName());
		// Going through java.io.File gives the path in the platform's own separator form.
		locationText.setText(PluginDTD.getInstance().getLocation().toFile().toString());
		// A long date and a medium time, in the default locale.
		lastModifiedText.setText(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM).format(PluginDTD.getInstance().getLastModified()));
	}

}
