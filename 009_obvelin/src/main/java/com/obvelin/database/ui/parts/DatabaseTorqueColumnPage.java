/*
 * Builds the tab for a column's Torque settings: a Java type combo, a protected combo, an
 * inheritance combo and an input validator text. setColumn supplies the model. createControl
 * builds the widgets and makes them read-only for primary-index, index and foreign columns.
 * loadFields then copies the column's values in, and the getters read the trimmed text back.
 * createControl does not call loadFields itself, so the caller must run loadFields after building
 * the tab. The Java type and inheritance combos each report selections to a listener that holds
 * this page.
 */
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
import com.obvelin.uml.database.TorqueColumnPageDefaultSelectionAdapter;
import com.obvelin.uml.database.TorqueColumnPageSelectionAdapter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class DatabaseTorqueColumnPage {
    private DatabaseAbstractColumn column;

    private DialogPage dialogPage;

    private Combo schemaCombo;

    private Combo protectedCombo;

    private Combo inheritanceCombo;

    private Text validatorText;

    /**
     * Starts from the constructor argument, but createControl clears it for primary-index, index
     * and foreign columns.
     */
    private boolean editable;

    public DatabaseTorqueColumnPage(DialogPage dialogPage, boolean editable) {
	this.dialogPage = dialogPage;
	this.editable = editable;
    }

    public void setColumn(DatabaseAbstractColumn column) {
	this.column = column;
    }

    public String getJavaType() {
	// Reads the combo named schemaCombo, which holds the list of Java types.
	return schemaCombo.getText().trim();
    }

    public String getProtectedValue() {
	return protectedCombo.getText().trim();
    }

    public String getInheritance() {
	return inheritanceCombo.getText().trim();
    }

    public String getInputValidator() {
	return validatorText.getText().trim();
    }

    /**
     * To create parent composite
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

    public TabItem createTabItem(TabFolder parent) {
	TabItem item = new TabItem(parent, SWT.NONE);
	item.setText(Messages4.getString(1043));
	item.setData(this);
	item.setImage(ImageUtil.getImage(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(1089))));
	item.setControl(createControl(parent));
	return item;
    }

    public void reset() {

    }

    public void loadFields() {
	if (column != null) {
	    // The Java type combo, inheritance combo and validator text are null-checked here, but
	    // protectedCombo is used directly, so createControl must already have run.
	    if (schemaCombo != null) {
		schemaCombo.setText(column.getTorqueJavaType());
	    }
	    // The boolean is shown as one of the two fixed items that createControl added, so the text
	    // always matches a list entry.
	    if (column.isTorqueProtected()) {
		protectedCombo.setText(Messages4.getString(540));
	    } else {
		protectedCombo.setText(Messages4.getString(541));
	    }

	    if (inheritanceCombo != null) {
		inheritanceCombo.setText(column.getTorqueInheritance());
	    }
	    // The validator text is replaced only when the column has one; otherwise it keeps its
	    // previous content.
	    if (column.getTorqueInputValidator() != null) {
		if (validatorText != null) {
		    validatorText.setText(column.getTorqueInputValidator());
		}
	    }
	}
    }

    public Composite createControl(Composite parent) {
	// Only these three column kinds force read-only. Any other column, or no column, keeps the
	// constructor's value.
	if (column instanceof DatabasePrimaryIndexColumn) {
	    editable = false;
	} else if (column instanceof DatabaseIndexColumn) {
	    editable = false;
	} else if (column instanceof DatabaseForeignColumn) {
	    editable = false;
	}
	Composite composite = createContainer(parent);

	// Java Type
	Composite javaTypeComp = new Composite(composite, SWT.NONE);
	GridLayout javaTypeCompLayout = new GridLayout();
	javaTypeCompLayout.numColumns = 2;
	javaTypeComp.setLayout(javaTypeCompLayout);
	javaTypeComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	Label javaTypeLabel = new Label(javaTypeComp, SWT.NONE);
	javaTypeLabel.setText(Messages4.getString(1204));
	// As a READ_ONLY combo, it can only show one of its listed Java types.
	schemaCombo = new Combo(javaTypeComp, SWT.READ_ONLY);
	schemaCombo.setFont(parent.getFont());
	schemaCombo.setItems(DatabaseSchema.getJavaTypes());

	// Starts from the schema's default Java type, or the class default when there is no column;
	// loadFields later replaces this with the column's own type.
	if (column != null) {
	    schemaCombo.setText(column.getSchema().getDefaultJavaType());
	} else {
	    schemaCombo.setText(DatabaseSchema.DEFAULT_JAVA_TYPE);
	}
	schemaCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	schemaCombo.setEnabled(editable);
	schemaCombo.addSelectionListener(new TorqueColumnPageSelectionAdapter(this));

	DatabaseUIUtil.createSeparator(composite);

	// protected
	Composite protectedComp = new Composite(composite, SWT.NONE);
	GridLayout protectedCompLayout = new GridLayout();
	protectedCompLayout.numColumns = 2;
	protectedComp.setLayout(protectedCompLayout);
	protectedComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	Label protectedLabel = new Label(protectedComp, SWT.NONE);
	protectedLabel.setText(Messages4.getString(2029));

	// The combo has no selection until loadFields sets one.
	protectedCombo = new Combo(protectedComp, SWT.READ_ONLY);
	GridData gData = new GridData(GridData.FILL_HORIZONTAL);
	protectedCombo.setLayoutData(gData);

	// These two items are the only values getProtectedValue can return once a selection is made.
	protectedCombo.add(Messages4.getString(540));
	protectedCombo.add(Messages4.getString(541));
	protectedCombo.setEnabled(editable);

	DatabaseUIUtil.createSeparator(composite);

	// Inheritance
	Composite iComp = new Composite(composite, SWT.NONE);
	GridLayout iCompLayout = new GridLayout();
	iCompLayout.numColumns = 2;
	iComp.setLayout(iCompLayout);
	iComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	Label iLabel = new Label(iComp, SWT.NONE);
	iLabel.setText(Messages4.getString(1205));

	inheritanceCombo = new Combo(iComp, SWT.READ_ONLY);
	inheritanceCombo.setFont(parent.getFont());
	inheritanceCombo.setItems(DatabaseAbstractColumn.getTorqueInheritances());
	// The inheritance combo starts at the false value until loadFields applies the column's
	// setting.
	inheritanceCombo.setText(DatabaseAbstractColumn.TORQUE_INHERITANCE_FALSE);
	inheritanceCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	inheritanceCombo.setEnabled(editable);
	inheritanceCombo.addSelectionListener(new TorqueColumnPageDefaultSelectionAdapter(this));

	DatabaseUIUtil.createSeparator(composite);

	Composite validatorComp = new Composite(composite, SWT.NONE);
	GridLayout compLayout = new GridLayout();
	compLayout.numColumns = 2;
	validatorComp.setLayout(compLayout);
	validatorComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	Label validatorLabel = new Label(validatorComp, SWT.NONE);
	validatorLabel.setText(Messages4.getString(1206));
	validatorLabel.setFont(parent.getFont());

	validatorText = new Text(validatorComp, SWT.SINGLE | SWT.BORDER);
	validatorText.setFont(parent.getFont());
	validatorText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	// The validator text follows the same editable rule as the combos.
	validatorText.setEditable(editable);

	return composite;
    }

    public IStatus validate() {
	// This page never reports an error; null means valid.
	return null;
    }

    public static DialogPage getDialogPage(DatabaseTorqueColumnPage page) {
	return page.dialogPage;
    }
}
