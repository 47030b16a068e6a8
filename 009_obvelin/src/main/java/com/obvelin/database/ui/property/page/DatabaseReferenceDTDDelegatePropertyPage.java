/*
 * Shows the name and location of a reference DTD element, plus a last-modified timestamp when the
 * DTD is backed by a file. createContents builds the rows through row builders and text fields
 * that come from ResourcePropertyPage, then fills them with refresh. The created flag makes
 * isValid report false until that build has finished.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.external.DatabaseReferenceDTDPropertyPage;
import com.obvelin.database.external.model.DatabaseReferenceDTD;
import com.obvelin.database.ui.DatabaseUIUtil;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * nameText, locationText, lastModifiedText and the create*Row methods are not declared here, so
 * they come from ResourcePropertyPage.
 */
public class DatabaseReferenceDTDDelegatePropertyPage extends
		ResourcePropertyPage {
	private DatabaseReferenceDTD referenceDTD;

	private DatabaseReferenceDTDPropertyPage propertyPage;
	/**
	 * Turns true only at the end of createContents.
	 */
	private boolean created;

	/**
	 * Create a new instance of the receiver.
	 */
	public DatabaseReferenceDTDDelegatePropertyPage(DatabaseReferenceDTDPropertyPage referenceDTDPropertyPage) {
		super();
		
		this.propertyPage = referenceDTDPropertyPage;
	}

	/**
	 * Caches the element on first use; returns null while the element is not a
	 * DatabaseReferenceDTD.
	 */
	private DatabaseReferenceDTD getReferenceDTD() {
		if (referenceDTD == null
				&& propertyPage.getElement() instanceof DatabaseReferenceDTD) {
			referenceDTD = (DatabaseReferenceDTD) propertyPage.getElement();
		}
		return referenceDTD;
	}

	@Override
	public Control createContents(Composite parent) {
		Composite control = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		control.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL);
		gridData.grabExcessHorizontalSpace = true;
		control.setLayoutData(gridData);
		control.setFont(parent.getFont());

		Composite nameComposite = new Composite(control, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		nameComposite.setLayout(gridLayout);
		gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
		nameComposite.setLayoutData(gridData);
		nameComposite.setFont(parent.getFont());

		// The name and location rows share one two-column grid, so each row is a label and a
		// value.
		createNameRow(nameComposite);
		createLocationRow(nameComposite);

		// The separator and date row exist only for file-based DTDs; refresh checks the same flag,
		// so it never writes to a date field that was not built.
		if (getReferenceDTD().isFileBased()) {
			DatabaseUIUtil.createSeparator(control);
			Composite modifiedComposite = new Composite(control, SWT.NONE);
			gridLayout = new GridLayout();
			gridLayout.numColumns = 2;
			gridLayout.marginWidth = 0;
			gridLayout.marginHeight = 0;
			modifiedComposite.setLayout(gridLayout);
			gridData = new GridData();
			gridData.verticalAlignment = GridData.FILL;
			gridData.horizontalAlignment = GridData.FILL;
			modifiedComposite.setLayoutData(gridData);
			modifiedComposite.setFont(control.getFont());

			createDateRow(modifiedComposite);
		}
		// refresh needs the rows above to exist; created is set only after it succeeds.
		refresh();
		created = true;
		return control;
	}


	/**
	 * Reports false before createContents has completed, so an unbuilt page is never accepted.
	 */
	public boolean isValid() {
		return created;
	}

	@Override
	public void refresh() {
		nameText.setText(getReferenceDTD().getName());
		// For a file-based DTD, the location is shown as a file path and its timestamp uses a long
		// date and a medium time, and File.lastModified gives the epoch for a missing file.
		if (getReferenceDTD().isFileBased()) {
			locationText.setText(getReferenceDTD().getLocation().toFile()
					.toString());
			lastModifiedText.setText(DateFormat.getDateTimeInstance(
					DateFormat.LONG, DateFormat.MEDIUM).format(
					new Date(new File(getReferenceDTD().getLocation()
							.toOSString()).lastModified())));
		} else {
			// For any other DTD, the location's own string form is shown and no date is written.
			locationText.setText(getReferenceDTD().getLocation().toString());
		}
	}
}
