/*
 * Builds and backs the general tab of a database table's property dialog. createTabItem places the
 * widgets built by createControl in a tab. loadFields copies the table's name, reference kind and
 * skip-SQL flag into those widgets. getName, isSkipSql and validate read them back. When the host
 * page is a DatabaseTablePropertyPage whose table is a referenced table, createControl turns
 * editing off and adds a read-only reference row. createControl must therefore run before
 * loadFields, getName or isSkipSql, because those methods dereference widgets that createControl
 * creates.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseTablePropertyPage;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.uml.database.DatabaseTablePageTextModifyListener;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class DatabaseTablePage implements IDatabaseBlockContainer {

    private DialogPage dialogPage;

    private Text nameText;

    private Text referenceText;

    private Button skipSqlButton;

    /**
     * Starts from the constructor argument, but createControl forces it to false for a referenced
     * table. It decides whether the name text accepts typing and whether the checkbox is enabled.
     */
    private boolean editable = false;

    /**
     * Set only by createControl when the table is referenced. It decides whether the reference
     * label and text are built.
     */
    private boolean referenced;

    public DatabaseTablePage(DialogPage dialogPage, boolean editable) {
	this.dialogPage = dialogPage;
	this.editable = editable;
    }

    public String getName() {
	// Trimmed, so " T1 " gives "T1". nameText is null until createControl has run.
	return nameText.getText().trim();
    }

    public boolean isSkipSql() {
	return skipSqlButton.getSelection();
    }

    /**
     * A one-column grid with one-pixel margins that fills horizontally; createControl nests two of
     * these.
     */
    protected Composite createContainer(Composite parent) {
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.marginWidth = 1;
	layout.marginHeight = 1;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	return composite;
    }

    public Button createButton(Composite parent, String label) {
	Button button = new Button(parent, SWT.PUSH);
	button.setFont(parent.getFont());
	button.setText(label);
	// Dialog button layout data is applied only when the host is a DatabaseTablePropertyPage;
	// other hosts leave the button with default layout.
	if (dialogPage instanceof DatabaseTablePropertyPage) {
	    ((DatabaseTablePropertyPage) dialogPage).setButtonLayoutData(button);
	}
	return button;
    }

    public TabItem createTabItem(TabFolder parent) {
	TabItem item = new TabItem(parent, SWT.NONE);
	item.setText(Messages4.getString(102));
	// Storing this page on the item lets code that holds only the tab item get back to the page.
	item.setData(this);
	item.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(81))));
	// The control is built here, so every widget exists once the item is returned.
	item.setControl(createControl(parent));
	return item;
    }

    public void refresh() {
    }

    public void loadFields() {
	// With any other kind of host page, the fields keep their state from creation: an empty name
	// and an unchecked box.
	if (dialogPage instanceof DatabaseTablePropertyPage) {
	    DatabaseTable table = ((DatabaseTablePropertyPage) dialogPage).getDatabaseTable();
	    nameText.setText(table.getName());
	    // referenceText exists only when createControl took the referenced branch; otherwise this
	    // row is skipped.
	    if (referenceText != null) {
		// One of two fixed messages is shown, chosen by whether the referenced table is local.
		if (table.isReferencedTableLocal()) {
		    referenceText.setText(Messages4.getString(270));
		} else {
		    referenceText.setText(Messages4.getString(271));
		}
	    }
	    skipSqlButton.setSelection(table.isTorqueSkipSQL());
	}
    }

    public Composite createControl(Composite parent) {
	// This check runs before any widget is built, so the forced editable value reaches the name
	// text and the checkbox below.
	if (dialogPage instanceof DatabaseTablePropertyPage) {
	    if (((DatabaseTablePropertyPage) dialogPage).getDatabaseTable().isReferencedTable()) {
		editable = false;
		referenced = true;
	    }
	}
	Composite composite = createContainer(parent);
	// The inner container holds the name row and, for referenced tables, the reference row, so
	// they stack in its single column.
	Composite field = createContainer(composite);
	Label nameLabel = new Label(field, SWT.NONE);
	nameLabel.setText(Messages4.getString(101));
	nameLabel.setFont(parent.getFont());
	nameText = new Text(field, SWT.SINGLE | SWT.BORDER);
	nameText.setFont(parent.getFont());
	nameText.setEditable(editable);
	nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	nameText.addModifyListener(new DatabaseTablePageTextModifyListener(this));
	DatabaseUIUtil.createSeparator(composite);

	if (referenced) {
	    // The reference widgets go into the same inner container as the name, below it, rather
	    // than after the separator.
	    Label referenceLabel = new Label(field, SWT.NONE);
	    referenceLabel.setText(Messages4.getString(272));
	    referenceText = new Text(field, SWT.SINGLE | SWT.BORDER);
	    GridData gData = new GridData(GridData.FILL_HORIZONTAL);
	    referenceText.setLayoutData(gData);
	    referenceText.setEditable(false);
	}

	DatabaseUIUtil.createSeparator(composite);
	skipSqlButton = new Button(composite, SWT.CHECK | SWT.LEFT);
	skipSqlButton.setText(Messages4.getString(1147));
	skipSqlButton.setFont(parent.getFont());
	// For a referenced table the checkbox is still shown with its loaded value but cannot be
	// changed.
	skipSqlButton.setEnabled(editable);
	return composite;
    }

    public IStatus validate() {
	// A null nameText means createControl has not run, and validation passes. An empty or
	// all-whitespace name yields an ERROR status.
	if (nameText != null && (nameText.getText() == null || nameText.getText().trim().length() == 0)) {
	    return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages4.getString(1140), null);
	}

	// Null, not an OK status, means valid, so callers must test for null.
	return null;
    }

    /**
     * Gives code outside the class read access to the private dialog page.
     */
    public static DialogPage getDialogPage(DatabaseTablePage page) {
	return page.dialogPage;
    }
}
