/*
 * Builds a tab page with one read-only combo for choosing a schema, filled from DatabaseSchema's
 * types and starting at its default type. Picking an item notifies the shared ChangeListener
 * through SchemaComboListener. getSchemaName reads the combo's current text, and setSchemaName
 * records a name and shows it. create must run first, because it builds the combo the accessors
 * use.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class SchemaPage extends AbstractImageComposite {
	private Combo schemaCombo;
	private String schemaName;
	private DatabaseSchema schema;

	/**
	 * Listener of schema page.
	 */
	ChangeListener listener;

	private final static PageInfo defaultStatus = new PageInfo(
			3, "");

	/**
	 * Create Schema Page.
	 */
	public static SchemaPage create(DatabaseSchema schema,
			ChangeListener listener, TabFolder parent) {
		SchemaPage impl = new SchemaPage(parent, SWT.NULL);
		impl.listener = listener;
		impl.schema = schema;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		impl.setLayout(gridLayout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		impl.setLayoutData(data);

		impl.tabItem = new TabItem(parent, SWT.NULL);
		impl.tabItem.setText(DatabaseMessages.getString(1898));
		impl.tabItem.setControl(impl);
		impl.setImage(ImageUtil.createImage(impl.getTabImageDescriptor()));

		impl.createControls();
		return impl;
	}

	@Override
	protected ImageDescriptor getTabImageDescriptor() {
		ImageDescriptor imgDesc = DatabasePlugin.getPlugin().getImageDescriptor(DatabaseMessages.getString(1901));
		return imgDesc;
	}
	public void refresh() {
	}

	public PageInfo getInfo() {
		return DEFAULT_STATUS;
	}

	/**
	 * Create Panel.
	 */
	protected Composite createPanel(Composite parent) {
		// The default single-column GridLayout with one-pixel margins stacks children vertically,
		// and the panel fills the width.
		Composite group = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 1;
		gridLayout.marginHeight = 1;
		group.setLayout(gridLayout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(data);
		return group;
	}

	/**
	 * Create label.
	 */
	protected void createSpanningLabel(Composite parent) {
		Label bandLabel = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		bandLabel.setLayoutData(data);
	}

	/**
	 * Create Controls.
	 */
	private void createControls() {
		Composite panel = createPanel(this);
		Composite selectionPanel = new Composite(panel, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		// Two columns put the label and the combo side by side.
		selectionPanel.setLayout(gridLayout);
		selectionPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Create Type Label.
		Label typeLabel = new Label(selectionPanel, SWT.NULL);
		typeLabel.setText(DatabaseMessages.getString(1048));
		typeLabel.setFont(getFont());

		// Create Type Combo.
		schemaCombo = new Combo(selectionPanel, SWT.READ_ONLY);
		schemaCombo.setFont(getFont());
		schemaCombo.setItems(DatabaseSchema.getTypes());
		schemaCombo.setText(DatabaseSchema.DEFAULT_TYPE);
		schemaCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		schemaCombo.addSelectionListener(new SchemaComboListener(this));
	}

	/**
	 * Get schema name.
	 */
	public String getSchemaName() {
		// Returns the combo's current text, not the value stored by setSchemaName.
		return schemaCombo.getText();
	}

	/**
	 * Set schema name.
	 */
	public void setSchemaName(String name) {
		this.schemaName = name;
		// A null name is stored but leaves the combo unchanged.
		if (name != null) {
			schemaCombo.setText(name);
		}
	}

	private SchemaPage(Composite parent, int style) {
		super(parent, style);
	}
}
