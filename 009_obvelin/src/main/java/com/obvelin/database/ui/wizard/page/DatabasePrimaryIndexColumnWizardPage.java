/*
 * A wizard page that edits one column of a table's primary index through four tabs: column,
 * description, mapping and Torque settings. createControl builds the tabs, gives the mapping and
 * Torque tabs the table's first column (or null when the table has none), and then calls refresh
 * to load all four tabs. Once all tabs exist, handleEvent copies the column chosen on the column
 * tab into the mapping and Torque tabs and reloads them before passing the event on. showDetails
 * and isNameValid each build a ColumnIndexChecker from the table, the column tab's name and its
 * ordinal.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseColumnPage;
import com.obvelin.database.ui.parts.DatabaseDescriptionPage;
import com.obvelin.database.ui.parts.DatabaseMappingColumnPage;
import com.obvelin.database.ui.parts.DatabaseTorqueColumnPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.ColumnIndexChecker;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

public class DatabasePrimaryIndexColumnWizardPage extends DatabaseWizardPage {
    /**
     * Table whose primary index and columns this page works on; it is set once in the constructor.
     */
    private DatabaseTable table;

    private DatabaseColumnPage columnPage;

    private DatabaseDescriptionPage descriptionPage;

    private DatabaseMappingColumnPage mappingColumnPage;

    private DatabaseTorqueColumnPage torqueColumnPage;

    /**
     * Constructor for DatabasePrimaryIndexColumnWizardPage.
     */
    public DatabasePrimaryIndexColumnWizardPage(Listener listener, DatabaseTable table, String pageName) {
        super(listener, pageName);
        this.table = table;
    }

    public DatabasePrimaryIndex getPrimaryIndex() {
        return table.getPrimaryIndex();
    }

    public DatabaseAbstractColumn getColumn() {
        // Returns null until createControl has built the column tab.
        if (columnPage != null) return columnPage.getColumn();
        return null;
    }

    @Override
    public void handleEvent(Event event) {
        // Events can arrive before createControl has built every tab, so the tabs are synchronised
        // only after all four exist. The description tab is only reloaded and is not given the
        // column.
        if (columnPage != null && descriptionPage != null && mappingColumnPage != null && torqueColumnPage != null) {
            descriptionPage.loadDescription();
            mappingColumnPage.setColumn(columnPage.getColumn());
            mappingColumnPage.loadValues();
            torqueColumnPage.setColumn(columnPage.getColumn());
            torqueColumnPage.loadFields();
        }

        super.handleEvent(event);
    }

    public Short getColumnIndex() {
        // The int ordinal is narrowed to a short, so values outside -32768..32767 wrap; for
        // example, 40000 becomes -25536. The column tab must already exist.
        return new Short(new Integer(columnPage.getOrdinal()).shortValue());
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);

        // Tab Folder
        TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
        tabFolder.setLayout(new TabFolderLayout());
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL));
        tabFolder.setFont(parent.getFont());

        // Column
        columnPage = new DatabaseColumnPage(this, true);
        columnPage.setTable(table);
        List columns = table.getColumns();
        DatabaseAbstractColumn current = null;
        // With a null or empty column list, current stays null, and the column, mapping and Torque
        // tabs all start without a column.
        if (columns != null && columns.size() > 0) {
            current = (DatabaseAbstractColumn) columns.get(0);
        }
        columnPage.setColumn(current);
        columnPage.createTabItem(tabFolder);

        // Description
        descriptionPage = new DatabaseDescriptionPage(this, false);
        descriptionPage.createTabItem(tabFolder);

        // Mapping
        mappingColumnPage = new DatabaseMappingColumnPage(this, false);
        mappingColumnPage.setColumn(current);
        mappingColumnPage.createTabItem(tabFolder);

        // Torque
        torqueColumnPage = new DatabaseTorqueColumnPage(this, false);
        torqueColumnPage.setColumn(current);
        torqueColumnPage.createTabItem(tabFolder);

        // refresh uses all four tabs, so it must run after they are built.
        refresh();
        validatePage();
        // Show description on opening
        setErrorMessage(null);
        setMessage(null);
        setControl(tabFolder);
    }

    public void refresh() {
        setTitle(getName());
        columnPage.fillFields();
        descriptionPage.loadDescription();
        mappingColumnPage.loadValues();
        torqueColumnPage.loadFields();
        // validatePage always returns true here, so refresh always leaves the page complete.
        setPageComplete(validatePage());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obvelin.database.ui.wizard.page.DatabaseWizardPage#validatePage()
     */
    @Override
    public boolean validatePage() {
        setErrorMessage(null);
        setMessage(null);

        return true;
    }

    public void showDetails() {
        ColumnIndexChecker checker = new ColumnIndexChecker(table, columnPage.getName());
        checker.setIndex(getColumnIndex());
        String detail = ColumnSqlGenerator.generate(checker.getConfig());
        // When no SQL is generated, the dialog shows empty text.
        DetailDialog dialog = new DetailDialog(getWizard().getContainer().getShell(), Messages4.getString(1228), detail != null ? detail : "");
        dialog.open();
    }

    public boolean isNameValid() {
        ColumnIndexChecker checker = new ColumnIndexChecker(table, columnPage.getName());
        checker.setIndex(getColumnIndex());
        ColumnStatus status = checker.execute();
        // A status of severity 1 is logged and stops the check without saving. Any other status is
        // passed to warn, and the result is whether all schemas of the connection owning the
        // checked element were saved. The cast requires that element to be a DatabaseAggregate.
        if (status.getSeverity() == 1) {
            DatabasePlugin.log(status);
            return false;
        }
        DatabasePlugin.warn(status);
        return SchemaFiles.saveAllSchemas(((DatabaseAggregate) status.getElement()).getSchema().getConnection());
    }

    @Override
    public GridData setButtonLayoutData(Button button) {
        return super.setButtonLayoutData(button);
    }
}
