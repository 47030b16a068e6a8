/*
 * Wizard page that collects the parameters of an id method for one table and can preview or apply
 * it. createControl puts a DatabaseTorqueIdMethodParameterPage into a tab folder. refresh loads
 * that part's fields, and validatePage turns its status into page messages. showDetails and
 * validateAggregate both build an IdMethodCreationCommand from the part's name and type: the first
 * only shows the generated SQL in a dialog, and the second executes the command and saves the
 * schemas.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseTorqueIdMethodParameterPage;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.IdMethodCreationCommand;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

public class DatabaseTorqueIdMethodParameterWizardPage extends DatabaseWizardPage {

  private DatabaseTable table;

  private DatabaseTorqueIdMethodParameterPage parameterPage;

  public DatabaseTorqueIdMethodParameterWizardPage(Listener listener, DatabaseTable ctable, String pageName) {
    super(listener, pageName);
    this.table = ctable;
  }

  public void createControl(Composite parent) {
    initializeDialogUnits(parent);
    TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
    tabFolder.setLayout(new TabFolderLayout());
    GridData gd = new GridData(GridData.FILL_BOTH);
    tabFolder.setLayoutData(gd);
    tabFolder.setFont(parent.getFont());
    // The part must exist before refresh, which calls loadFields on it without a null check.
    parameterPage = new DatabaseTorqueIdMethodParameterPage(true);
    parameterPage.createContents(tabFolder);
    refresh();
    // The initial messages are cleared so the page opens without an error; refresh has already set
    // completeness.
    validatePage();
    setErrorMessage(null);
    setMessage(null);
    setControl(tabFolder);
  }

  public void refresh() {
    setTitle(getName());
    parameterPage.loadFields();
    setPageComplete(validatePage());
  }

  @Override
  public boolean validatePage() {
    setErrorMessage(null);
    setMessage(null);
    // Before createControl there is no part, and the page counts as valid.
    if (parameterPage != null) {
      IStatus status = parameterPage.validate();
      if (status != null) {
        if (status.getSeverity() == IStatus.ERROR) {
          setMessage(null);
          setErrorMessage(status.getMessage());
          return false;
        } else if (status.getSeverity() == IStatus.WARNING) {
          setMessage(status.getMessage(), DialogPage.WARNING);
        }
      }
    }
    return true;
  }

  /**
   * Show details of creating id method sql. This will use params from TorqueIdMethodParameterPage.
   */
  public void showDetails() {
    // Needs createControl to have run, because parameterPage is used here without a null check.
    IdMethodCreationCommand idMethod = new IdMethodCreationCommand(table, parameterPage.getName());
    idMethod.setParameters(parameterPage.getType());
    String sql = ColumnSqlGenerator.generate(idMethod.getStatements());
    DetailDialog detailDialog = new DetailDialog(getWizard().getContainer().getShell(), Messages4.getString(1228), sql != null ? sql : "");
    detailDialog.open();
  }

  public boolean validateAggregate() {
    IdMethodCreationCommand idMethod = new IdMethodCreationCommand(table, parameterPage.getName());
    idMethod.setParameters(parameterPage.getType());
    ColumnStatus status = idMethod.execute();
    // A status of severity 1 is logged and returns false without saving. Any other status is
    // passed to warn, and the result of saving the schemas of the element's connection is
    // returned.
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
