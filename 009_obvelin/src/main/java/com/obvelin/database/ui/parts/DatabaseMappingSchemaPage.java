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

import org.eclipse.core.runtime.IStatus;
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

/**
 * 
 * This page is used for customizing Database mapping schema name.
 */
public class DatabaseMappingSchemaPage implements IDatabaseBlockContainer {

    private DialogPage page;

    private Combo schemaCombo;

    private Text nameText;

    /**
     * Constructor
     * 
     * @param page
     * 		Need to get the DialogPage when one page is using. 
     */
    public DatabaseMappingSchemaPage(DialogPage page) {
        this.page = page;
    }

    /**
     * Get the selected combo text.
     * 
     * @return
     * 		the trimmed combo text
     */
    public String getSchemaName() {
        // Throws NullPointerException before createControl. The same holds for getNameText.
        return schemaCombo.getText().trim();
    }

    /**
     * Get the name text.
     * 
     * @return
     * 		the trimmed name text
     */
    public String getNameText() {
        return nameText.getText().trim();
    }

    /**
     * Create a composite
     * 
     * @param parent
     * 		Need to update this composite. 
     * 
     * @return
     * 		Return the composite.
     */
    protected Composite createContainer(Composite parent) {
        final Composite container = new Composite(parent, SWT.NONE);
        final GridLayout gridLayout = new GridLayout();
        gridLayout.marginWidth = 1;
        gridLayout.marginHeight = 1;
        container.setLayout(gridLayout);
        container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return container;
    }

    /**
     * Create a button
     * 
     * @param parent
     * 		Need to update this composite. 
     * @param label
     * 		the button label 
     *  
     * @return
     * 		Return this button.
     */
    public Button createButton(Composite parent, String label) {
        Button button = new Button(parent, SWT.PUSH);
        button.setFont(parent.getFont());
        button.setText(label);

        // The preference page branch casts to DatabasePreferencePage, so
        // DatabaseSchemaPreferencePage must be one at runtime or a ClassCastException follows.
        // Other page types keep the default button layout.
        if (page instanceof DatabaseSchemaWizardPage) {
            ((DatabaseSchemaWizardPage) page).setButtonLayoutData(button);
        } else if (page instanceof DatabaseSchemaPreferencePage) {
            ((DatabasePreferencePage) page).setButtonLayoutData(button);
        } else if (page instanceof DatabaseSchemaPropertyPage) {
            ((DatabaseSchemaPropertyPage) page).setButtonLayoutData(button);
        }
        return button;
    }

    /**
     * Create a tab item holding the controls of this page.
     * 
     * @param tf
     * 		Update an existing tabFolder
     * 
     * @return
     * 		The created tab item
     */
    public TabItem createTabItem(TabFolder tf) {
        TabItem item = new TabItem(tf, SWT.NONE);
        item.setText(Messages4.getString(1898)); // set the title
        item.setData(this);// set the class data 
        item.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
            .getImageDescriptor(Messages4.getString(1901)))); // set the image
        item.setControl(createControl(tf)); // create a control
        return item;
    }

    /**
     * Load the values into the controls.
     */
    public void loadValues() {
        // The preference page shows the stored preferences here. loadSchemaValues would show the
        // defaults for it instead, so this branch must stay ahead of that call.
        if (page instanceof DatabaseSchemaPreferencePage) {
            schemaCombo.setText(DatabasePreferences.getSchemaMappingJavaNamingMethod());
            nameText.setText(DatabasePreferences.getSchemaJavaName());
        } else {
            loadSchemaValues();
        }
        refresh();
    }

    /**
     * Refresh the controls.
     */
    public void refresh() {
    }

    /**
     * Load the schema values
     */
    public void loadSchemaValues() {
        if (page instanceof DatabaseSchemaWizardPage) {
            // A wizard with no schema yet starts from the preference defaults.
            DatabaseSchema schema = ((DatabaseSchemaWizardPage) page)
                .getSchema();
            if (schema == null) {
                DatabasePreferences preferences = DatabasePreferences.getInstance();
                schemaCombo.setText(preferences.getDefaultSchemaMappingJavaNamingMethod());
                nameText.setText(preferences.getDefaultSchemaJavaName());
            } else {
                schemaCombo.setText(schema.getMappingJavaNamingMethod());
                // A null Java name leaves the text field as it was, since SWT rejects null text.
                if (schema.getJavaName() != null) {
                    nameText.setText(schema.getJavaName());
                }
            }
        } else if (page instanceof DatabaseSchemaPreferencePage) {
            // For the preference page this loads the defaults, so calling the method directly
            // restores the defaults.
            DatabasePreferences preferences = DatabasePreferences.getInstance();
            schemaCombo.setText(preferences.getDefaultSchemaMappingJavaNamingMethod());
            nameText.setText(preferences.getDefaultSchemaJavaName());
        } else if (page instanceof DatabaseSchemaPropertyPage) {
            // The property page schema must be non-null; there is no fallback as in the wizard
            // branch. Other page types load nothing.
            DatabaseSchema schema = ((DatabaseSchemaPropertyPage) page)
                .getDatabaseSchema();
            schemaCombo.setText(schema.getMappingJavaNamingMethod());
            if (schema.getJavaName() != null) {
               nameText.setText(schema.getJavaName());
            }
        }
    }

    /**
     * Create the controls of this page.
     * 
     * @param parent
     * 		Update an existing composite
     * 
     * @return
     * 		The created container
     */
    public Composite createControl(Composite parent) {
        Composite container = createContainer(parent);
        Composite composite = new Composite(container, SWT.NONE);
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        composite.setLayout(gl);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages4.getString(1048));
        label.setFont(parent.getFont());

        // Read-only, so setText only takes values found among the naming method items; any other
        // value leaves the selection as it is.
        schemaCombo = new Combo(composite, SWT.READ_ONLY);
        schemaCombo.setFont(parent.getFont());
        schemaCombo.setItems(DatabaseSchema.getMappingJavaNaming());

        // This is the initial choice until loadValues sets the real one.
        schemaCombo.setText(DatabaseSchema.MAPPING_JAVA_NAMING_METHOD_DEFAULT);
        schemaCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        DatabaseUIUtil.createSeparator(container);

        composite = new Composite(container, SWT.NONE);
        gl = new GridLayout();
        gl.numColumns = 2;
        composite.setLayout(gl);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(Messages4.getString(1049));
        nameLabel.setFont(parent.getFont());

        nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
        nameText.setFont(parent.getFont());
        // Unlike the table and column pages, the schema Java name is always editable.
        nameText.setEditable(true);
        nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return container;
    }

    /**
     * Get the status of this page.
     * 
     * @return
     * 		Always null
     */
    public IStatus getStatus() {
        return null;
    }

}
