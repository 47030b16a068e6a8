/*
 * Builds the schema settings tab: a name field, a default checkbox, a group of table, view, proc
 * and grouping options, and two read-only combos of method names. The same class serves a wizard
 * page, a preference page and a property page held in page; the type of that page decides which
 * widgets are created, where their values come from and how buttons are laid out. createContents,
 * directly or through createTabItem, must run before loadSettings, populateFields or any getter,
 * because every widget field is null until then. populateFields also sets which sub-options are
 * enabled, and the listeners attached in createContents reach the widgets through the static
 * accessors.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabasePreferencePage;
import com.obvelin.database.external.DatabaseSchemaPreferencePage;
import com.obvelin.database.external.DatabaseSchemaPropertyPage;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaWizardPage;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.DatabaseSchemaPageTextModifyListener;
import com.obvelin.uml.database.DatabaseSchemaPageToggleListener;
import com.obvelin.uml.database.DatabaseSchemaPageStateListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class DatabaseSchemaPage implements IDatabaseBlockContainer{

	/**
	 * Owning dialog page; its runtime type selects the behaviour in every method below. A null
	 * page fails every instanceof test and so takes the non-preference paths.
	 */
	private DialogPage page;

	/**
	 * Created only when page is not a preference page and null there, which is why validate checks
	 * it for null and the preference branches never touch it.
	 */
	private Text schemaNameText;

	/**
	 * Read-only combos: in SWT, setText on them only selects an item whose text matches, so a
	 * stored method not among the items from DatabaseForeign.getTorqueDefaultMethod() does not
	 * appear.
	 */
	private Combo firstMethodCombo;

	private Combo secondMethodCombo;	

	private Button defaultButton;

	private Button tableOptionButton;	

	private Button viewOptionButton;
	
	private Button procOptionButton;

	private Button groupToggleButton;

	private Button subOptionOneButton;

	private Button subOptionTwoButton;

	public DatabaseSchemaPage(DialogPage page) {

		this.page = page;

	}

	public boolean isDefaultSelected() {
		
		return defaultButton.getSelection();
	}

	public boolean isTableOptionSelected() {
		
		return tableOptionButton.getSelection();
	}
	
	public boolean isProcOptionSelected(){
		
		return procOptionButton.getSelection();
		
	}
	

	public boolean isViewOptionSelected() {

		return viewOptionButton.getSelection();
	}

	public boolean isGroupToggleSelected() {

		return groupToggleButton.getSelection();
	}

	public boolean isSubOptionOneSelected() {

		return subOptionOneButton.getSelection();
	}

	public boolean isSubOptionTwoSelected() {

		return subOptionTwoButton.getSelection();

	}

	public String getFirstMethod() {

		// Trimmed combo text, which is empty while no item has been selected.
		return firstMethodCombo.getText().trim();

	}

	public String getSecondMethod() {

		return secondMethodCombo.getText().trim();

	}

	/**
	 * Returns the trimmed name with a trailing schema suffix removed, or null for null or blank
	 * text. For example, "orders." + FILE_EXTENSION + "." + SECONDARY_EXTENSION and "orders." +
	 * FILE_EXTENSION both give "orders". Other text is returned trimmed.
	 */
	public String getSchemaName() {

		if (schemaNameText.getText() != null
				&& schemaNameText.getText().trim().length() != 0) {

			// jesli koncowka jest typu "nazwaschematu.dbschema.dbnazwa"
			if (schemaNameText.getText().trim().endsWith(
					new StringBuilder(".")
							.append(DatabaseSchema.FILE_EXTENSION).append(".").append(
									Database.SECONDARY_EXTENSION).toString())) {

				// lastIndexOf finds the suffix that endsWith just matched, so any earlier copy of
				// the same text inside the name is kept and only the trailing one is cut.
				return schemaNameText.getText().trim().substring(
						0,
						schemaNameText.getText().trim().lastIndexOf(
								new StringBuilder(".").append(
										DatabaseSchema.FILE_EXTENSION).append(".")
										.append(Database.SECONDARY_EXTENSION)
										.toString()));
			}
			// jesli koncowka jest typu "nazwaschematu.dbschema"
			else if (schemaNameText.getText().trim().endsWith(
					new StringBuilder(".").append(
							DatabaseSchema.FILE_EXTENSION).toString())) {

				return schemaNameText.getText().trim().substring(
						0,
						schemaNameText.getText().trim().lastIndexOf(
								new StringBuilder(".").append(
										DatabaseSchema.FILE_EXTENSION)
										.toString()));
			}
			// jesli koncowka jest typu "nazwaschematu"
			else {

				return schemaNameText.getText().trim();
			}

		} else {

			return null;
		}

	}

	/**
	 * Counterpart of getSchemaName: text that already ends in either suffix is returned trimmed as
	 * it is, while a bare name gets "." plus DatabaseSchema.getFullExtension(), so "orders"
	 * becomes "orders." followed by that extension. Null or blank text gives null.
	 */
	public String getQualifiedName() {

		if (schemaNameText.getText() != null
				&& schemaNameText.getText().trim().length() != 0) {

			// jesli koncowka jest typu "nazwaschematu.dbschema.dbnazwa"
			if (schemaNameText.getText().trim().endsWith(
					new StringBuilder(".")
							.append(DatabaseSchema.FILE_EXTENSION).append(".").append(
									Database.SECONDARY_EXTENSION).toString())
					|| schemaNameText.getText().trim().endsWith(
							new StringBuilder(".").append(
									DatabaseSchema.FILE_EXTENSION).toString())) {

				return schemaNameText.getText().trim();

			} else {

				return new StringBuilder(
						schemaNameText.getText().trim())
						.append(".").append(
								DatabaseSchema.getFullExtension())
						.toString();
			}

		} else {

			return null;

		}

	}

	public void setSchemaName(String name) {
		
		// A null name leaves the current text in place; SWT's Text.setText does not accept null.
		if(name != null){

		schemaNameText.setText(name);

		}

	}

	protected Composite createLayoutComposite(Composite parent) {

		// One-column grid with 1-pixel margins that fills the width; it is used for the outer
		// container and for the name row.
		Composite squeezeContainer = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		squeezeContainer.setLayout(layout);
		squeezeContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return squeezeContainer;

	}

	public Button createButton(Composite parent, String name) {

		// The layout data comes from the owning page, chosen by its type; for other page types the
		// button gets no layout data.
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(name);

		if (page instanceof DatabaseSchemaWizardPage) {

			((DatabaseSchemaWizardPage) page).setButtonLayoutData(button);

		} else if (page instanceof DatabaseSchemaPreferencePage) {

			((DatabasePreferencePage) page).setButtonLayoutData(button);

		} else if (page instanceof DatabaseSchemaPropertyPage) {

			((DatabaseSchemaPropertyPage) page).setButtonLayoutData(button);

		}

		return button;

	}

	public TabItem createTabItem(TabFolder folder) {

		// The item stores this container as its data, so code holding only the TabItem can get
		// back to it. setControl requires a control whose parent is the folder, which holds
		// because createContents builds its outer composite on the folder passed in.
		TabItem schemaTabItem = new TabItem(folder, SWT.NONE);
		schemaTabItem.setText(Messages4
				.getString(1042));
		schemaTabItem.setData(this);

		schemaTabItem.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin().getImageDescriptor(
				Messages4.getString(259)))); //schema tab
		schemaTabItem.setControl(createContents(folder));

		return schemaTabItem;

	}

	public void loadSettings() {

		// The preference page gets the built-in defaults for every checkbox and combo and has no
		// name field to set; other pages fill through populateFields. Unlike populateFields, this
		// branch does not recompute which sub-options are enabled.
		if (page instanceof DatabaseSchemaPreferencePage) {

			defaultButton.setSelection(DatabasePreferences.getDefaultAddDefault());
			tableOptionButton.setSelection(DatabasePreferences.getDefaultTableOption());
			procOptionButton.setSelection(DatabasePreferences.getDefaultProcOption());
			groupToggleButton.setSelection(DatabasePreferences
					.getDefaultGroupToggle());
			viewOptionButton.setSelection(DatabasePreferences
					.getDefaultViewOption());
			subOptionOneButton.setSelection(DatabasePreferences
					.getDefaultSubOptionOne());
			subOptionTwoButton.setSelection(DatabasePreferences
					.getDefaultSubOptionTwo());
			firstMethodCombo.setText(DatabasePreferences.getDefaultFirstMethod());
			secondMethodCombo.setText(DatabasePreferences.getDefaultSecondMethod());

		} else {

			populateFields();

		}

		refresh();

	}

	public void refresh() {

		

	}

	public void populateFields() {

		// Sources by page: a wizard with no schema yet gets a default name string plus preference
		// values; a wizard with a schema and the property page get the schema's own values; the
		// preference page gets stored preferences and no name. Enabling is then derived from the
		// checkboxes.
		DatabasePreferences prefStore = DatabasePreferences
				.getInstance();

		if (page instanceof DatabaseSchemaWizardPage) {

			DatabaseSchema schema = ((DatabaseSchemaWizardPage) page)
					.getSchema();

			if (schema == null) {

				schemaNameText.setText(Messages4.getString(1944));
				defaultButton
						.setSelection(prefStore.isAddDefault());
				tableOptionButton.setSelection(prefStore
						.isTableOption());
				procOptionButton.setSelection(prefStore
						.isProcOption());
				groupToggleButton.setSelection(prefStore
						.isGroupToggle());
				viewOptionButton.setSelection(prefStore
						.isViewOption());
				subOptionOneButton.setSelection(prefStore
						.isSubOptionOne());
				subOptionTwoButton.setSelection(prefStore
						.isSubOptionTwo());
				firstMethodCombo.setText(prefStore
						.getFirstMethod());
				secondMethodCombo.setText(prefStore
						.getSecondMethod());

			} else {

				schemaNameText.setText(schema.getName());
				defaultButton.setSelection(schema.isAddDefault());
				tableOptionButton.setSelection(schema.isTableOption());
				procOptionButton.setSelection(schema.isProcOption());
				groupToggleButton.setSelection(schema.isGroupToggle());
				viewOptionButton.setSelection(schema.isViewOption());
				subOptionOneButton.setSelection(schema.isSubOptionOne());
				subOptionTwoButton.setSelection(schema.isSubOptionTwo());
				firstMethodCombo.setText(schema.getFirstMethod());
				secondMethodCombo.setText(schema.getSecondMethod());

			}

		} else if (page instanceof DatabaseSchemaPreferencePage) {

			defaultButton.setSelection(prefStore.isAddDefault());
			tableOptionButton.setSelection(prefStore.isTableOption());
			procOptionButton.setSelection(prefStore.isProcOption());
			groupToggleButton
					.setSelection(prefStore.isGroupToggle());
			viewOptionButton
					.setSelection(prefStore.isViewOption());
			subOptionOneButton.setSelection(prefStore
					.isSubOptionOne());
			subOptionTwoButton.setSelection(prefStore
					.isSubOptionTwo());
			firstMethodCombo.setText(prefStore.getFirstMethod());
			secondMethodCombo.setText(prefStore.getSecondMethod());

		} else if (page instanceof DatabaseSchemaPropertyPage) {

			DatabaseSchemaPropertyPage dspsPage = (DatabaseSchemaPropertyPage) page;
			// This branch expects a schema to exist; unlike the wizard branch, it has no fallback
			// to preferences.
			DatabaseSchema schema = dspsPage.getDatabaseSchema();

			schemaNameText.setText(schema.getName());
			defaultButton.setSelection(schema.isAddDefault());
			tableOptionButton.setSelection(schema.isTableOption());
			procOptionButton.setSelection(schema.isProcOption());
			groupToggleButton.setSelection(schema.isGroupToggle());
			viewOptionButton.setSelection(schema.isViewOption());
			subOptionOneButton.setSelection(schema.isSubOptionOne());
			subOptionTwoButton.setSelection(schema.isSubOptionTwo());
			firstMethodCombo.setText(schema.getFirstMethod());
			secondMethodCombo.setText(schema.getSecondMethod());
			
		}

		// Together with the next block this means sub-option one is enabled only while the group
		// toggle is off, and sub-option two only while both the group toggle and the view option
		// are off. Example: with view on and group off, this block disables two; the next enables
		// one and, seeing view on, leaves two disabled.
		if (viewOptionButton.getSelection()) {

			subOptionTwoButton.setEnabled(false);

		} else if (!groupToggleButton.getSelection()) {

			subOptionTwoButton.setEnabled(true);
			
		}

		// A group toggle that is on overrides the result above and disables both sub-options.
		if (groupToggleButton.getSelection()) {

			subOptionOneButton.setEnabled(false);
			subOptionTwoButton.setEnabled(false);

		} else if (!groupToggleButton.getSelection()) {

			subOptionOneButton.setEnabled(true);
			if(!viewOptionButton.getSelection()){
			subOptionTwoButton.setEnabled(true);
			}
			
		}

	}

	public Composite createContents(Composite parent) {

		// Layout from top to bottom: the name row on non-preference pages, the default checkbox, a
		// two-column group with table, view and proc on the left and the group toggle with its two
		// sub-options on the right, then a group with the two method combos.
		Composite subContainer = createLayoutComposite(parent);

		if (!(page instanceof DatabaseSchemaPreferencePage)) {
			
			Composite squeezeContainer = createLayoutComposite(subContainer);

			Label layoutLabel1 = new Label(squeezeContainer, SWT.NONE);
			layoutLabel1.setText(Messages4.getString(223));
			layoutLabel1.setFont(parent.getFont());

			schemaNameText = new Text(squeezeContainer, SWT.BORDER | SWT.SINGLE);
			schemaNameText.setFont(parent.getFont());
			schemaNameText.setEditable(true);
			schemaNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			
			schemaNameText.addModifyListener(new DatabaseSchemaPageTextModifyListener(this));		

			DatabaseUIUtil.createSpacer(
					subContainer);

		}

		Composite squeezeContainer2 = new Composite(subContainer, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		squeezeContainer2.setLayout(layout);
		squeezeContainer2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		defaultButton = new Button(squeezeContainer2, SWT.CHECK | SWT.LEFT);
		defaultButton.setText(Messages4.getString(181));
		defaultButton.setFont(parent.getFont());

		DatabaseUIUtil.createSpacer(
				subContainer);

		// Two columns, so squeezeContainer3 fills the left cell and squeezeContainer4 the right,
		// in the order they are created.
		Composite group2 = new Group(subContainer, SWT.LEFT);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		group2.setLayout(layout);
		group2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((Group) group2)
				.setText(Messages4
						.getString(1044));
		group2.setFont(parent.getFont());

		Composite squeezeContainer3 = new Composite(group2, SWT.NONE);
		// VERTICAL_ALIGN_BEGINNING keeps the left column at the top when the right column is
		// taller.
		squeezeContainer3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING));
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 0;
		squeezeContainer3.setLayout(layout);

		tableOptionButton = new Button(squeezeContainer3, SWT.CHECK | SWT.LEFT);
		tableOptionButton.setText(Messages4.getString(104));
		tableOptionButton.setFont(parent.getFont());
		
		viewOptionButton = new Button(squeezeContainer3,
				SWT.CHECK | SWT.LEFT);
		viewOptionButton.setText(Messages4.getString(111));
		viewOptionButton.setFont(parent.getFont());
		
		// Only the view option and the group toggle get selection listeners here; table, proc and
		// the two sub-options have none.
		viewOptionButton.addSelectionListener(new DatabaseSchemaPageToggleListener(this));
		
		procOptionButton = new Button(squeezeContainer3,
				SWT.CHECK | SWT.LEFT);
		procOptionButton.setText(Messages4.getString(120));
		procOptionButton.setFont(parent.getFont());

		Composite squeezeContainer4 = new Composite(group2, SWT.NONE);
		squeezeContainer4.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 0;
		squeezeContainer4.setLayout(layout);

		groupToggleButton = new Button(squeezeContainer4,
				SWT.CHECK | SWT.LEFT);
		groupToggleButton.setText(Messages4
				.getString(107));
		groupToggleButton.setFont(parent.getFont());
		
		groupToggleButton.addSelectionListener(new DatabaseSchemaPageStateListener(this));

		// Each sub-option sits in its own one-column composite with GridLayout's default margins,
		// while squeezeContainer4 has marginWidth 0, so the sub-options are offset from the toggle
		// above them.
		Composite squeezeContainer5 = new Composite(squeezeContainer4,
				SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		squeezeContainer5.setLayout(layout);
		squeezeContainer5.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		subOptionOneButton = new Button(squeezeContainer5,
				SWT.CHECK | SWT.LEFT);
		subOptionOneButton.setText(Messages4
				.getString(499));
		subOptionOneButton.setFont(parent.getFont());

		Composite squeezeContainer6 = new Composite(squeezeContainer4,
				SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		squeezeContainer6.setLayout(layout);
		squeezeContainer6.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		subOptionTwoButton = new Button(squeezeContainer6,
				SWT.CHECK | SWT.LEFT);
		subOptionTwoButton
				.setText(Messages4
						.getString(500));
		subOptionTwoButton.setFont(parent.getFont());

		Composite group3 = new Group(subContainer, SWT.LEFT);
		layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		group3.setLayout(layout);
		group3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((Group) group3)
				.setText(Messages4
						.getString(660));
		group3.setFont(parent.getFont());

		Label label = new Label(group3, SWT.NONE);
		label
				.setText(Messages4
						.getString(651));
		label.setFont(parent.getFont());

		firstMethodCombo = new Combo(group3, SWT.READ_ONLY);
		GridData gridata = new GridData(GridData.FILL_HORIZONTAL);
		firstMethodCombo.setLayoutData(gridata);
		// Both combos offer the same items, so what can be shown in populateFields and
		// loadSettings is limited to that list.
		firstMethodCombo.setItems(DatabaseForeign
				.getTorqueDefaultMethod());

		label = new Label(group3, SWT.NONE);
		label
				.setText(Messages4
						.getString(652));
		label.setFont(parent.getFont());

		secondMethodCombo = new Combo(group3, SWT.READ_ONLY);
		gridata = new GridData(GridData.FILL_HORIZONTAL);
		secondMethodCombo.setLayoutData(gridata);
		secondMethodCombo.setItems(DatabaseForeign
				.getTorqueDefaultMethod());

		return subContainer;

	}

	public IStatus validate() {
		
		// Only the name is checked: blank or whitespace-only text is an error. On preference pages
		// schemaNameText is null, so validation always passes there. Null means valid.
		if (schemaNameText != null && (schemaNameText.getText() == null || schemaNameText.getText().trim().length() == 0)) {
				
			return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages4.getString(218), null);
				
		}
		return null;
	}

	// accessors used by the listeners
	public static DialogPage getPage(DatabaseSchemaPage schemaPage) {
		// Each accessor takes the instance explicitly and returns the live page or widget, so a
		// caller that changes selection or enablement acts on this page directly.
		return schemaPage.page;
	}

	public static Button getViewOptionButton(DatabaseSchemaPage schemaPage) {
		return schemaPage.viewOptionButton;
	}

	public static Button getSubOptionTwoButton(DatabaseSchemaPage schemaPage) {
		return schemaPage.subOptionTwoButton;
	}

	public static Button getGroupToggleButton(DatabaseSchemaPage schemaPage) {
		return schemaPage.groupToggleButton;
	}

	public static Button getSubOptionOneButton(DatabaseSchemaPage schemaPage) {
		return schemaPage.subOptionOneButton;
	}

}
