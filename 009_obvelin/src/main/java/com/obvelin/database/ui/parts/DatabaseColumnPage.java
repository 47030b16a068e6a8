/*
 * Builds and runs an SWT form for one column of a database table model: a plain column, an index
 * column, a primary key column or a foreign key column. The owner sets the table and/or the
 * column, then calls createTabItem or createControl. createControl decides which widgets exist and
 * which are editable from the column's type and the kind of wizard page, then calls fillFields to
 * load the column's values or defaults. Getters return trimmed widget text, and validate checks
 * the name and numeric fields. applyDomain copies a schema domain's settings into the form,
 * encodeValue and decodeValue convert text to and from Base64 or hex, and the static accessors let
 * code outside the class reach the private widgets.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.page.DatabaseColumnWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseForeignColumnWizardPage;
import com.obvelin.database.ui.wizard.page.DatabaseIndexColumnWizardPage;
import com.obvelin.database.ui.wizard.page.DatabasePrimaryIndexColumnWizardPage;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.DatabaseNames;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ColumnPageModifyListener;
import com.obvelin.uml.database.ColumnPageUpdateListener;
import com.obvelin.uml.database.ColumnPageColumnListener;
import com.obvelin.uml.database.ColumnPageIndexIconListener;
import com.obvelin.uml.database.ColumnPageChangeNotifier;
import com.obvelin.uml.database.ColumnPageEditEnabler;
import com.obvelin.uml.database.ColumnPageTextListener;
import com.obvelin.uml.database.ColumnPageNameListener;
import com.obvelin.uml.database.ColumnPageAppendListener;
import com.obvelin.uml.database.ColumnPagePrependListener;

import java.util.List;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Page editing a database column, an index column, a primary key column or a
 * foreign key column.
 */
public class DatabaseColumnPage {
	
	/**
	 * Table whose columns fill the name combo and whose schema supplies the domain list; it may
	 * stay null, and the column's own schema is then used.
	 */
	public DatabaseTable table;
	/**
	 * Column being edited, or null when the page starts from defaults; fillFields may assign it
	 * when it picks the first column from the name combo.
	 */
	public DatabaseAbstractColumn column;

	/**
	 * Hosting page; its wizard page subtype selects which widgets are built and which are locked,
	 * and fillFields notifies it if it is a Listener.
	 */
	public DialogPage page;

	private Text nameText;
	private Combo nameCombo;
	private Combo nullCombo;
	
	private Combo autoIncrementCombo;
	private Text sizeText;
	private Text scaleText;

	private Combo typeCombo;
	private Text defaultValueText;

	private Spinner ordinalSpinner;

	private Combo indexCombo;

	private TabItem tabItem;

	private Button firstButton;
	private Combo firstCombo;
	private Button secondButton;
	private Combo secondCombo;
	private Combo domainCombo;

	/**
	 * Initial editability, which createControl may turn off for foreign key columns and for
	 * primary key columns under a foreign key.
	 */
	public boolean editable;
	/**
	 * Item order for both encoding combos.
	 */
	protected static final String[] encodings = new String[] {
			DatabaseNames.ENCODING_BASE64, DatabaseNames.ENCODING_HEX };
	/**
	 * Tab titles are looked up once when the class loads and are chosen in createControl by column
	 * type or page type.
	 */
	public static final String columnTitle = Messages4.getString(109);
	public static final String indexTitle = Messages4.getString(507);
	public static final String foreignTitle = Messages4.getString(509);
	public static final String primaryTitle = Messages4.getString(508);

	/**
	 * Only stores its arguments; no widgets exist until createControl runs.
	 */
	public DatabaseColumnPage(DialogPage page, boolean editable) {
		super();
		this.page = page;
		this.editable = editable;
	}

	public void setTable(DatabaseTable table) {
		this.table = table;
	}

	public void setColumn(DatabaseAbstractColumn column) {
		this.column = column;
	}

	public DatabaseAbstractColumn getColumn() {
		return column;
	}

	/**
	 * Reads whichever name widget createControl built, combo or text; it fails if called before
	 * createControl.
	 */
	public String getName() {
		if (nameText != null) {
			return nameText.getText().trim();
		} else {
			return nameCombo.getText().trim();
		}
	}

	public String getSize() {
		return sizeText.getText().trim();
	}

	public String getScale() {
		return scaleText.getText().trim();
	}

