/*
 * Shows read-only facts about an id-table schema element: its name, its location as a file path,
 * and the file's last-modified time. createControl builds two label/text grids split by a
 * separator and fills them once through updateFields. The schema comes lazily from the outer
 * property page's element. isValid never rejects, because nothing on the page can be edited.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.external.DatabaseIdTableSchemaPropertyPage;
import com.obvelin.database.external.model.DatabaseIdTableSchema;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.uml.database.Messages4;
import org.eclipse.jface.layout.PixelConverter;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DatabaseIdTableSchemaDelegatePropertyPage {
	/**
	 * Width of the location field in average characters; it is converted to pixels using the
	 * parent's font.
	 */
	private static final int DEFAULT_WIDTH = 80;

	private DatabaseIdTableSchemaPropertyPage propertyPage;
	/**
	 * Cached on first use by getSchema; stays null while the element is not a
	 * DatabaseIdTableSchema.
	 */
	private DatabaseIdTableSchema schema;
	
	private Text nameText;
	private Text locationText;
	private Text modifiedText;

	public DatabaseIdTableSchemaDelegatePropertyPage(DatabaseIdTableSchemaPropertyPage propertyPage) {
		super();
		this.propertyPage = propertyPage;
	}
	
	/**
	 * Returns null when the element has another type, and updateFields needs a non-null schema.
	 */
	private DatabaseIdTableSchema getSchema() {
		if (schema == null && propertyPage.getElement() instanceof DatabaseIdTableSchema) {
			schema = (DatabaseIdTableSchema)propertyPage.getElement();
		}
		return schema;
	}

	public Control createControl(Composite parent) {
		PixelConverter pixelConverter = new PixelConverter(parent);
		
		Composite control = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		control.setLayout(gridLayout);
		// The outer composite grabs spare horizontal space so the wrapped location text below can
		// widen.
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
		
		Label nameLabel = new Label(nameComposite, SWT.NONE);
		nameLabel.setText(Messages4.getString(1060));
		gridData = new GridData();
		gridData.verticalAlignment = SWT.TOP;
		nameLabel.setLayoutData(gridData);
		nameLabel.setFont(parent.getFont());
		
		// READ_ONLY keeps the value selectable for copying while blocking edits.
		nameText = new Text(nameComposite, SWT.LEFT | SWT.READ_ONLY);
		nameText.setFont(parent.getFont());
		
		Label locationLabel = new Label(nameComposite, SWT.LEFT);
		locationLabel.setText(Messages4.getString(1061));
		gridData = new GridData();
		gridData.verticalAlignment = SWT.TOP;
		locationLabel.setLayoutData(gridData);
		locationLabel.setFont(parent.getFont());
		
		// WRAP lets a long path break across lines instead of being clipped.
		locationText = new Text(nameComposite, SWT.WRAP | SWT.READ_ONLY);
		gridData = new GridData();
		// For example, 80 characters at an average width of 7 pixels gives a hint of 560 pixels.
		gridData.widthHint = pixelConverter.convertWidthInCharsToPixels(DEFAULT_WIDTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		locationText.setLayoutData(gridData);
		locationText.setFont(parent.getFont());
		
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
		modifiedComposite.setFont(parent.getFont());
		
		Label modifiedLabel = new Label(modifiedComposite, SWT.LEFT);
		modifiedLabel.setText(Messages4.getString(1062));
		modifiedLabel.setFont(parent.getFont());
		
		modifiedText = new Text(modifiedComposite, SWT.LEFT | SWT.READ_ONLY);
		modifiedText.setFont(parent.getFont());
		
		// Filling must come after all three Text fields exist, since updateFields writes to each
		// of them.
		updateFields();
		
		return control;
	}

	public boolean isValid() {
		return true;
	}
	/**
	 * Reads the element's location twice: once as a java.io.File for display and once as an OS
	 * path for the timestamp.
	 */
	private void updateFields() {
		nameText.setText(getSchema().getName());
		locationText.setText(getSchema().getLocation().toFile().toString());
		// The date uses a long date and a medium time in the default locale; a missing file makes
		// File.lastModified return 0, so the epoch instant is shown.
		modifiedText.setText(
			DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM).format(
				new Date(new File(getSchema().getLocation().toOSString()).lastModified())));
	}
}
