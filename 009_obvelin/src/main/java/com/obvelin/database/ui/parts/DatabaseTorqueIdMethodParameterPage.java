/*
 * Builds a tab that shows and edits a Torque id-method parameter through two text fields, name and
 * type. Call setParameter before createTabItem or createContents, because createContents ends with
 * loadFields. The constructor's editable flag decides whether both fields accept typing, and
 * validate requires a non-blank name.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseTorqueIdMethodParameter;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class DatabaseTorqueIdMethodParameterPage {

	private DatabaseTorqueIdMethodParameter parameter;

	private Text nameText;

	private Text typeText;

	private boolean editable;

	/**
	 * Resolved once, when the class is initialised.
	 */
	public static final String TITLE = Messages4.getString(1163);

	public DatabaseTorqueIdMethodParameterPage(boolean editable) {
		this.editable = editable;
	}

	public void setParameter(DatabaseTorqueIdMethodParameter parameter) {
		this.parameter = parameter;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		// Returns null while createContents has not yet built the field.
		if (nameText != null) {
			return nameText.getText().trim();
		}
		return null;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		// typeText is null until createContents has run.
		return typeText.getText().trim();
	}

	public TabItem createTabItem(TabFolder parent) {
		TabItem item = new TabItem(parent, SWT.NONE);
		item.setData(this);
		item.setText(TITLE);
		item.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages4.getString(1172))));
		// The control is built here, and building it also loads the parameter's values.
		item.setControl(createContents(parent));
		return item;
	}

	public Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		// Two columns put each label beside its text field on one row.
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages4.getString(1167));
		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(gData);
		if (editable) {
			nameText.setEditable(true);
		} else {
			nameText.setEditable(false);
		}

		Label typeLabel = new Label(composite, SWT.NONE);
		typeLabel.setText(Messages4.getString(1166));
		typeText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData gData2 = new GridData(GridData.FILL_HORIZONTAL);
		typeText.setLayoutData(gData2);
		if (editable) {
			typeText.setEditable(true);
		} else {
			typeText.setEditable(false);
		}

		// Fields are loaded immediately, so the tab shows the model's values when it first
		// appears.
		loadFields();

		return composite;
	}

	public void loadFields() {
		// Without a parameter, both fields stay empty.
		if (parameter != null) {
			// The name is set unconditionally. The type field shows the parameter's value, and
			// only when that value is non-null.
			nameText.setText(parameter.getName());

			if (parameter.getValue() != null) {
				typeText.setText(parameter.getValue());
			}
		}
	}

	/**
	 * Validate input data.
	 */
	public IStatus validate() {
		// A null nameText passes; an empty or all-whitespace name yields an ERROR status.
		if (nameText != null
				&& (nameText.getText() == null || nameText.getText().trim()
						.length() == 0)) {
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
					Messages4.getString(1950), null);
		}
		// Null means valid.
		return null;
	}
}
