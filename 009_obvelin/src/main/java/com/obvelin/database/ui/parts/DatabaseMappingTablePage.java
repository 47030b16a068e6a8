package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseTablePropertyPage;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.MappingTablePageTextListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.torque.engine.database.model.NameFactory;
import org.eclipse.core.runtime.IStatus;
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

/**
 * 
 * This page is used for customizing Database mapping table name.
 */
public class DatabaseMappingTablePage implements IDatabaseBlockContainer {

    private DatabaseTable table;

    private DialogPage page;

    private Text nameText;

    private Text javaNameText;

    private Combo namingCombo;

    /**
     * Always overwritten by the constructor. createControl may later force it to false.
     */
    private boolean editable = false;

    /**
     * Constructor
     * 
     * @param page
     * 		Need to get the DialogPage when one page is using. 
     * @param editable
     * 		Set the editable sign
     */
    public DatabaseMappingTablePage(DialogPage page, boolean editable) {
        this.page = page;
        this.editable = editable;
    }

    /**
     * Set the name text
     * 
     * @param tableName 
     * 		the table name
     */
    public void setTableName(String tableName) {
        if (tableName != null) {
            // Read before the name changes. Null means the Java name field still matches the name
            // generated from the old table name, or generation failed, so it is regenerated from
            // the new name. A Java name the user typed is kept.
            String javaName = getJavaName();
            nameText.setText(tableName);
            if (javaName == null) {
                String newJavaName = generateJavaName();
                if (newJavaName != null) {
                    javaNameText.setText(newJavaName);
                }
            }
        }
    }

    /**
     * Get the Java name 
     * 
     * @return
     * 	the Java name text, or null when it equals the generated name
     */
    public String getJavaName() {
        // Null means the trimmed field text equals the generated name, or generation failed. The
        // comparison trims, but the returned text is as typed, so leading or trailing spaces are
        // kept.
        String generatedName = generateJavaName();
        if (generatedName != null) {
            if (generatedName.equals(javaNameText.getText().trim())) {
                return null;
            } else {
                return javaNameText.getText();
            }
        }
        return generatedName;
    }

    /**
     * Get the naming method selected info.
     * 
     * @return
     * 		the naming method selected info.
     */
    public String getNamingMethod() {
        return namingCombo.getText().trim();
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
        // Only a table property page gets button layout data. Any other host keeps the default
        // layout.
        if (page instanceof DatabaseTablePropertyPage) {
            ((DatabaseTablePropertyPage) page).setButtonLayoutData(button);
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
        item.setText(Messages4.getString(1898));
        item.setData(this);
        item
            .setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
                .getImageDescriptor(Messages4.getString(1901))));
        item.setControl(createControl(tf));
        return item;
    }

    /**
     * Refresh the controls.
     */
    public void refresh() {
    }

    /**
     * Load the values of the table of the property page.
     */
    public void loadValues() {
        if (page instanceof DatabaseTablePropertyPage) {
            // Only a table property page supplies a table; with any other host this loads nothing.
            // The table is re-read from the page each time, and its name must be non-null, since
            // SWT rejects null text.
            table = ((DatabaseTablePropertyPage) page).getDatabaseTable();
            nameText.setText(table.getName());
            if (table.getJavaName() != null) {
                javaNameText.setText(table.getJavaName());
            }
            // A null Java name or naming method leaves that control's current value.
            if (table.getMappingJavaNamingMethod() != null) {
                namingCombo.setText(table.getMappingJavaNamingMethod());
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
        if (page instanceof DatabaseTablePropertyPage) {
            // A referenced table is shown read-only whatever the constructor flag said. This must
            // run before the widgets below read editable.
            table = ((DatabaseTablePropertyPage) page).getDatabaseTable();
            if (table.isReferencedTable()) {
                editable = false;
            }
        }
        Composite container = createContainer(parent);
        Composite composite = createContainer(container);

        Label nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(Messages4.getString(1900));
        nameLabel.setFont(parent.getFont());
        nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
        nameText.setFont(parent.getFont());
        nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The table name itself is never editable. Only the Java name and the naming method follow
        // editable.
        nameText.setEditable(false);

        DatabaseUIUtil.createSeparator(container);

        Composite group = new Group(container, SWT.LEFT);
        GridLayout l = new GridLayout();
        l.marginWidth = 5;
        l.marginHeight = 5;
        group.setLayout(l);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        ((Group) group).setText(Messages4.getString(1899));
        group.setFont(parent.getFont());

        javaNameText = new Text(group, SWT.BORDER | SWT.SINGLE);
        javaNameText.setFont(parent.getFont());
        javaNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        javaNameText.setEditable(editable);

        composite = new Composite(group, SWT.NONE);
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        composite.setLayout(gl);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label namingLabel = new Label(composite, SWT.NONE);
        namingLabel.setText(Messages4.getString(1141));
        namingLabel.setFont(parent.getFont());

        namingCombo = new Combo(composite, SWT.READ_ONLY);
        namingCombo.setFont(parent.getFont());
        // The table page uses the schema's list of naming methods and its default, unlike the
        // column page, which uses the column list.
        namingCombo.setItems(DatabaseSchema.getMappingJavaNaming());
        namingCombo.setText(DatabaseSchema.MAPPING_JAVA_NAMING_METHOD_DEFAULT);
        namingCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        namingCombo.setEnabled(editable);
        namingCombo.addSelectionListener(new MappingTablePageTextListener(this));
        return container;
    }

    /**
     * Get the generated Java name 
     * 
     * @return
     * 		Generated Java name, null if generation fails
     */
    private String generateJavaName() {
        String javaName = null;
        List itemList = new ArrayList(2);
        // Input order for the Java name generator: the name first, the naming method second.
        itemList.add(nameText.getText().trim());
        itemList.add(namingCombo.getText().trim());
        try {
            javaName = NameFactory.generateName(NameFactory.JAVA_GENERATOR,
                itemList);
        } catch (Throwable e) {
            // Any Throwable, including Errors, is logged and turned into a null result instead of
            // propagating.
            DatabasePlugin.log(e.getMessage(), e);
        }
        return javaName;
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

    /**
     * Get the generated Java name
     * @param page
     * 		DatabaseMappingTablePage
     * 
     * @return
     * 		generated Java name
     */
    public static String getGeneratedJavaName(DatabaseMappingTablePage page) {
        // These static accessors expose private members to other classes. getJavaNameText returns
        // null before createControl.
        return page.generateJavaName();
    }

    /**
     * Get the Java name text
     * @param page
     * 		DatabaseMappingTablePage
     * 
     * @return
     * 		Java name text
     */
    public static Text getJavaNameText(DatabaseMappingTablePage page) {
        return page.javaNameText;
    }

    /**
     * Get the dialog page
     * @param page
     * 		DatabaseMappingTablePage
     * 
     * @return
     * 		the dialog page
     */
    public static DialogPage getDialogPage(DatabaseMappingTablePage page) {
        return page.page;
    }
}