	/**
	 * Returns -1 when the page has no ordinal spinner, which createControl builds only for index,
	 * primary key and foreign key columns or their wizard pages.
	 */
	public int getOrdinal() {
		if (ordinalSpinner != null) {
			return ordinalSpinner.getSelection();
		} else {
			return -1;
		}
	}

	/**
	 * Does nothing without a spinner; SWT clamps the value to the spinner's current minimum and
	 * maximum.
	 */
	public void setOrdinal(int ordinal) {
		if (ordinalSpinner != null) {
			ordinalSpinner.setSelection(ordinal);
		}
	}

	public String getDefaultValue() {
		return defaultValueText.getText().trim();
	}

	/**
	 * Returns null when no index combo exists, which is the case for anything other than an index
	 * column or the index column wizard page.
	 */
	public String getIndexType() {
		if (indexCombo != null) {
			return indexCombo.getText().trim();
		} else {
			return null;
		}
	}

	public String getTypeName() {
		return typeCombo.getText().trim();
	}

	public String getNullability() {
		return nullCombo.getText().trim();
	}

	public String getAutoIncrement() {
		return autoIncrementCombo.getText().trim();
	}

	public String getDomainName() {
		return domainCombo.getText().trim();
	}

	/**
	 * Create the tab item
	 */
	public TabItem createTabItem(TabFolder parent) {
		// tabItem must be assigned before createControl runs, because createControl only sets the
		// tab title and image when tabItem is non-null; calling createControl directly skips that
		// step.
		tabItem = new TabItem(parent, SWT.NONE);
		tabItem.setData(this);
		// TabFolder is a Composite, so the folder itself is the parent of the form.
		tabItem.setControl(createControl((Composite) parent));
		return tabItem;
	}

