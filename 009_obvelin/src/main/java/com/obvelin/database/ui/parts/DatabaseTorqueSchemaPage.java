/*
 * Builds and manages the Torque settings tab for a host page that is a schema wizard, schema
 * preference or schema property page. createControl builds the widgets, the load methods fill them
 * from a schema or from DatabasePreferences, the getters read trimmed values back, and validate
 * checks the numeric fields. The host DialogPage given to the constructor decides where values
 * come from and how push buttons are laid out. Every widget field is assigned only by
 * createControl, usually through createTab, so it must run before any getter, load method or
 * validate call. The selected schema type decides whether size, scale and length are editable and
 * whether they are validated.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabasePreferencePage;
import com.obvelin.database.external.DatabaseSchemaPreferencePage;
import com.obvelin.database.external.DatabaseSchemaPropertyPage;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.TorqueSchemaPageSelectionAdapter;
import com.obvelin.uml.database.TorqueSchemaPageTextListener;
import com.obvelin.uml.database.TorqueSchemaPageTextListenerB;
import com.obvelin.uml.database.TorqueSchemaPageTextListenerC;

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

public class DatabaseTorqueSchemaPage implements IDatabaseBlockContainer {

	/**
	 * Read-only combo of Torque types. When its text equals DatabaseSchema.SIZED_TORQUE_TYPE, the
	 * size, scale and length fields become editable and validate checks them.
	 */
	private Combo typeCombo;

	private Combo targetCombo;

	/**
	 * Size, scale and length hold integer text. They are checked only for the sized type, and must
	 * then be non-empty, parse as an int and be zero or more.
	 */
	private Text sizeText;

	private Text scaleText;

	private Text lengthText;

	private Text prefixText;

	private Text suffixText;

	private Button createTablesButton;

	/**
	 * Host page. Its concrete type picks the value source in loadFromSchema and loadPreferences
	 * and the button layout in createButton.
	 */
	private DialogPage dialogPage;

	public DatabaseTorqueSchemaPage(DialogPage dialogPage) {
		super();
		this.dialogPage = dialogPage;
	}

	public boolean isCreateTables() {
		return createTablesButton.getSelection();
	}

	/**
	 * Every getter trims the widget text, so "  abc " comes back as "abc". A getter throws a
	 * NullPointerException if createControl has not yet created its widget.
	 */
	public String getSchemaType() {
		return typeCombo.getText().trim();
	}

	public String getTarget() {
		return targetCombo.getText().trim();
	}

	public String getPrefix() {
		return prefixText.getText().trim();
	}

	public String getSuffix() {
		return suffixText.getText().trim();
	}

	public String getSize() {
		return sizeText.getText().trim();
	}

	public String getScale() {
		return scaleText.getText().trim();
	}

	public String getLength() {
		return lengthText.getText().trim();
	}

	/**
	 * Single-column grid with one-pixel margins that stretches horizontally. It is used for the
	 * outer panel and for the prefix and suffix rows, so in those rows the label sits above the
	 * text field.
	 */
	protected Composite createComposite(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return panel;
	}

	/**
	 * Button layout data is handed to the host page only when the host is one of the three schema
	 * page types; for any other host the button keeps its default layout data.
	 */
	public Button createButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(text);
		if (dialogPage instanceof DatabaseSchemaWizardPage) {
			((DatabaseSchemaWizardPage) dialogPage).setButtonLayoutData(button);
		} else if (dialogPage instanceof DatabaseSchemaPreferencePage) {
			((DatabasePreferencePage) dialogPage).setButtonLayoutData(button);
		} else if (dialogPage instanceof DatabaseSchemaPropertyPage) {
			((DatabaseSchemaPropertyPage) dialogPage).setButtonLayoutData(button);
		}
		return button;
	}

	public TabItem createTab(TabFolder folder) {
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(Messages4.getString(1043));
		// Storing this page on the item lets code that holds the TabItem get back to it through
		// getData.
		item.setData(this);
		item.setImage(ImageUtil.getImage(
				DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1089))));
		// The widgets are built here under the folder, so creating the tab is the point at which
		// the widget fields stop being null.
		item.setControl(createControl(folder));
		return item;
	}

	/**
	 * On a preference page the widgets are filled from the DatabasePreferences default values
	 * rather than the current ones; any other host delegates to loadFromSchema. The editability of
	 * size, scale and length is then matched to the loaded type, and refresh, which does nothing
	 * here, is called last.
	 */
	public void loadPreferences() {
		if (dialogPage instanceof DatabaseSchemaPreferencePage) {

			typeCombo.setText(DatabasePreferences.getDefaultTorqueType());
			sizeText.setText(String.valueOf(DatabasePreferences.getDefaultTorqueSize()));
			scaleText.setText(String.valueOf(DatabasePreferences.getDefaultTorqueScale()));
			lengthText.setText(String.valueOf(DatabasePreferences.getDefaultTorqueLength()));
			targetCombo.setText(DatabasePreferences.getDefaultTorqueTarget());
			prefixText.setText(DatabasePreferences.getDefaultTorquePrefix());
			suffixText.setText(DatabasePreferences.getDefaultTorqueSuffix());
			createTablesButton.setSelection(DatabasePreferences.isDefaultTorqueCreateTables());
			if (typeCombo.getText().equals(DatabaseSchema.SIZED_TORQUE_TYPE)) {
				sizeText.setEditable(true);
				lengthText.setEditable(true);
				scaleText.setEditable(true);
			} else {
				sizeText.setEditable(false);
				lengthText.setEditable(false);
				scaleText.setEditable(false);
			}

		} else {
			loadFromSchema();
		}
		refresh();
	}

	public void refresh() {
	}

	/**
	 * The value source depends on the host. A wizard page uses its schema, or the current
	 * DatabasePreferences values when that schema is null. A preference page uses the current
	 * preferences, and a property page uses its DatabaseSchema. Any other host changes no values,
	 * but editability is still matched to whatever type the combo shows.
	 */
	public void loadFromSchema() {
		if (dialogPage instanceof DatabaseSchemaWizardPage) {
			DatabaseSchema schema = ((DatabaseSchemaWizardPage) dialogPage)
					.getSchema();
			if (schema == null) {
				DatabasePreferences preferences = DatabasePreferences.getInstance();
				typeCombo.setText(preferences.getTorqueType());
				sizeText.setText(String.valueOf(preferences.getTorqueSize()));
				scaleText.setText(String.valueOf(preferences.getTorqueScale()));
				lengthText.setText(String.valueOf(preferences.getTorqueLength()));
				targetCombo.setText(preferences.getTorqueTarget());
				prefixText.setText(preferences.getTorquePrefix());
				suffixText.setText(preferences.getTorqueSuffix());
				createTablesButton.setSelection(preferences.isTorqueCreateTables());
			} else {
				typeCombo.setText(schema.getTorqueType());
				sizeText.setText(String.valueOf(schema.getTorqueSize()));
				scaleText.setText(String.valueOf(schema.getTorqueScale()));
				lengthText.setText(String.valueOf(schema.getTorqueLength()));
				targetCombo.setText(schema.getTorqueTarget());
				// A null prefix or suffix leaves the field's existing text in place instead of
				// clearing it, for example the empty text it had after createControl.
				if (schema.getTorquePrefix() != null) {
					prefixText.setText(schema.getTorquePrefix());
				}
				if (schema.getTorqueSuffix() != null) {
					suffixText.setText(schema.getTorqueSuffix());
				}
				createTablesButton.setSelection(schema.isTorqueCreateTables());
			}
		} else if (dialogPage instanceof DatabaseSchemaPreferencePage) {
			DatabasePreferences preferences = DatabasePreferences.getInstance();
			typeCombo.setText(preferences.getTorqueType());
			sizeText.setText(String.valueOf(preferences.getTorqueSize()));
			scaleText.setText(String.valueOf(preferences.getTorqueScale()));
			lengthText.setText(String.valueOf(preferences.getTorqueLength()));
			targetCombo.setText(preferences.getTorqueTarget());
			prefixText.setText(preferences.getTorquePrefix());
			suffixText.setText(preferences.getTorqueSuffix());
			createTablesButton.setSelection(preferences.isTorqueCreateTables());
		} else if (dialogPage instanceof DatabaseSchemaPropertyPage) {
			DatabaseSchema schema = ((DatabaseSchemaPropertyPage) dialogPage)
					.getDatabaseSchema();
			typeCombo.setText(schema.getTorqueType());
			sizeText.setText(String.valueOf(schema.getTorqueSize()));
			scaleText.setText(String.valueOf(schema.getTorqueScale()));
			lengthText.setText(String.valueOf(schema.getTorqueLength()));
			targetCombo.setText(schema.getTorqueTarget());
			if (schema.getTorquePrefix() != null) {
				prefixText.setText(schema.getTorquePrefix());
			}
			if (schema.getTorqueSuffix() != null) {
				suffixText.setText(schema.getTorqueSuffix());
			}
			createTablesButton.setSelection(schema.isTorqueCreateTables());
		}
		// This is an exact, untrimmed comparison. The combo is read-only, so its text is one of
		// its items or whatever text the load code above set.
		if (typeCombo.getText().equals(DatabaseSchema.SIZED_TORQUE_TYPE)) {
			sizeText.setEditable(true);
			lengthText.setEditable(true);
			scaleText.setEditable(true);
		} else {
			sizeText.setEditable(false);
			lengthText.setEditable(false);
			scaleText.setEditable(false);
		}
	}

	/**
	 * Assigns every widget field, so it must run once before the other methods. From top to bottom
	 * it lays out a two-column label/field block for type, size, scale and length, a separator, a
	 * two-column target row, stacked prefix and suffix rows, another separator, and the
	 * create-tables check box.
	 */
	public Composite createControl(Composite parent) {
		Composite panel = createComposite(parent);
		Composite c1 = new Composite(panel, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		c1.setLayout(layout);
		c1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(c1, SWT.NONE);
		label.setText(Messages4.getString(635));
		label.setFont(parent.getFont());

		typeCombo = new Combo(c1, SWT.READ_ONLY);
		typeCombo.setFont(parent.getFont());
		typeCombo.setItems(DatabaseSchema.getTorqueTypes());
		// The combo starts at the default type, yet size, scale and length start editable; the
		// load methods later set their editability to match the type.
		typeCombo.setText(DatabaseSchema.DEFAULT_TORQUE_TYPE);
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Type selection here, and edits to size, scale and length below, are each reported to a
		// listener constructed with this page.
		typeCombo.addSelectionListener(new TorqueSchemaPageSelectionAdapter(this));

		Label sizeLabel = new Label(c1, SWT.NONE);
		sizeLabel.setText(Messages4.getString(1067));
		sizeLabel.setFont(parent.getFont());

		sizeText = new Text(c1, SWT.BORDER | SWT.SINGLE);
		sizeText.setFont(parent.getFont());
		sizeText.setEditable(true);
		sizeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sizeText.addModifyListener(new TorqueSchemaPageTextListener(this));

		Label scaleLabel = new Label(c1, SWT.NONE);
		scaleLabel.setText(Messages4.getString(1068));
		scaleLabel.setFont(parent.getFont());

		scaleText = new Text(c1, SWT.BORDER | SWT.SINGLE);
		scaleText.setFont(parent.getFont());
		scaleText.setEditable(true);
		scaleText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		scaleText.addModifyListener(new TorqueSchemaPageTextListenerB(this));

		Label lengthLabel = new Label(c1, SWT.NONE);
		lengthLabel.setText(Messages4.getString(1069));
		lengthLabel.setFont(parent.getFont());

		lengthText = new Text(c1, SWT.BORDER | SWT.SINGLE);
		lengthText.setFont(parent.getFont());
		lengthText.setEditable(true);
		lengthText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		lengthText.addModifyListener(new TorqueSchemaPageTextListenerC(this));

		DatabaseUIUtil.createSeparator(panel);

		Composite c2 = new Composite(panel, SWT.NONE);
		GridLayout c2Layout = new GridLayout();
		c2Layout.numColumns = 2;
		c2.setLayout(c2Layout);
		c2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label targetLabel = new Label(c2, SWT.NONE);
		targetLabel.setText(Messages4.getString(1047));
		targetLabel.setFont(parent.getFont());

		targetCombo = new Combo(c2, SWT.READ_ONLY);
		targetCombo.setFont(parent.getFont());
		targetCombo.setItems(DatabaseSchema.getTorqueTargets());
		targetCombo.setText(DatabaseSchema.DEFAULT_TORQUE_TARGET);
		targetCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite c3 = createComposite(panel);

		Label prefixLabel = new Label(c3, SWT.NONE);
		prefixLabel.setText(Messages4.getString(1050));
		prefixLabel.setFont(parent.getFont());

		prefixText = new Text(c3, SWT.BORDER | SWT.SINGLE);
		prefixText.setFont(parent.getFont());
		prefixText.setEditable(true);
		prefixText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite c4 = createComposite(panel);

		Label suffixLabel = new Label(c4, SWT.NONE);
		suffixLabel.setText(Messages4.getString(1051));
		suffixLabel.setFont(parent.getFont());

		suffixText = new Text(c4, SWT.BORDER | SWT.SINGLE);
		suffixText.setFont(parent.getFont());
		suffixText.setEditable(true);
		suffixText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		DatabaseUIUtil.createSeparator(panel);

		Composite c5 = new Composite(panel, SWT.NONE);
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 1;
		c5.setLayout(layout1);
		c5.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createTablesButton = new Button(c5, SWT.CHECK | SWT.LEFT);
		createTablesButton.setText(Messages4.getString(1052));
		createTablesButton.setFont(parent.getFont());

		return panel;
	}

	/**
	 * Returns null when nothing is wrong rather than an OK status, and checks nothing unless the
	 * sized type is selected. All three emptiness checks run before any parsing, and the first
	 * failure wins: with size empty and scale "x", the size-empty message is returned. Each value
	 * is then trimmed and parsed as an int. Non-numeric text, or a number beyond int range such as
	 * "3000000000", gives the format message, and a value below zero gives the negative message.
	 * Example: size " 10 ", scale "0" and length "-2" pass size and scale, then fail because
	 * length is negative.
	 */
	public IStatus validate() {
		if (typeCombo.getText().trim().equals(DatabaseSchema.SIZED_TORQUE_TYPE)) {
			if (sizeText != null
					&& (sizeText.getText() == null
							|| sizeText.getText().trim().length() == 0)) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.ERROR, Messages4.getString(1070), null);
			}
			if (scaleText != null
					&& (scaleText.getText() == null
							|| scaleText.getText().trim().length() == 0)) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.ERROR, Messages4.getString(1071), null);
			}
			if (lengthText != null
					&& (lengthText.getText() == null
							|| lengthText.getText().trim().length() == 0)) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.ERROR, Messages4.getString(1072), null);
			}
			try {
				int size = Integer.parseInt(sizeText.getText().trim());
				if (size < 0) {
					return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
							IStatus.ERROR, Messages4.getString(1074), null);
				}
			} catch (NumberFormatException e) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.ERROR, Messages4.getString(1073), null);
			}
			try {
				int size = Integer.parseInt(scaleText.getText().trim());
				if (size < 0) {
					return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
							IStatus.ERROR, Messages4.getString(1076), null);
				}
			} catch (NumberFormatException e) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.ERROR, Messages4.getString(1075), null);
			}
			try {
				int size = Integer.parseInt(lengthText.getText().trim());
				if (size < 0) {
					return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
							IStatus.ERROR, Messages4.getString(1078), null);
				}
			} catch (NumberFormatException e) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.ERROR, Messages4.getString(1077), null);
			}
		}
		return null;
	}

	// Accessors used by the listeners attached to this page's widgets
	public static Combo getTypeCombo(DatabaseTorqueSchemaPage page) {
		return page.typeCombo;
	}

	public static Text getSizeText(DatabaseTorqueSchemaPage page) {
		return page.sizeText;
	}

	public static Text getLengthText(DatabaseTorqueSchemaPage page) {
		return page.lengthText;
	}

	public static Text getScaleText(DatabaseTorqueSchemaPage page) {
		return page.scaleText;
	}

	public static DialogPage getDialogPage(DatabaseTorqueSchemaPage page) {
		return page.dialogPage;
	}

}
