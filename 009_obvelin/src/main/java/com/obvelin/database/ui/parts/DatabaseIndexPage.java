package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.IndexPageToggleListener;
import com.obvelin.uml.database.Messages4;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * This page is used for database index.
 */
public class DatabaseIndexPage {

    private DatabaseIndex index;

    private Text nameText;

    private Combo typeCombo;

    private boolean editable;

    private TabItem tabItem;

    public static final String TITLE_INDEX = Messages4.getString(107);

    public static final String TITLE_PRIMARY_INDEX = Messages4.getString(122);

    /**
     * Constructor
     * 
     * @param editable
     * 		Set the editable sign
     */
    public DatabaseIndexPage(boolean editable) {
        this.editable = editable;
    }

    /**
     * Set a index to this page
     * 
     * @param index
     * 		DatabaseIndex
     */
    public void setIndex(DatabaseIndex index) {
        this.index = index;
    }

    /**
     * Get the current index text
     * 
     * @return
     * 		Index name or null when the controls are not created.
     */
    public String getIndexName() {
        // Unlike getIndexType, this method guards against the controls not existing yet.
        if (nameText != null) {
            return nameText.getText().trim();
        }
        return null;
    }

    /**
     * Get the current index type
     * 
     * @return
     * 		Index type
     */
    public String getIndexType() {
        // Throws NullPointerException if called before createPageControl.
        return typeCombo.getText().trim();
    }

    /**
     * Create a tabitem for this page
     * 
     * @param tabFolder
     * 		Update an existing folder
     * 
     * @return
     * 		Returned tabItem
     */
    public TabItem createTabItem(TabFolder tabFolder) {
        // The tab item is assigned before createPageControl runs. refreshControls, called at the
        // end of createPageControl, sets the tab title and image only when tabItem is non-null.
        tabItem = new TabItem(tabFolder, SWT.NONE);
        // Stores the page on the tab item, so code holding only the TabItem can get back to this
        // page.
        tabItem.setData(this);
        tabItem.setControl(createPageControl(tabFolder));
        return tabItem;
    }

    /**
     * Create the page content(container)
     * 
     * @param parent
     * 		Update an existing composite
     * 
     * @return
     * 		Returned composite
     */
    public Control createPageControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        container.setLayout(gl);

        Label nameLabel = new Label(container, SWT.NONE);
        nameLabel.setText(Messages4.getString(108));
        nameText = new Text(container, SWT.BORDER | SWT.SINGLE);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        nameText.setLayoutData(gd);
        if (editable) {
            nameText.setEditable(true);
        } else {
            nameText.setEditable(false);
        }

        Label typeLabel = new Label(container, SWT.NONE);
        typeLabel.setText(Messages4.getString(124));
        typeCombo = new Combo(container, SWT.READ_ONLY);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        typeCombo.setLayoutData(gd);
        // Item order matters: refreshControls selects the first entry for a primary index and the
        // second for any other index.
        typeCombo.add(Messages4.getString(540));
        typeCombo.add(Messages4.getString(541));
        if (editable) {
            typeCombo.setEnabled(true);
        } else {
            typeCombo.setEnabled(false);
        }
        typeCombo.addSelectionListener(new IndexPageToggleListener(this));
        refreshControls();
        return container;
    }

    /**
     * Update the controls from the current DatabaseIndex.
     */
    public void refreshControls() {
        // The index name must be non-null, since SWT rejects null text.
        if (index != null) {
            nameText.setText(index.getName());
            if (tabItem != null) {
                if (index.isPrimary()) {
                    tabItem.setText(Messages4.getString(122));
                    tabItem.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
                        .getImageDescriptor(Messages4.getString(514))));
                } else {
                    tabItem.setText(Messages4.getString(107));
                    tabItem.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
                        .getImageDescriptor(Messages4.getString(513))));
                }
            }
            if (index.isPrimary()) {
                typeCombo.setText(Messages4.getString(540));
            } else {
                typeCombo.setText(Messages4.getString(541));
            }
        } else {
            // With no index set, the page is shown as a primary index and the name field is left
            // untouched.
            typeCombo.setText(Messages4.getString(540));
            if (tabItem != null) {
                tabItem.setText(Messages4.getString(122));
                tabItem.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin()
                    .getImageDescriptor(Messages4.getString(514))));
            }
        }
    }

    /**
     * Get editable status
     * 
     * @param page
     * 		DatabaseIndexPage
     * 
     * @return
     * 		true if editable
     */
    public static boolean isEditable(DatabaseIndexPage page) {
        // These static accessors expose private fields to other classes. getTabItem returns null
        // until createTabItem has run.
        return page.editable;
    }

    /**
     * Get this tabitem
     * 
     * @param page
     * 		DatabaseIndexPage
     * 
     * @return
     * 		this tabitem
     */
    public static TabItem getTabItem(DatabaseIndexPage page) {
        return page.tabItem;
    }

    /**
     * Get type combo
     * 
     * @param page
     * 		DatabaseIndexPage
     * 
     * @return
     * 		Combo widget
     */
    public static Combo getTypeCombo(DatabaseIndexPage page) {
        return page.typeCombo;
    }
}
