package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.MappingColumnPageTextListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.torque.engine.database.model.NameFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * This page is used for customizing Database mapping column name.
 */
public class DatabaseMappingColumnPage {

    private DatabaseAbstractColumn column;

    private DialogPage page;

    private Text nameText;

    private Text javaNameText;

    private Combo namingCombo;

    private boolean editable;

    /**
     * Constructor
     * 
     * @param page
     * 		Need to get the DialogPage when one page is using. 
     * @param editable
     * 		Set the editable sign
     */
    public DatabaseMappingColumnPage(DialogPage page, boolean editable) {
        this.page = page;
        this.editable = editable;
    }

    /**
     * Set the column to the page.
     * 
     * @param column
     * 		DatabaseAbstractColumn 
     */
    public void setColumn(DatabaseAbstractColumn column) {
        this.column = column;
    }

    /**
     * Set the column name text.
     * 
     * @param columnName
     * 		Column name 
     */
    public void setColumnName(String columnName) {
        if (columnName != null) {
            // Read before the name changes. Null means the Java name field still matches the name
            // generated from the old column name, or generation failed, so it is regenerated from
            // the new name. A Java name the user typed is kept.
            String javaName = getJavaName();
            nameText.setText(columnName);
            if (javaName == null) {
                String newJavaName = generateJavaName();
                if (newJavaName != null) {
                    javaNameText.setText(newJavaName);
                }
            }
        }
    }

    /**
     * Get the java column name.
     * 
     * @return
     * 		the java column name, or null when it equals the generated name
     */
    public String getJavaName() {
        // Null means "not customized": the trimmed field text equals what NameFactory generates
        // from the current name and naming method. A failed generation also yields null.
        String javaName = generateJavaName();
        if (javaName != null) {
            if (javaName.equals(javaNameText.getText().trim())) {
                return null;
            } else {
                return javaNameText.getText().trim();
            }
        }
        return javaName;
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
     * 		Update an existing composite 
     * 
     * @return
     * 		Composite which after setLayout and setLayoutData.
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
     * Create TabItem which including image, text and controls.
     * 
     * @param tf 
     * 		Update an existing tabFolder
     * 
     * @return
     * 		Create tabItem and return it.
     */
    public TabItem createTabItem(TabFolder tf) {
        TabItem item = new TabItem(tf, SWT.NONE);
        item.setText(Messages4.getString(1898));// get the title
        item.setData(this);// set data
        item
            .setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
                .getImageDescriptor(Messages4.getString(1901))));
        item.setControl(createControl(tf));// set controls
        return item;
    }

    /**
     * Does nothing.
     */
    public void afterLoad() {

    }

    /**
     * Load the values from the column.
     */
    public void loadValues() {
        // Requires createControl first. column.getName() must be non-null, because SWT rejects
        // null text. A null Java name or naming method leaves that control's current value.
        if (column != null) {
            nameText.setText(column.getName());
            if (column.getJavaName() != null) {
                javaNameText.setText(column.getJavaName());
            }
            if (column.getMappingJavaNamingMethod() != null) {
                if (namingCombo != null) {
                    namingCombo.setText(column.getMappingJavaNamingMethod());
                }
            }
        }
    }

    /**
     * Create the controls(Composite).
     * 
     * @param parent 
     * 		Update an existing Composite
     * 
     * @return
     * 		Return a Composite after update it with some controls.
     */
    public Composite createControl(Composite parent) {
        // Index and foreign key columns are always read-only, overriding the constructor flag.
        // This must run before the widgets below read editable, and the field stays changed for
        // the life of the page.
        if (column instanceof DatabasePrimaryIndexColumn) {
            editable = false;
        } else if (column instanceof DatabaseIndexColumn) {
            editable = false;
        } else if (column instanceof DatabaseForeignColumn) {
            editable = false;
        }
        Composite container = createContainer(parent);
        Composite composite = createContainer(container);

        Label label = new Label(composite, SWT.NONE);
        label.setText(Messages4.getString(1902));
        label.setFont(parent.getFont());
        nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
        nameText.setFont(parent.getFont());
        nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The column name is never editable here. Only the Java name and the naming method follow
        // editable.
        nameText.setEditable(false);

        DatabaseUIUtil.createSeparator(container);

        Composite group = new Group(container, SWT.LEFT);
        GridLayout l = new GridLayout();
        l.marginWidth = 5;
        l.marginHeight = 5;
        group.setLayout(l);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        ((Group) group).setText(Messages4.getString(1903));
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
        namingCombo.setItems(DatabaseSchema.getMappingJavaNaming());
        // Underscore naming is the initial choice until loadValues sets the column's own method.
        namingCombo.setText(DatabaseSchema
            .DEFAULT_JAVA_NAMING_METHOD);
        namingCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        namingCombo.setEnabled(editable);
        namingCombo.addSelectionListener(new MappingColumnPageTextListener(
            this));
        return container;
    }

    /**
     * Get the generator Java Name
     * @return 
     * 		the generator Java Name, null if generation fails.
     */
    private String generateJavaName() {
        String javaName = null;
        // Input order for the Java name generator: the name first, the naming method second.
        List itemList = new ArrayList(2);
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
     * Get the generator Java Name
     * @param page
     * 		DatabaseMappingColumnPage
     * 
     * @return 
     * 		the generator Java Name, null if generation fails.
     */
    public static String getGeneratedJavaName(DatabaseMappingColumnPage page) {
        // These static accessors expose private members to other classes. getJavaNameText returns
        // null before createControl.
        return page.generateJavaName();
    }

    /**
     * Get the java name text.
     * @param page
     * 		DatabaseMappingColumnPage
     * 
     * @return 
     * 		java name text widget
     */
    public static Text getJavaNameText(DatabaseMappingColumnPage page) {
        return page.javaNameText;
    }

    /**
     * Get the dialog page
     * @param page
     * 		DatabaseMappingColumnPage
     * 
     * @return 
     * 		Dialog page
     */
    public static DialogPage getDialogPage(DatabaseMappingColumnPage page) {
        return page.page;
    }
}
