/*
 * Builds and runs a database connection block that sits inside a wizard page, a preference page or
 * a property page. The block holds a definition combo, a driver field, a database-level combo and,
 * for some host pages, a check box. createTabItem or createControl must run first, because
 * loadSettings, restoreDefaults, validate and the accessors all read the widgets that
 * createControl creates. loadSettings fills those widgets from the host's own DatabaseConnection
 * or from the shared DatabasePreferences, chosen by the host page's type. Widget events go to
 * listener adapters that are built with this page and reach its private state through the static
 * access methods.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseConnectionPreferencePage;
import com.obvelin.database.external.DatabaseConnectionPropertyPage;
import com.obvelin.database.external.DatabaseGenerationCreationResourceWizard;
import com.obvelin.database.external.DatabaseGenerationDataResourceWizard;
import com.obvelin.database.external.DatabaseGenerationSchemaResourceWizard;
import com.obvelin.database.external.DatabaseHibernateConfigurationImportWizard;
import com.obvelin.database.external.DatabasePreferencePage;
import com.obvelin.database.external.DatabaseTorqueMappingImportWizard;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.ComboSelector;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.FieldSelector;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.uml.database.CollectionUtil;
import com.obvelin.uml.database.DatabaseNames;
import com.obvelin.uml.database.DatabasePageEventSelectionAdapter;
import com.obvelin.uml.database.DatabasePageRefreshSelectionAdapter;
import com.obvelin.uml.database.DatabasePageSelectionAdapter;
import com.obvelin.uml.database.DatabasePageTextModifyListener;
import com.obvelin.uml.database.DatabasePageUpdateSelectionAdapter;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.SqlFileGenerator2;
import com.obvelin.uml.database.TorqueSqlTemplate;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.collections.iterators.ArrayIterator;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbench;

public class DatabasePage implements IDatabaseBlockContainer, Listener {

	/**
	 * The host page, whose runtime type selects the branch taken in getConnection, loadSettings,
	 * createControl, validate and createButton.
	 */
	public DialogPage dialogPage;
	private DatabaseClasspathPage classpathPage;
	private ComboSelector connectionSelector;
	private FieldSelector fieldSelector;
	private Combo databaseCombo;
	private Button addButton;
	private Button removeButton;
	/**
	 * Created only when createControl decides the host needs it, and otherwise left null, so
	 * callers that touch it must allow for null.
	 */
	private Button checkBox;
	/**
	 * Definition name recorded by loadSettings and restoreDefaults; nothing in this class reads
	 * it, and listeners get and set it through the static accessors.
	 */
	private String connectionName;

	public DatabasePage(DialogPage dialogPage) {
		this.dialogPage = dialogPage;
	}

	/**
	 * @return Returns the checked.
	 */
	public boolean isChecked() {
		// Before createControl runs, or when no check box was created, this reports unchecked
		// instead of failing.
		if (checkBox == null) {
			return false;
		}
		return checkBox.getSelection();
	}

	/**
	 * @return Returns the dialogPage.
	 */
	public DialogPage getDialogPage() {
		return dialogPage;
	}

	/**
	 * @param classpathPage The classpathPage to set.
	 */
	public void setClasspathPage(DatabaseClasspathPage classpathPage) {
		this.classpathPage = classpathPage;
	}

	/**
	 * Wizard and property hosts supply the connection being edited; a preference host, or any
	 * other host, gets null, which the callers read as having no specific connection.
	 */
	private DatabaseConnection getConnection() {
		if (dialogPage instanceof DatabaseConnectionWizardPage) {
			return ((DatabaseConnectionWizardPage) dialogPage).getConnection();
		}
		if (dialogPage instanceof DatabaseConnectionPreferencePage) {
			return null;
		}
		if (dialogPage instanceof DatabaseConnectionPropertyPage) {
			return ((DatabaseConnectionPropertyPage) dialogPage).getConnection();
		}
		return null;
	}

	/**
	 * Requires createControl to have run. Each branch selects the definition, records it in
	 * connectionName, and then sets the driver and database-level text.
	 */
	public void loadSettings() {
		if (dialogPage instanceof DatabaseConnectionWizardPage) {
			DatabasePreferences dp = DatabasePreferences.getInstance();
			DatabaseConnection databaseConnection = getConnection();
			// A wizard without its own connection falls back to the global preference values.
			if (databaseConnection == null) {
				connectionSelector.selectValue(dp.getDefinitionName());
				connectionName = dp.getDefinitionName();
				fieldSelector.setTextValue(dp.getDriver());

				databaseCombo.setText(DatabaseDefinition.getDatabaseName(dp.getDefinitionName()));
			} else {
				connectionSelector.selectValue(databaseConnection.getDefinitionName());
				connectionName = databaseConnection.getDefinitionName();
				fieldSelector.setTextValue(databaseConnection.getDriver());

				// A connection with no database name shows the name derived from the preference
				// definition, not from the connection's own definition.
				if (databaseConnection.getDatabaseName() != null) {
					databaseCombo.setText(databaseConnection.getDatabaseName());
				} else {
					databaseCombo.setText(DatabaseDefinition.getDatabaseName(dp.getDefinitionName()));
				}
			}

			// Wizard hosts may lack the check box, so it is guarded here; in both wizard cases its
			// state comes from the preferences, not from the connection.
			if (checkBox != null) {
				if (dp.isChecked()) {
					checkBox.setSelection(true);
				} else {
					checkBox.setSelection(false);
				}
			}
		} else if (dialogPage instanceof DatabaseConnectionPreferencePage) {

			// createControl creates the check box for every preference host, so this branch sets
			// it without a null guard.
			DatabasePreferences dp = DatabasePreferences.getInstance();

			connectionSelector.selectValue(dp.getDefinitionName());
			connectionName = dp.getDefinitionName();
			fieldSelector.setTextValue(dp.getDriver());

			// Unlike the other branches, the database level is read straight from the preferences
			// instead of being derived from a definition name.
			databaseCombo.setText(dp.getDatabaseName());

			if (dp.isChecked()) {
				checkBox.setSelection(true);
			} else {
				checkBox.setSelection(false);
			}

		} else if (dialogPage instanceof DatabaseConnectionPropertyPage) {
			DatabasePreferences dp = DatabasePreferences.getInstance();
			// The property host must supply a non-null connection here, because its fields are
			// read directly.
			DatabaseConnection databaseConnection = getConnection();
			connectionSelector.selectValue(databaseConnection.getDefinitionName());
			connectionName = databaseConnection.getDefinitionName();
			fieldSelector.setTextValue(databaseConnection.getDriver());

			if (databaseConnection.getDatabaseName() != null) {
				databaseCombo.setText(databaseConnection.getDatabaseName());
			} else {
				databaseCombo.setText(DatabaseDefinition.getDatabaseName(dp.getDefinitionName()));
			}
		}
	}

	/**
	 * Only a preference host resets to the built-in defaults; wizard and property hosts reload
	 * their current settings instead. refresh runs afterward in every case.
	 */
	public void restoreDefaults() {
		if (dialogPage instanceof DatabaseConnectionPreferencePage) {
			connectionSelector.selectValue(DatabasePreferences.getDefaultDefinitionName());
			connectionName = DatabasePreferences.getDefaultDefinitionName();
			fieldSelector.setTextValue(DatabasePreferences.getDefaultDriver());
			databaseCombo.setText(DatabasePreferences.getDefaultDatabaseName());
			if (DatabasePreferences.isDefaultChecked()) {
				checkBox.setSelection(true);
			} else {
				checkBox.setSelection(false);
			}
		} else {
			loadSettings();
		}
		refresh();
	}

	public void handleEvent(Event event) {
		// Validation runs before the event is forwarded, so the host page handles it after the
		// block's checks.
		validate();
		if (dialogPage != null && dialogPage instanceof Listener) {
			((Listener) dialogPage).handleEvent(event);
		}
	}

	public void init(IWorkbench workbench) {
		// ignore
	}

	/**
	 * Creates composite control and sets the default layout data.
	 *
	 * @param parent  the parent of the new composite
	 * @return the newly-created composite
	 */
	protected Composite createContainer(Composite parent) {
		// One-pixel margins and horizontal fill let nested blocks line up inside the host page.
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		container.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		container.setLayoutData(gd);
		return container;
	}

	/**
	 * Creates the controls of this page.
	 *
	 * @param parent the parent of the new control
	 * @return the composite for the page
	 */
	protected Composite createControl(Composite parent) {
		// Create the page container
		Composite container = createContainer(parent);

		// The inner composite holds the definition combo and the driver field; the button row and
		// the optional check box go straight into the outer container below it.
		Composite composite = createContainer(container);

		ArrayList databaseList = CollectionUtil.getDatabaseDefinitions();
		// When the edited connection names a definition that is not in the list, a definition is
		// built from the connection and merged in, so the combo can show it.
		if (getConnection() != null && DatabaseDefinition.findDefinition(getConnection().getDefinitionName()) == null) {
			DatabaseDefinition definition = DatabaseDefinition.createDefinition(getConnection());
			// A blank or missing definition name on the connection is replaced with the generated
			// definition's name, which changes the connection itself.
			if (getConnection().getDefinitionName() == null || getConnection().getDefinitionName().trim().length() == 0) {
				getConnection().setDefinitionName(definition.getName());
			}

			databaseList.add(definition);
			// The merged list is sorted with DatabaseDefinition.SORTER and rebuilt as a list from
			// the sorted array.
			databaseList = (ArrayList) (IteratorUtils.toList(new ArrayIterator(DatabaseDefinition.SORTER.sort(databaseList.toArray()))));
		}

		connectionSelector = new ComboSelector(DatabaseNames.DEFINITION_KEY, Messages2.getString(28), databaseList, composite);
		// Both selectors are built from the same definition list.
		fieldSelector = new FieldSelector(DatabaseNames.DRIVER_KEY, Messages2.getString(29), databaseList, composite);

		Composite buttonComposite = new Composite(container, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout buttonLayOut = new GridLayout();
		// Four columns hold, in order, the add button, the remove button, the label and the
		// database-level combo.
		buttonLayOut.numColumns = 4;
		buttonLayOut.marginWidth = 0;
		buttonComposite.setLayout(buttonLayOut);

		addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setText(Messages2.getString(30));
		GridData data = new GridData(3);
		addButton.setLayoutData(data);
		// Each button gets its own adapter class built with this page.
		addButton.addSelectionListener(new DatabasePageSelectionAdapter(this));

		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(Messages2.getString(31));
		data = new GridData(3);
		removeButton.setLayoutData(data);
		removeButton.addSelectionListener(new DatabasePageRefreshSelectionAdapter(this));

		connectionSelector.getCombo().addSelectionListener(new DatabasePageUpdateSelectionAdapter(this));

		fieldSelector.getTextControl().addModifyListener(new DatabasePageTextModifyListener(this));

		new Label(buttonComposite, SWT.NONE).setText(Messages2.getString(720));
		// Read-only, so only entries taken from DatabasePreferences.getJdbcLevels can be chosen.
		databaseCombo = new Combo(buttonComposite, SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		databaseCombo.setLayoutData(gridData);
		List connectionArray = DatabasePreferences.getJdbcLevels();
		for (int i = 0; i < connectionArray.size(); i++) {
			// Each level must be a String, or the cast fails while the control is built.
			databaseCombo.add((String) connectionArray.get(i));
		}

		// flag decides whether the check box is made. Example: a wizard whose creation container
		// is not an EclipseDatabase and whose wizard is a schema wizard with a connection gets it;
		// the same wizard with no connection does not. Hibernate and Torque import wizards and
		// property hosts never get it, and preference hosts always do.
		boolean flag = false;
		if (getDialogPage() instanceof DatabaseConnectionWizardPage) {
			DatabaseConnectionWizardPage wizardPage = (DatabaseConnectionWizardPage) getDialogPage();
			if (!(wizardPage.getCreationContainer() instanceof EclipseDatabase)) {
				flag = true;
			}
			if (wizardPage.getWizard() instanceof DatabaseGenerationSchemaResourceWizard) {
				if (wizardPage.getConnection() == null) {
					flag = false;
				}
			} else if (wizardPage.getWizard() instanceof DatabaseGenerationDataResourceWizard) {
				if (wizardPage.getConnection() == null || wizardPage.getConnection().getSchema() == null) {
					flag = false;
				}
			} else if (wizardPage.getWizard() instanceof DatabaseHibernateConfigurationImportWizard) {
				flag = false;
			} else if (wizardPage.getWizard() instanceof DatabaseTorqueMappingImportWizard) {
				flag = false;
			}
		} else if (getDialogPage() instanceof DatabaseConnectionPreferencePage) {
			flag = true;
		}

		// A separator and a one-column row hold the check box, whose selection events go to an
		// event adapter built with this page.
		if (flag) {
			DatabaseUIUtil.createSeparator(container);
			Composite checkBoxComposite = new Composite(container, SWT.NONE);
			checkBoxComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridLayout checkBoxLayOut = new GridLayout();
			checkBoxLayOut.numColumns = 1;
			checkBoxLayOut.marginWidth = 0;
			checkBoxComposite.setLayout(checkBoxLayOut);

			checkBox = new Button(checkBoxComposite, SWT.CHECK);
			checkBox.setText(Messages2.getString(282));
			data = new GridData(3);
			checkBox.setLayoutData(data);
			checkBox.addSelectionListener(new DatabasePageEventSelectionAdapter(this));
		}
		return container;
	}

	public ComboSelector getConnectionSelector() {
		return connectionSelector;
	}

	public String getDefinitionId() {
		// Looks up the selector's stored info for the trimmed combo text, so the result is not the
		// displayed text itself.
		return connectionSelector.getInfoForName(connectionSelector.getCombo().getText().trim());
	}

	/**
	 * Returns null when all checks pass, or else an ERROR status for the first failed rule: a
	 * blank driver; a driver of "none" with no check box, or with the check box ticked; then a
	 * missing Torque template for creation wizards or a missing SQL template for schema wizards. A
	 * "none" driver with an unticked check box goes on to the template checks.
	 */
	public IStatus validate() {
		if (fieldSelector.getValue() == null || fieldSelector.getValue().trim().length() == 0) {
			return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages2.getString(37), null);
		}
		if (fieldSelector.getValue().equals("none")) {
			if (checkBox == null) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages2.getString(636), null);
			}
			if (isChecked()) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages2.getString(637), null);
			}
		}
		if (dialogPage instanceof DatabaseConnectionWizardPage && ((DatabaseConnectionWizardPage) (getDialogPage())).getWizard() instanceof DatabaseGenerationCreationResourceWizard) {
			// Both template checks use the trimmed definition text, so they follow whichever
			// definition the combo currently shows.
			if (!TorqueSqlTemplate.hasDatabaseTemplate(getDefinitionText())) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages2.getString(285), null);
			}
		} else if (dialogPage instanceof DatabaseConnectionWizardPage && ((DatabaseConnectionWizardPage) (getDialogPage())).getWizard() instanceof DatabaseGenerationSchemaResourceWizard) {
			if (!SqlFileGenerator2.isSqlTemplateInstalled(getDefinitionText())) {
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages2.getString(480), null);
			}
		}

		return null;
	}

	public boolean checkClasspath(boolean validateMode) {
		// Requires setClasspathPage to have been called first; passes the driver name, the
		// classpath page's URLs and validateMode to SqlConnectionVerifier.loadDriver and returns
		// its answer.
		return SqlConnectionVerifier.loadDriver(fieldSelector.getValue(), classpathPage.getUrls(), validateMode);
	}

	/*
	 * Create a new button with the appropriate defaults.
	 */
	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		// Layout data comes from the host page only for the three page types named here; any other
		// host leaves the button without it.
		if (dialogPage instanceof DatabaseConnectionWizardPage) {
			((DatabaseConnectionWizardPage) dialogPage).setButtonLayoutData(button);
		} else if (dialogPage instanceof DatabasePreferencePage) {
			((DatabasePreferencePage) dialogPage).setButtonLayoutData(button);
		} else if (dialogPage instanceof DatabaseConnectionPropertyPage) {
			((DatabaseConnectionPropertyPage) dialogPage).setButtonLayoutData(button);
		}

		return button;
	}

	public void refresh() {
		// ignore.
	}

	public TabItem createTabItem(TabFolder tabFolder) {
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(Messages2.getString(36));
		// The item keeps this block as its data and builds its control right away, so the widgets
		// exist as soon as the tab is made.
		item.setData(this);
		item.setImage(ImageUtil.createImage(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(50))));
		item.setControl(createControl(tabFolder));
		return item;
	}

	public URL[] getClasspathUrls() {
		return classpathPage.getUrls();
	}

	public String getDefinitionText() {
		return connectionSelector.getValue().trim();
	}

	public void setDefinitionName(String value) {
		// A null value is ignored, so the current selection stays.
		if (value != null) {
			connectionSelector.selectValue(value);
		}
	}

	public String getComboText() {
		return databaseCombo.getText().trim();
	}

	public void setComboText(String value) {
		if (value != null) {
			databaseCombo.setText(value);
		}
	}

	public String getFieldValue() {
		return fieldSelector.getValue().trim();
	}

	public void setFieldValue(String value) {
		if (value != null) {
			fieldSelector.setTextValue(value);
		}
	}

	// Accessors used by the page's listeners.
	public static ComboSelector accessConnectionSelector(DatabasePage page) {
		return page.connectionSelector;
	}

	public static FieldSelector accessFieldSelector(DatabasePage page) {
		return page.fieldSelector;
	}

	public static Combo accessDatabaseCombo(DatabasePage page) {
		return page.databaseCombo;
	}

	public static String accessConnectionName(DatabasePage page) {
		return page.connectionName;
	}

	public static void accessSetConnectionName(DatabasePage page, String connectionName) {
		// Lets a listener replace the recorded definition name.
		page.connectionName = connectionName;
	}
}
