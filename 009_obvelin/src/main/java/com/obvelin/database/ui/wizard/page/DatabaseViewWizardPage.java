/*
 * Wizard page that asks for a view name and a view definition within one schema. validatePage
 * requires only a non-blank name, and refresh uses it to set page completeness. showDetails and
 * validateAggregate build the same ViewCreationCommand, using the name text as constructor name,
 * name and label, and the definition field's text. The first shows the generated SQL in a dialog,
 * and the second executes the command and saves the schemas.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.TextDialogField;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ColumnStatus;
import com.obvelin.uml.database.ViewCreationCommand;
import org.eclipse.jface.layout.PixelConverter;
import com.obvelin.uml.database.FieldStatusUtil;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class DatabaseViewWizardPage extends DatabaseWizardPage {

  private DatabaseSchema schema;

  private Text nameText;

  private TextDialogField dialogField;

  public DatabaseViewWizardPage(Listener listener, DatabaseSchema cschema, String pageName) {
    super(listener, pageName);
    this.schema = cschema;
  }

  public void createControl(Composite parent) {
    initializeDialogUnits(parent);
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    // The name label and its text share one row, and the definition field spans both columns.
    layout.numColumns = 2;
    composite.setLayout(layout);
    PixelConverter lf = new PixelConverter(composite);
    Label namelabel = new Label(composite, SWT.NONE);
    namelabel.setText(Messages4.getString(105));
    nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    nameText.setLayoutData(gd);
    dialogField = new TextDialogField();
    dialogField.setLabelText(Messages4.getString(491));
    dialogField.createControls(composite, 2);
    // The width hint is nine average characters, converted to pixels with the composite's font.
    FieldStatusUtil.setWidthHint(dialogField.createTextControl(composite), lf.convertWidthInCharsToPixels(9));
    refresh();
    validatePage();
    // Messages from the first validation are cleared so the page opens without an error for the
    // empty name, while refresh has already marked it incomplete.
    setErrorMessage(null);
    setMessage(null);
    setControl(composite);
  }

  public void refresh() {
    setTitle(getName());
    setPageComplete(validatePage());
  }

  @Override
  public boolean validatePage() {
    setErrorMessage(null);
    setMessage(null);
    // Whitespace counts as empty: "  " trims to length 0 and fails. Before createControl, nameText
    // is null and the page is valid.
    if (nameText != null && (nameText.getText() == null || nameText.getText().trim().length() == 0)) {
      setMessage(null);
      setErrorMessage(Messages4.getString(1950));
      return false;
    }
    return true;
  }

  /**
   * Show details of creating view sql.
   */
  public void showDetails() {
    // Requires createControl first, since nameText and dialogField are dereferenced without a
    // check.
    ViewCreationCommand viewCreation = new ViewCreationCommand(schema, nameText.getText());
    viewCreation.setName(nameText.getText());
    viewCreation.setLabel(nameText.getText());
    viewCreation.setDefinition(dialogField.getText());
    String sql = ColumnSqlGenerator.generate(viewCreation.getStatements());
    DetailDialog detailDialog = new DetailDialog(getWizard().getContainer().getShell(), Messages4.getString(1228), sql != null ? sql : "");
    detailDialog.open();
  }

  public boolean validateAggregate() {
    ViewCreationCommand viewCreation = new ViewCreationCommand(schema, nameText.getText());
    viewCreation.setName(nameText.getText());
    viewCreation.setLabel(nameText.getText());
    viewCreation.setDefinition(dialogField.getText());
    ColumnStatus status = viewCreation.execute();
    // Severity 1 is logged and returns false without saving. Otherwise the status goes to warn,
    // and the result of saving every schema of the created element's connection is returned.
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
