/*
 * Defines one column of a table through four tabs (column settings, description, Java mapping and
 * Torque settings), which createControl builds and refreshPages then fills. Only the column tab
 * decides whether the page is complete. showDetails and validateColumn both copy the values of the
 * tabs into a ColumnBuilder for the table given at construction. showDetails shows the SQL
 * generated for that column, while validateColumn validates it and saves the schemas. handleEvent
 * keeps the mapping tab's column name in line with the column tab before passing the event on.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseColumnPage;
import com.obvelin.database.ui.parts.DatabaseDescriptionPage;
import com.obvelin.database.ui.parts.DatabaseMappingColumnPage;
import com.obvelin.database.ui.parts.DatabaseTorqueColumnPage;
import com.obvelin.uml.database.ColumnBuilder;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Wizard page to create a column.
 */
public class DatabaseColumnWizardPage extends DatabaseWizardPage implements
        Listener {

    /**
     * Table the column belongs to; it is handed to the column tab and to each ColumnBuilder.
     */
    private DatabaseTable table;

    /**
     * The four tab parts stay null until createControl, so refreshPages, showDetails and
     * validateColumn must not run before it; validatePage and handleEvent check for null instead.
     */
    private DatabaseColumnPage columnPage;
    private DatabaseDescriptionPage descriptionPage;
    private DatabaseMappingColumnPage mappingColumnPage;
    private DatabaseTorqueColumnPage torqueColumnPage;

    /**
     * @see DatabaseWizardPage#DatabaseWizardPage(Listener, String)
     */
    public DatabaseColumnWizardPage(Listener main, DatabaseTable t, String desc) {
        super(main, desc);
        this.table = t;
    }

    /**
     * @see IWizardPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);

        // The tab folder itself becomes the page control and fills the wizard area.
        TabFolder foldParent = new TabFolder(parent, SWT.NONE);
        TabFolderLayout tabLayout = new TabFolderLayout();
        foldParent.setLayout(tabLayout);
        foldParent.setLayoutData(new GridData(GridData.FILL_BOTH));
        foldParent.setFont(parent.getFont());

        // The column tab is the only part that is given the table.
        columnPage = new DatabaseColumnPage(this, true);
        columnPage.setTable(table);
        columnPage.createTabItem(foldParent);

        descriptionPage = new DatabaseDescriptionPage(this, true);
        descriptionPage.createTabItem(foldParent);

        mappingColumnPage = new DatabaseMappingColumnPage(this, true);
        mappingColumnPage.createTabItem(foldParent);

        torqueColumnPage = new DatabaseTorqueColumnPage(this, true);
        torqueColumnPage.createTabItem(foldParent);

        // Loads every tab and sets page completion from the column tab's status.
        refreshPages();

        // Validation runs again but its messages are cleared right after, so the page opens
        // without error or warning text while the completion state set by refreshPages stays.
        validatePage();
        setErrorMessage(null);
        setMessage(null);
        Composite c = foldParent;
        setControl(c);
    }

    public void refreshPages() {
        setTitle(getName());
        columnPage.fillFields();
        descriptionPage.loadDescription();
        mappingColumnPage.loadValues();
        torqueColumnPage.loadFields();
        setPageComplete(validatePage());
    }

    /**
     * Validates the column page and shows its status as a message.
     */
    @Override
    public boolean validatePage() {
        setErrorMessage(null);
        setMessage(null);
        // Before createControl there is no column tab and the page counts as valid. An error
        // status blocks the page, while a warning is shown and still returns true, as does a null
        // status.
        if (columnPage != null) {
            IStatus status = columnPage.validate();
            if (status != null) {
                if (status.getSeverity() == IStatus.ERROR) {
                    setMessage(null);
                    setErrorMessage(status.getMessage());
                    return false;
                } else if (status.getSeverity() == IStatus.WARNING) {
                    setMessage(status.getMessage(), WARNING);
                }
            }
        }

        return true;
    }

    /**
     * Show the column details dialog
     */
    public void showDetails() {
        ColumnBuilder builder = new ColumnBuilder(table, columnPage.getName());
        builder.setName(columnPage.getName());
        builder.setSqlName(columnPage.getName());
        // Any nullability other than DatabaseColumn.NOT_NULL, and below any auto-increment text
        // other than message 540, gives false.
        if (columnPage.getNullability().equals(DatabaseColumn.NOT_NULL)) {
            builder.setNotNull(true);
        } else {
            builder.setNotNull(false);
        }
        builder.setType(columnPage.getTypeName());
        // Size and scale are passed to the builder only when the column tab holds them.
        if (columnPage.getSize() != null) {
            builder.setSize(columnPage.getSize());
        }
        if (columnPage.getScale() != null) {
            builder.setScale(columnPage.getScale());
        }
        if (columnPage.getAutoIncrement().equals(Messages4.getMessage(540))) {
            builder.setAutoIncrement(true);
        } else {
            builder.setAutoIncrement(false);
        }

        builder.setJavaName(mappingColumnPage.getJavaName());

        builder.setDefaultValue(columnPage.getDefaultValue());
        builder.setDescription(descriptionPage.getDescription());

        builder.setJavaType(torqueColumnPage.getJavaType());
        builder.setInheritance(torqueColumnPage.getInheritance());
        builder.setValidator(torqueColumnPage.getInputValidator());

        builder.setNamingMethod(mappingColumnPage.getNamingMethod());

        // The generator's result is shown as it is; a null result gives an empty dialog body.
        String status = ColumnSqlGenerator.generate(builder.createColumn());
        DetailDialog dialog = new DetailDialog(getWizard().getContainer()
                .getShell(), Messages4.getMessage(1228),
                status == null ? "" : status);
        dialog.open();
    }

    /**
     * Validates the column built from the pages and checks its schema.
     */
    public boolean validateColumn() {
        // Built like showDetails, but also with the domain name and the protected flag, which is
        // true only when the Torque tab's protected text equals message 540.
        ColumnBuilder builder = new ColumnBuilder(table, columnPage.getName());
        builder.setName(columnPage.getName());
        builder.setSqlName(columnPage.getName());
        if (columnPage.getNullability().equals(DatabaseColumn.NOT_NULL)) {
            builder.setNotNull(true);
        } else {
            builder.setNotNull(false);
        }
        builder.setType(columnPage.getTypeName());
        if (columnPage.getSize() != null) {
            builder.setSize(columnPage.getSize());
        }
        if (columnPage.getScale() != null) {
            builder.setScale(columnPage.getScale());
        }
        builder.setDefaultValue(columnPage.getDefaultValue());
        builder.setDomainName(columnPage.getDomainName());
        if (columnPage.getAutoIncrement().equals(Messages4.getMessage(540))) {
            builder.setAutoIncrement(true);
        } else {
            builder.setAutoIncrement(false);
        }
        if (torqueColumnPage.getProtectedValue().equals(Messages4.getMessage(540))) {
            builder.setProtected(true);
        } else {
            builder.setProtected(false);
        }

        builder.setJavaName(mappingColumnPage.getJavaName());
        builder.setDescription(descriptionPage.getDescription());

        builder.setJavaType(torqueColumnPage.getJavaType());
        builder.setInheritance(torqueColumnPage.getInheritance());
        builder.setValidator(torqueColumnPage.getInputValidator());
        builder.setNamingMethod(mappingColumnPage.getNamingMethod());

        // A severity of 1 logs the status and rejects the column without saving. Any other
        // severity goes to warn, the status element is cast to DatabaseAggregate, and the result
        // is whether all schemas of that aggregate's connection were saved.
        ColumnStatus status = builder.validate();
        if (status.getSeverity() == 1) {
            DatabasePlugin.log(status);
            return false;
        }
        DatabasePlugin.warn(status);
        DatabaseAggregate aggregate = (DatabaseAggregate) status.getElement();
        return SchemaFiles.saveAllSchemas(aggregate.getSchema().getConnection());
    }

    /**
     * @see org.eclipse.jface.wizard.WizardPage#setButtonLayoutData(Button)
     */
    @Override
    public GridData setButtonLayoutData(Button button) {
        return super.setButtonLayoutData(button);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    @Override
    public void handleEvent(Event event) {
        // Copies the column name into the mapping tab before the base handling and the forwarding
        // run, so both see the tabs already in line.
        if (columnPage != null && mappingColumnPage != null) {
            mappingColumnPage.setColumnName(columnPage.getName());
        }
        super.handleEvent(event);

        if (forwardListener != null) {
            forwardListener.handleEvent(event);
        }
    }

}
