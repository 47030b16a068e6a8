/*
 * Builds the Torque options tab for a database table: an id-method combo, an abstract check box,
 * alias, base class and base peer fields, and a heavy-indexing check box. createControl reads the
 * table and its schema from a DatabaseTablePropertyPage host and decides whether the inputs can be
 * changed. loadValues copies the table's stored options into the widgets, the getters read them
 * back trimmed, and validate compares the chosen id method with the schema's type. createControl
 * must run first, since it creates every widget.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseTablePropertyPage;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.TorqueTablePageSelectionAdapter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class DatabaseTorqueTablePage implements IDatabaseBlockContainer {

	private Combo idMethodCombo;

	private Text aliasText;

	private Text baseClassText;

	private Text basePeerText;

	private Button heavyIndexingButton;

	private Button abstractButton;

	private DialogPage dialogPage;

	/**
	 * Whether the inputs accept changes. createControl forces it to false for a referenced table,
	 * overriding the constructor argument.
	 */
	private boolean editable = false;

	/**
	 * The table and schema fields are set only when the host is a DatabaseTablePropertyPage, first
	 * by createControl and again by loadValues; validate reads schema.
	 */
	private DatabaseTable table;

	private DatabaseSchema schema;

	public DatabaseTorqueTablePage(DialogPage dialogPage, boolean editable) {
		super();
		this.dialogPage = dialogPage;
		this.editable = editable;
	}

	public String getIdMethod() {
		return idMethodCombo.getText().trim();
	}

	public String getAlias() {
		return aliasText.getText().trim();
	}

	public String getBaseClass() {
		return baseClassText.getText().trim();
	}

	public String getBasePeer() {
		return basePeerText.getText().trim();
	}

	public boolean isHeavyIndexing() {
		return heavyIndexingButton.getSelection();
	}

	public boolean isAbstract() {
		return abstractButton.getSelection();
	}

	protected Composite createComposite(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return panel;
	}

	public Button createButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(text);
		// Only a table property page host lays out the button; any other host leaves it with
		// default layout data.
		if (dialogPage instanceof DatabaseTablePropertyPage) {
			((DatabaseTablePropertyPage) dialogPage).setButtonLayoutData(button);
		}
		return button;
	}

	public TabItem createTab(TabFolder folder) {
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(Messages4.getString(1043));
		item.setData(this);
		item.setImage(ImageUtil.getImage(
				DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1089))));
		item.setControl(createControl(folder));
		return item;
	}

	public void refresh() {
	}

	/**
	 * Does nothing unless the host is a DatabaseTablePropertyPage. It fetches the table again
	 * instead of reusing the one from createControl. A null alias, base class or base peer leaves
	 * that field's text as it was.
	 */
	public void loadValues() {
		if (dialogPage instanceof DatabaseTablePropertyPage) {
			table = ((DatabaseTablePropertyPage) dialogPage)
					.getDatabaseTable();
			schema = table.getSchema();
			idMethodCombo.setText(table.getTorqueIdMethod());
			abstractButton.setSelection(table.isTorqueAbstract());
			if (table.getTorqueAlias() != null) {
				aliasText.setText(table.getTorqueAlias());
			}
			if (table.getTorqueBaseClass() != null) {
				baseClassText.setText(table.getTorqueBaseClass());
			}
			if (table.getTorqueBasePeer() != null) {
				basePeerText.setText(table.getTorqueBasePeer());
			}
			heavyIndexingButton.setSelection(table.isTorqueHeavyIndexing());
		}
	}

	public Composite createControl(Composite parent) {
		if (dialogPage instanceof DatabaseTablePropertyPage) {
			table = ((DatabaseTablePropertyPage) dialogPage)
					.getDatabaseTable();
			schema = table.getSchema();
			// A referenced table is always shown read-only, whatever the constructor was given.
			if (table.isReferencedTable()) {
				editable = false;
			}
		}

		Composite panel = createComposite(parent);
		Composite c1 = new Composite(panel, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		c1.setLayout(layout);
		c1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(c1, SWT.NONE);
		label.setText(Messages4.getString(639));

		// Filled with the same Torque type list and default as the schema page's type combo.
		// Combos and check boxes are disabled when not editable, whereas the Text fields below are
		// made non-editable instead.
		idMethodCombo = new Combo(c1, SWT.READ_ONLY);
		idMethodCombo.setFont(parent.getFont());
		idMethodCombo.setItems(DatabaseSchema.getTorqueTypes());
		idMethodCombo.setText(DatabaseSchema.DEFAULT_TORQUE_TYPE);
		idMethodCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		idMethodCombo.setEnabled(editable);
		idMethodCombo.addSelectionListener(new TorqueTablePageSelectionAdapter(this));

		DatabaseUIUtil.createSeparator(panel);

		Composite c0 = new Composite(panel, SWT.NONE);
		GridLayout layout3 = new GridLayout();
		layout3.numColumns = 1;
		c0.setLayout(layout3);
		c0.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		abstractButton = new Button(c0, SWT.CHECK | SWT.LEFT);
		abstractButton.setText(Messages4.getString(1142));
		abstractButton.setFont(parent.getFont());
		abstractButton.setEnabled(editable);

		DatabaseUIUtil.createSeparator(panel);

		Composite c3 = createComposite(panel);

		Label aliasLabel = new Label(c3, SWT.NONE);
		aliasLabel.setText(Messages4.getString(1143));
		aliasLabel.setFont(parent.getFont());

		aliasText = new Text(c3, SWT.BORDER | SWT.SINGLE);
		aliasText.setFont(parent.getFont());
		aliasText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		aliasText.setEditable(editable);

		Composite c5 = createComposite(panel);

		Label baseClassLabel = new Label(c5, SWT.NONE);
		baseClassLabel.setText(Messages4.getString(1144));
		baseClassLabel.setFont(parent.getFont());

		baseClassText = new Text(c5, SWT.BORDER | SWT.SINGLE);
		baseClassText.setFont(parent.getFont());
		baseClassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		baseClassText.setEditable(editable);

		Composite c6 = createComposite(panel);

		Label basePeerLabel = new Label(c6, SWT.NONE);
		basePeerLabel.setText(Messages4.getString(1145));
		basePeerLabel.setFont(parent.getFont());

		basePeerText = new Text(c6, SWT.BORDER | SWT.SINGLE);
		basePeerText.setFont(parent.getFont());
		basePeerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		basePeerText.setEditable(editable);

		DatabaseUIUtil.createSeparator(panel);

		Composite c2 = new Composite(panel, SWT.NONE);
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 1;
		c2.setLayout(layout1);
		c2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		heavyIndexingButton = new Button(c2, SWT.CHECK | SWT.LEFT);
		heavyIndexingButton.setText(Messages4.getString(1146));
		heavyIndexingButton.setFont(parent.getFont());
		heavyIndexingButton.setEnabled(editable);

		return panel;
	}

	/**
	 * Returns null when there is nothing to report and never returns an error. A warning, built
	 * from four messages joined by spaces, is returned only when the id method is neither the
	 * default type nor the schema's type. With default D and schema type S, choosing D or S gives
	 * null, and any third item gives the warning.
	 */
	public IStatus validate() {
		if (!idMethodCombo.getText().trim().equals(DatabaseSchema.DEFAULT_TORQUE_TYPE)) {
			if (!idMethodCombo.getText().trim().equals(schema.getTorqueType())) {
				return new Status(IStatus.WARNING, DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.WARNING,
						Messages4.getString(1086)
						+ " " + Messages4.getString(1087)
						+ " " + Messages4.getString(1088)
						+ " " + Messages4.getString(1087),
						null);
			}
		}
		return null;
	}

	// Accessor used by the listener attached to the id method combo
	public static DialogPage getDialogPage(DatabaseTorqueTablePage page) {
		return page.dialogPage;
	}

}
