/*
 * Property page for a database folder that hands content creation and OK handling to a
 * DatabaseFolderDelegatePropertyPage. The Default and Apply buttons are removed only when the
 * delegate reports itself initialized after building its controls.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.DatabaseFolderDelegatePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseFolderPropertyPage extends PropertyPage
{

  private DatabaseFolderDelegatePropertyPage delegatePage = new DatabaseFolderDelegatePropertyPage(
      this);

  @Override
  protected Control createContents(Composite parent)
  {
    // Sets up dialog-unit conversion from the parent's font before the delegate lays out its
    // controls.
    initializeDialogUnits(parent);

    Control control = this.delegatePage.createContents(parent);
    if (this.delegatePage.isInitialized())
    {
      noDefaultAndApplyButton();
    }
    return control;
  }

  @Override
  public boolean performOk()
  {
    // OK succeeds only when the delegate reports the page applicable.
    return this.delegatePage.isApplicable();
  }
}
