/*
 * Builds a tab that shows and edits a column inheritance entry through three text fields: name,
 * class and extends. Call setInheritance before createTabItem or createContents, because
 * createContents ends by calling loadFields to fill the fields from that model. The constructor's
 * editable flag decides whether all three fields accept typing. The getters return trimmed text,
 * and validate requires a non-blank name.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseTorqueColumnInheritance;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages4;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class DatabaseTorqueColumnInheritancePage {

    private DatabaseTorqueColumnInheritance inheritance;

    private Text nameText;

    private Text classNameText;

    private Text packageText;

    private boolean editable;

    /**
     * Resolved once, when the class is initialised.
     */
    public static final String TITLE = Messages4.getString(1223);

    public DatabaseTorqueColumnInheritancePage(boolean editable) {
	this.editable = editable;
    }

    public void setInheritance(DatabaseTorqueColumnInheritance inheritance) {
	this.inheritance = inheritance;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
	// Returns null while createContents has not yet built the field.
	if (nameText != null) {
	    return nameText.getText().trim();
	}
	return null;
    }

    /**
     * @return Returns the className.
     */
    public String getClassName() {
	// classNameText is null until createContents has run.
	return classNameText.getText().trim();
    }

    /**
     * @return Returns the packageName.
     */
    public String getPackageName() {
	return packageText.getText().trim();
    }

    public TabItem createTabItem(TabFolder parent) {
	TabItem item = new TabItem(parent, SWT.NONE);
	// Storing this page on the item lets code that holds only the tab item get back to the page.
	item.setData(this);
	item.setText(TITLE);
	item.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1217))));
	item.setControl(createContents(parent));
	return item;
    }

    public Control createContents(Composite parent) {
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.marginWidth = 1;
	layout.marginHeight = 1;
	// Two columns put each label beside its text field on one row.
	layout.numColumns = 2;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	Label nameLabel = new Label(composite, SWT.NONE);
	nameLabel.setText(Messages4.getString(1224));
	nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
	GridData gData = new GridData(GridData.FILL_HORIZONTAL);
	nameText.setLayoutData(gData);

	if (editable) {
	    nameText.setEditable(true);
	} else {
	    nameText.setEditable(false);
	}

	Label classNameLabel = new Label(composite, SWT.NONE);
	classNameLabel.setText(Messages4.getString(1225));
	classNameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
	GridData gData2 = new GridData(GridData.FILL_HORIZONTAL);
	classNameText.setLayoutData(gData2);

	if (editable) {
	    classNameText.setEditable(true);
	} else {
	    classNameText.setEditable(false);
	}

	// This row is filled from getTorqueExtends in loadFields, so getPackageName returns the
	// extends value.
	Label extendsLabel = new Label(composite, SWT.NONE);
	extendsLabel.setText(Messages4.getString(1226));
	packageText = new Text(composite, SWT.SINGLE | SWT.BORDER);
	GridData gData3 = new GridData(GridData.FILL_HORIZONTAL);
	packageText.setLayoutData(gData3);

	if (editable) {
	    packageText.setEditable(true);
	} else {
	    packageText.setEditable(false);
	}

	// Fields are loaded immediately, so the tab shows the model's values when it first appears.
	loadFields();

	return composite;
    }

    public void loadFields() {
	// Without a model, all three fields stay empty.
	if (inheritance != null) {
	    // The name is set unconditionally. Class and extends are set only when non-null, so
	    // otherwise they stay blank.
	    nameText.setText(inheritance.getName());

	    if (inheritance.getTorqueClass() != null) {
		classNameText.setText(inheritance.getTorqueClass());
	    }

	    if (inheritance.getTorqueExtends() != null) {
		packageText.setText(inheritance.getTorqueExtends());
	    }
	}
    }

    /**
     * Validate input data.
     */
    public IStatus validate() {
	// A null nameText passes; an empty or all-whitespace name yields an ERROR status.
	if (nameText != null && (nameText.getText() == null || nameText.getText().trim().length() == 0)) {
	    return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages4.getString(1950), null);
	}
	// Null means valid.
	return null;
    }
}