	/**
	 * Order matters: editability is settled first, each widget's state then depends on it, and
	 * fillFields runs last so that it can write into every widget that has been built.
	 */
	public Composite createControl(Composite parent) {
		if (column != null) {
			// Foreign key columns are always read-only, and a primary key column is read-only when
			// its index's table sits under a DatabaseForeign; the field stays false for the rest
			// of the page's life.
			if (column instanceof DatabasePrimaryIndexColumn) {
				if (((DatabaseTable) ((DatabasePrimaryIndex) column.getParent())
						.getParent()).getParent() instanceof DatabaseForeign) {
					editable = false;
				}
			} else if (column instanceof DatabaseForeignColumn) {
				editable = false;
			}
		}
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		// Two-column grid, each row being a label followed by its control.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		composite.setLayoutData(gd);

		Label l = new Label(composite, SWT.NONE);
		l.setText(Messages4.getString(110));
		// With a table, and unless this is the plain column wizard, the name is picked from the
		// table's existing columns in a read-only combo; otherwise it is typed freely.
		if (table != null && !(page instanceof DatabaseColumnWizardPage)) {
			nameCombo = new Combo(composite, SWT.READ_ONLY);
			GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
			nameCombo.setLayoutData(gd2);
			nameCombo.setEnabled(editable);
			List<DatabaseColumn> vec = table.getColumns();
			for (int i = 0; i < vec.size(); i++) {
				nameCombo.add(vec.get(i).getName());
			}
			nameCombo.addSelectionListener(new ColumnPageColumnListener(this));
		} else {
			nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
			GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
			nameText.setLayoutData(gd2);
			nameText.setEditable(editable);
			// A non-editable name field gets no modify listener, so changes made by fillFields do
			// not notify anyone.
			if (editable) {
				nameText.addModifyListener(new ColumnPageModifyListener(this));
			}
		}

		// The && binds tighter than ||, so this holds for an existing index column or for the
		// index column wizard page even when column is null.
		if (column != null && column instanceof DatabaseIndexColumn
				|| page instanceof DatabaseIndexColumnWizardPage) {
			Label l6 = new Label(composite, SWT.NONE);
			l6.setText(Messages4.getString(126));
			indexCombo = new Combo(composite, SWT.READ_ONLY);
			GridData gd6 = new GridData(GridData.FILL_HORIZONTAL);
			indexCombo.setLayoutData(gd6);
			indexCombo.add(DatabaseIndex.ASCENDING);
			indexCombo.add(DatabaseIndex.DESCENDING);

			indexCombo.setEnabled(editable);
			indexCombo.addSelectionListener(new ColumnPageIndexIconListener(
					this));
		}

		if (column != null
				&& (column instanceof DatabaseIndexColumn
						|| column instanceof DatabasePrimaryIndexColumn || column instanceof DatabaseForeignColumn)
				|| page instanceof DatabasePrimaryIndexColumnWizardPage
				|| page instanceof DatabaseIndexColumnWizardPage
				|| page instanceof DatabaseForeignColumnWizardPage) {
			Label l8 = new Label(composite, SWT.NONE);
			l8.setText(Messages4.getString(496));
			// Minimum 1 makes ordinals 1-based; fillFields sets the maximum from the parent's
			// child count.
			ordinalSpinner = new Spinner(composite, SWT.BORDER | SWT.READ_ONLY);
			ordinalSpinner.setMinimum(1);
			ordinalSpinner.setIncrement(1);
			ordinalSpinner.setPageIncrement(1);
			ordinalSpinner.setEnabled(editable);
			if (editable) {
				ordinalSpinner
						.addSelectionListener(new ColumnPageChangeNotifier(this));
			}
		}
		Label l4 = new Label(composite, SWT.NONE);
		l4.setText(Messages4.getString(116));

		// The remaining attribute widgets share one rule: enabled or editable only when the page
		// is editable and neither the page is a primary key, index or foreign key column wizard
		// page nor the column is one of those column types, so only plain columns can change
		// type-level attributes.
		nullCombo = new Combo(composite, SWT.READ_ONLY);
		GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
		nullCombo.setLayoutData(gd3);
		nullCombo.add(DatabaseColumn.NOT_NULL);
		nullCombo.add(DatabaseColumn.NULL);
		if (editable) {
			if (page instanceof DatabasePrimaryIndexColumnWizardPage) {
				nullCombo.setEnabled(false);
			} else if (page instanceof DatabaseIndexColumnWizardPage) {
				nullCombo.setEnabled(false);
			} else if (page instanceof DatabaseForeignColumnWizardPage) {
				nullCombo.setEnabled(false);
			} else if (column != null
					&& (column instanceof DatabaseIndexColumn
							|| column instanceof DatabasePrimaryIndexColumn || column instanceof DatabaseForeignColumn)) {
				nullCombo.setEnabled(false);
			} else {
				nullCombo.setEnabled(true);
			}
		} else {
			nullCombo.setEnabled(false);
		}

		Label l10 = new Label(composite, SWT.NONE);
		l10.setText(Messages4.getString(577));

		// Items 540 and 541 are the two auto-increment choices; fillFields picks one from
		// column.isAutoIncrement().
		autoIncrementCombo = new Combo(composite, SWT.READ_ONLY);
		GridData gd10 = new GridData(GridData.FILL_HORIZONTAL);
		autoIncrementCombo.setLayoutData(gd10);
		autoIncrementCombo.add(Messages4.getString(540));
		autoIncrementCombo.add(Messages4.getString(541));
		if (editable) {
			if (page instanceof DatabasePrimaryIndexColumnWizardPage) {
				autoIncrementCombo.setEnabled(false);
			} else if (page instanceof DatabaseIndexColumnWizardPage) {
				autoIncrementCombo.setEnabled(false);
			} else if (page instanceof DatabaseForeignColumnWizardPage) {
				autoIncrementCombo.setEnabled(false);
			} else if (column != null
					&& (column instanceof DatabaseIndexColumn
							|| column instanceof DatabasePrimaryIndexColumn || column instanceof DatabaseForeignColumn)) {
				autoIncrementCombo.setEnabled(false);
			} else {
				autoIncrementCombo.setEnabled(true);
			}
		} else {
			autoIncrementCombo.setEnabled(false);
		}

		// Group spanning both grid columns that holds the type, the size and scale, and the
		// default value and domain groups.
		Composite lower = new Group(composite, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 1;
		layout2.marginWidth = 5;
		layout2.marginHeight = 5;
		lower.setLayout(layout2);
		GridData gd4 = new GridData(GridData.FILL_HORIZONTAL);
		gd4.horizontalSpan = 2;
		lower.setLayoutData(gd4);
		((Group) lower).setText(Messages4.getString(2022));
		lower.setFont(parent.getFont());

		Composite left = new Composite(lower, SWT.NONE);
		GridLayout layout3 = new GridLayout();
		layout3.numColumns = 2;
		left.setLayout(layout3);
		GridData gd5 = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		left.setLayoutData(gd5);

		Label l5 = new Label(left, SWT.NONE);
		l5.setText(Messages4.getString(119));
		typeCombo = new Combo(left, SWT.READ_ONLY);
		GridData gd5b = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(gd5b);
		// Items are inserted at index i, so combo positions match TYPE_NAMES positions.
		for (int i = 0; i < DatabaseNames.TYPE_NAMES.length; i++) {
			typeCombo.add(DatabaseNames.TYPE_NAMES[i], i);
		}

		if (editable) {
			if (page instanceof DatabasePrimaryIndexColumnWizardPage) {
				typeCombo.setEnabled(false);
			} else if (page instanceof DatabaseIndexColumnWizardPage) {
				typeCombo.setEnabled(false);
			} else if (page instanceof DatabaseForeignColumnWizardPage) {
				typeCombo.setEnabled(false);
			} else if (column != null
					&& (column instanceof DatabaseIndexColumn
							|| column instanceof DatabasePrimaryIndexColumn || column instanceof DatabaseForeignColumn)) {
				typeCombo.setEnabled(false);
			} else {
				typeCombo.setEnabled(true);
			}
		} else {
			typeCombo.setEnabled(false);
		}

		// Only an enabled type combo gets a listener, so locked column kinds never react to type
		// changes.
		if (typeCombo.isEnabled()) {
			typeCombo.addSelectionListener(new ColumnPageEditEnabler(this));
		}

		Composite right = new Composite(lower, SWT.NONE);
		GridLayout layout4 = new GridLayout();
		// Four columns hold the size label and text followed by the scale label and text on one
		// row.
		layout4.numColumns = 4;

		right.setLayout(layout4);
		GridData gd6 = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		right.setLayoutData(gd6);

		Label l6 = new Label(right, SWT.NONE);
		l6.setText(Messages4.getString(118));
		sizeText = new Text(right, SWT.BORDER | SWT.SINGLE);
		GridData gd6b = new GridData(GridData.FILL_HORIZONTAL);
		sizeText.setLayoutData(gd6b);
		if (editable) {
			if (page instanceof DatabasePrimaryIndexColumnWizardPage) {
				sizeText.setEditable(false);
			} else if (page instanceof DatabaseIndexColumnWizardPage) {
				sizeText.setEditable(false);
			} else if (page instanceof DatabaseForeignColumnWizardPage) {
				sizeText.setEditable(false);
			} else if (column != null
					&& (column instanceof DatabaseIndexColumn
							|| column instanceof DatabasePrimaryIndexColumn || column instanceof DatabaseForeignColumn)) {
				sizeText.setEditable(false);
			} else {
				sizeText.setEditable(true);
			}
		} else {
			sizeText.setEditable(false);
		}

		// This checks enabled state, not the editable flag set above, and a Text is enabled unless
		// disabled explicitly, so the listener is attached even when the field is read-only.
		if (sizeText.isEnabled()) {
			sizeText.addModifyListener(new ColumnPageTextListener(this));
		}

		Label l9 = new Label(right, SWT.NONE);
		l9.setText(Messages4.getString(2031));
		scaleText = new Text(right, SWT.BORDER | SWT.SINGLE);
		GridData gd9 = new GridData(GridData.FILL_HORIZONTAL);
		scaleText.setLayoutData(gd9);

		if (editable) {
			if (page instanceof DatabasePrimaryIndexColumnWizardPage) {
				scaleText.setEditable(false);
			} else if (page instanceof DatabaseIndexColumnWizardPage) {
				scaleText.setEditable(false);
			} else if (page instanceof DatabaseForeignColumnWizardPage) {
				scaleText.setEditable(false);
			} else if (column != null
					&& (column instanceof DatabaseIndexColumn
							|| column instanceof DatabasePrimaryIndexColumn || column instanceof DatabaseForeignColumn)) {
				scaleText.setEditable(false);
			} else {
				scaleText.setEditable(true);
			}
		} else {
			scaleText.setEditable(false);
		}

		if (scaleText.isEnabled()) {
			scaleText.addModifyListener(new ColumnPageNameListener(this));
		}

		// Group for the default value: the text field, then a row with two buttons and their
		// encoding combos.
		Composite lower2 = new Group(lower, SWT.NONE);
		GridLayout layout7 = new GridLayout();
		layout7.numColumns = 1;
		layout7.marginWidth = 5;
		layout7.marginHeight = 5;
		lower2.setLayout(layout7);
		GridData gd7 = new GridData(GridData.FILL_HORIZONTAL);
		gd7.horizontalSpan = 2;
		lower2.setLayoutData(gd7);
		((Group) lower2).setText(Messages4.getString(120));
		lower2.setFont(parent.getFont());

		defaultValueText = new Text(lower2, SWT.BORDER | SWT.SINGLE);
		GridData gd7b = new GridData(GridData.FILL_HORIZONTAL);
		defaultValueText.setLayoutData(gd7b);

		if (editable) {
			if (page instanceof DatabasePrimaryIndexColumnWizardPage) {
				defaultValueText.setEditable(false);
			} else if (page instanceof DatabaseIndexColumnWizardPage) {
				defaultValueText.setEditable(false);
			} else if (page instanceof DatabaseForeignColumnWizardPage) {
				defaultValueText.setEditable(false);
			} else if (column != null
					&& (column instanceof DatabaseIndexColumn
							|| column instanceof DatabasePrimaryIndexColumn || column instanceof DatabaseForeignColumn)) {
				defaultValueText.setEditable(false);
			} else {
				defaultValueText.setEditable(true);
			}
		} else {
			defaultValueText.setEditable(false);
		}

		Composite fullFirst = new Composite(lower2, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		fullFirst.setLayoutData(gridData);
		GridLayout fullFirstLayout = new GridLayout();
		fullFirstLayout.numColumns = 4;
		fullFirstLayout.marginWidth = 0;
		fullFirst.setLayout(fullFirstLayout);

		firstButton = new Button(fullFirst, SWT.PUSH);
		firstButton.setText(Messages4.getString(1617));
		firstButton.setLayoutData(new GridData(3));
		firstButton.addSelectionListener(new ColumnPageAppendListener(this));

		firstCombo = new Combo(fullFirst, SWT.READ_ONLY);
		GridData gd7c = new GridData(GridData.FILL_HORIZONTAL);
		firstCombo.setLayoutData(gd7c);
		for (int i = 0; i < encodings.length; i++) {
			firstCombo.add(encodings[i]);
		}
		// Both encoding combos start on hex.
		firstCombo.setText(DatabaseNames.ENCODING_HEX);

		secondButton = new Button(fullFirst, SWT.PUSH);
		secondButton.setText(Messages4.getString(1618));
		secondButton.setLayoutData(new GridData(3));
		secondButton.addSelectionListener(new ColumnPagePrependListener(this));

		secondCombo = new Combo(fullFirst, SWT.READ_ONLY);
		GridData gd7d = new GridData(GridData.FILL_HORIZONTAL);
		secondCombo.setLayoutData(gd7d);
		for (int i = 0; i < encodings.length; i++) {
			secondCombo.add(encodings[i]);
		}
		secondCombo.setText(DatabaseNames.ENCODING_HEX);

		// lower2 is reused for the domain group; the default value group keeps its widgets because
		// they already belong to it.
		lower2 = new Group(lower, SWT.NONE);
		GridLayout layout8 = new GridLayout();
		layout8.numColumns = 2;
		layout8.marginWidth = 5;
		layout8.marginHeight = 5;
		lower2.setLayout(layout8);
		GridData gd8 = new GridData(GridData.FILL_HORIZONTAL);
		gd8.horizontalSpan = 2;
		lower2.setLayoutData(gd8);
		((Group) lower2).setText(Messages4.getString(2023));
		lower2.setFont(parent.getFont());

		Label l1 = new Label(lower2, SWT.NONE);
		l1.setText(Messages4.getString(2024));

		domainCombo = new Combo(lower2, SWT.READ_ONLY);
		GridData gd8b = new GridData(GridData.FILL_HORIZONTAL);
		domainCombo.setLayoutData(gd8b);

		if (editable) {
			if (page instanceof DatabasePrimaryIndexColumnWizardPage) {
				domainCombo.setEnabled(false);
			} else if (page instanceof DatabaseIndexColumnWizardPage) {
				domainCombo.setEnabled(false);
			} else if (page instanceof DatabaseForeignColumnWizardPage) {
				domainCombo.setEnabled(false);
			} else if (column != null
					&& (column instanceof DatabaseIndexColumn
							|| column instanceof DatabasePrimaryIndexColumn || column instanceof DatabaseForeignColumn)) {
				domainCombo.setEnabled(false);
			} else {
				domainCombo.setEnabled(true);
			}
		} else {
			domainCombo.setEnabled(false);
		}

		// The first item is an empty string so "no domain" can be chosen; applyDomain ignores that
		// choice. Domains come from the table's schema if a table is set, otherwise from the
		// column's schema.
		if (table != null || column != null) {
			java.util.List<DatabaseDomain> vec;
			if (table != null) {
				vec = table.getSchema().getDomains();
			} else {
				vec = column.getSchema().getDomains();
			}
			domainCombo.add("");
			for (int i = 0; i < vec.size(); i++) {
				domainCombo.add(vec.get(i).getName());
			}
			domainCombo.addSelectionListener(new ColumnPageUpdateListener(this));
		}

		// column may be null in some cases
		if (column != null) {
			if (column instanceof DatabasePrimaryIndexColumn) {
				if (tabItem != null) {
					tabItem.setText(primaryTitle);
					tabItem.setImage(ImageUtil.getImage(column
							.getImageDescriptor(column)));
				}
			} else if (column instanceof DatabaseForeignColumn) {
				if (tabItem != null) {
					tabItem.setText(foreignTitle);
					tabItem.setImage(ImageUtil.getImage(column
							.getImageDescriptor(column)));
				}
			} else if (column instanceof DatabaseIndexColumn) {
				if (tabItem != null) {
					tabItem.setText(indexTitle);
					tabItem.setImage(ImageUtil.getImage(column
							.getImageDescriptor(column)));
				}
			} else if (column instanceof DatabaseColumn) {
				if (tabItem != null) {
					tabItem.setText(columnTitle);
					tabItem.setImage(ImageUtil.getImage(column
							.getImageDescriptor(column)));
				}
			}
		} else {
			if (page instanceof DatabasePrimaryIndexColumnWizardPage) {
				if (tabItem != null) {
					tabItem.setText(primaryTitle);
					tabItem.setImage(ImageUtil
							.getImage(DatabasePlugin.getPlugin().getImageDescriptor(
									Messages4.getString(515))));
				}
			} else if (page instanceof DatabaseIndexColumnWizardPage) {
				// No image is set here; fillFields sets the index tab image in its default branch
				// because this page always has an index combo.
				if (tabItem != null) {
					tabItem.setText(indexTitle);
				}
			} else if (page instanceof DatabaseForeignColumnWizardPage) {
				if (tabItem != null) {
					tabItem.setText(foreignTitle);
					tabItem.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
							.getImageDescriptor(Messages4.getString(82))));
				}
			} else if (page instanceof DatabaseColumnWizardPage) {
				if (tabItem != null) {
					tabItem.setText(columnTitle);
					tabItem.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
							.getImageDescriptor(Messages4.getString(82))));
				}
			}
		}

		fillFields();

		return composite;
	}

	/**
	 * Blank or null input and unknown encodings give an empty string; the value is trimmed and
	 * turned into bytes with the platform default charset. For example, with hex "AB" becomes
	 * bytes 0x41 0x42 and then "0x4142", and with Base64 it becomes "QUI=".
	 */
	public String encodeValue(String encoding, String value) {
		if (value == null || value.trim().length() == 0) {
			return "";
		}
		if (DatabaseNames.ENCODING_BASE64.equals(encoding)) {
			return new String(Base64.encodeBase64(value.trim().getBytes()));
		} else if (DatabaseNames.ENCODING_HEX.equals(encoding)) {
			return "0x" + new String(Hex.encodeHex(value.trim().getBytes()));
		} else {
			return "";
		}
	}

	/**
	 * Undoes encodeValue: Base64 text is checked for legal characters first, and hex text may
	 * start with an optional "0x". Any failure shows a message and returns an empty string, as do
	 * blank input and unknown encodings.
	 */
	public String decodeValue(String encoding, String value) {
		if (value == null || value.trim().length() == 0) {
			return "";
		}
		if (DatabaseNames.ENCODING_BASE64.equals(encoding)) {
			if (Base64.isArrayByteBase64(value.trim().getBytes())) {
				return new String(Base64.decodeBase64(value.trim().getBytes()));
			} else {
				ResourceLocator.showMessage(Messages4.getString(1619),
						Messages4.getString(1620));
			}
		} else if (DatabaseNames.ENCODING_HEX.equals(encoding)) {
			try {
				byte[] b = null;
				if (value.trim().startsWith("0x")) {
					b = Hex.decodeHex(value.trim().substring(2)
							.toCharArray());
				} else {
					// Hex.decodeHex throws DecoderException on an odd length or a non-hex
					// character, for example "0x414" after stripping the prefix.
					b = Hex.decodeHex(value.trim().toCharArray());
				}
				return new String(b);
			} catch (DecoderException ex) {
				ResourceLocator.showMessage(Messages4.getString(1619),
						Messages4.getString(1621));
			}
		}
		return "";
	}

	/**
	 * Does nothing for the empty domain entry or when the domain name is not found. Otherwise it
	 * overwrites size, scale, type and default value with each property the domain defines, leaves
	 * fields whose domain value is null untouched, and never changes nullability or
	 * auto-increment.
	 */
	public void applyDomain() {
		if (domainCombo.getText().trim().equals("")) {
			return;
		}
		if (table != null || column != null) {
			DatabaseDomain domain = null;
			if (table != null) {
				domain = DatabaseDomain.findByName(table.getSchema()
						.getDomains(), domainCombo.getText().trim());
			} else {
				domain = DatabaseDomain.findByName(column.getSchema()
						.getDomains(), domainCombo.getText().trim());
			}
			if (domain != null) {
				if (domain.getSize() != null) {
					sizeText.setText(domain.getSize());
				}
				if (domain.getScale() != null) {
					scaleText.setText(domain.getScale());
				}
				if (domain.getType() != null) {
					typeCombo.setText(domain.getType());
				}
				if (domain.getDefaultValue() != null) {
					defaultValueText.setText(domain.getDefaultValue());
				}
			}
		}
	}

	/**
	 * Loads the column into the widgets, or defaults when there is none, and then sets the ordinal
	 * spinner's range from the wizard page's index.
	 */
	public void fillFields() {
		if (this.column != null) {
			if (nameText != null) {
				nameText.setText(this.column.getName());
			} else {
				nameCombo.setText(this.column.getName());
			}
			if (this.column.isRequired()) {
				nullCombo.setText(DatabaseColumn.NOT_NULL);
			} else {
				nullCombo.setText(DatabaseColumn.NULL);
			}
			if (this.column.isAutoIncrement()) {
				autoIncrementCombo.setText(Messages4.getString(540));
			} else {
				autoIncrementCombo.setText(Messages4.getString(541));
			}
			if (this.column.getSize() != null) {
				sizeText.setText(this.column.getSize());
			}
			if (this.column.getScale() != null) {
				scaleText.setText(this.column.getScale());
			}
			if (this.column.getType() != null) {
				typeCombo.setText(this.column.getType());
				// Lets the size field accept input again when the type combo is active on an
				// editable page.
				if (typeCombo.isEnabled() && this.editable) {
					sizeText.setEditable(true);
				}
			}
			if (this.column.getDefaultValue() != null) {
				defaultValueText.setText(this.column.getDefaultValue());
			}
			if (this.column.getDatabaseDomain() != null) {
				domainCombo.setText(this.column.getDatabaseDomain().getName());
			}
			// Setting the maximum before the selection keeps the position from being clamped by
			// the spinner's earlier range; a lone child leaves only position 1, so the spinner is
			// locked.
			if (this.column instanceof DatabaseIndexColumn) {
				DatabaseIndex databaseObj = (DatabaseIndex) ((DatabaseIndexColumn) this.column)
						.getParent();
				if (databaseObj.getChildren().size() == 1) {
					ordinalSpinner.setEnabled(false);
				}
				ordinalSpinner.setMaximum(databaseObj.getChildren().size());
				ordinalSpinner.setSelection(((DatabaseIndexColumn) this.column)
						.getPosition().intValue());
			}
			if (this.column instanceof DatabasePrimaryIndexColumn) {
				DatabasePrimaryIndex databaseObj = (DatabasePrimaryIndex) ((DatabasePrimaryIndexColumn) this.column)
						.getParent();
				if (databaseObj.getChildren().size() == 1) {
					ordinalSpinner.setEnabled(false);
				}
				ordinalSpinner.setMaximum(databaseObj.getChildren().size());
				ordinalSpinner
						.setSelection(((DatabasePrimaryIndexColumn) this.column)
								.getPosition().intValue());
			}
			if (this.column instanceof DatabaseIndexColumn) {
				indexCombo.setText(((DatabaseIndexColumn) this.column).getOrder()
						.toString());
			}
		} else {
			nullCombo.setText(DatabaseColumn.NOT_NULL);
			autoIncrementCombo.setText(Messages4.getString(541));
			typeCombo.setText(Messages4.getString(1367));
			if (indexCombo != null) {
				indexCombo.setText(DatabaseIndex.ASCENDING);
				if (tabItem != null) {
					tabItem.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
							.getImageDescriptor(Messages4.getString(84))));
				}
			}
			// With a name combo, the first table column is selected and looked up in the table,
			// and fillFields runs again on it; this requires the table to have at least one
			// column, since getItem(0) on an empty combo throws.
			if (nameCombo != null) {
				nameCombo.setText(nameCombo.getItem(0));
				this.column = (DatabaseAbstractColumn) DatabaseColumn.findByName(table
						.getChildren(), nameCombo.getText());
				fillFields();
				// A fresh empty Event tells a page that is itself a Listener that the fields have
				// changed.
				if (page != null && page instanceof Listener) {
					((Listener) page).handleEvent(new Event());
				}
			}
		}
		// Wizard pages that add a new column get one more slot than the index has children, so the
		// new column can go at the end; for example, 3 existing columns give ordinals 1 to 4. The
		// foreign key page locks the spinner and caps it at the foreign key's child count.
		if (ordinalSpinner != null) {
			if (page instanceof DatabasePrimaryIndexColumnWizardPage) {
				DatabasePrimaryIndexColumnWizardPage page1 = (DatabasePrimaryIndexColumnWizardPage) page;
				DatabasePrimaryIndex index = page1.getPrimaryIndex();
				if (index != null) {
					ordinalSpinner.setMaximum(index.getChildren().size() + 1);
				}
			} else if (page instanceof DatabaseIndexColumnWizardPage) {
				DatabaseIndexColumnWizardPage page1 = (DatabaseIndexColumnWizardPage) page;
				DatabaseIndex index = page1.getIndex();
				if (index != null) {
					ordinalSpinner.setMaximum(index.getChildren().size() + 1);
				}
			} else if (page instanceof DatabaseForeignColumnWizardPage) {
				ordinalSpinner.setEnabled(false);
				DatabaseForeignColumnWizardPage page1 = (DatabaseForeignColumnWizardPage) page;
				DatabaseForeign foreign = page1.getForeign();
				ordinalSpinner.setMaximum(foreign.getForeignChildren().size());
			}
		}
	}

	/**
	 * Returns an ERROR status for the first problem found, or null when everything passes. The
	 * name is required only when it is typed; a size or scale must be blank or parse as a Java
	 * short, so "12" and "-5" pass while "40000" or "12.5" fail.
	 */
	public IStatus validate() {
		if (nameText != null
				&& (nameText.getText() == null || nameText.getText().trim()
						.length() == 0)) {
			return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
					IStatus.ERROR, Messages4.getString(1950), null);
		}
		if (sizeText != null && sizeText.getText() != null
				&& sizeText.getText().trim().length() > 0) {
			try {
				new Short(sizeText.getText().trim());
			} catch (NumberFormatException sNFE) {
				return new Status(IStatus.ERROR,
						DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
						Messages4.getString(1375),
						null);
			}
		}
		if (scaleText != null && scaleText.getText() != null
				&& scaleText.getText().trim().length() > 0) {
			try {
				new Short(scaleText.getText().trim());
			} catch (NumberFormatException sNFE) {
				return new Status(IStatus.ERROR,
						DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
						Messages4.getString(1041), null);
			}
		}
		return null;
	}

	// static accessors for the page's widgets

	public static Combo getNameCombo(DatabaseColumnPage dcp) {
		return dcp.nameCombo;
	}

	public static Combo getIndexCombo(DatabaseColumnPage dcp) {
		return dcp.indexCombo;
	}

	public static TabItem getTabItem(DatabaseColumnPage dcp) {
		return dcp.tabItem;
	}

	public static Text getSizeText(DatabaseColumnPage dcp) {
		return dcp.sizeText;
	}

	public static Text getDefaultValueText(DatabaseColumnPage dcp) {
		return dcp.defaultValueText;
	}

	/**
	 * firstCombo belongs to the button that uses Messages4 text 1617, secondCombo to the one that
	 * uses text 1618.
	 */
	public static Combo getEncodeCombo(DatabaseColumnPage dcp) {
		return dcp.firstCombo;
	}

	public static Combo getDecodeCombo(DatabaseColumnPage dcp) {
		return dcp.secondCombo;
	}
}
