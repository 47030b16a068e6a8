/*
 * Property page for a foreign column whose controls, event handling and OK result all come from a
 * DatabaseForeignColumnDelegatePropertyPage. The page itself acts as the SWT Listener, so widgets
 * can report to it while the delegate handles every event. The Default and Apply buttons are
 * always removed before the delegate builds its contents.
 */
package com.obvelin.database.external;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.ui.property.page.DatabaseForeignColumnDelegatePropertyPage;
import com.obvelin.uml.database.Messages4;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseForeignColumnPropertyPage extends PropertyPage implements
    Listener
{
  private DatabaseForeignColumnDelegatePropertyPage delegatePage = new DatabaseForeignColumnDelegatePropertyPage(
      this);

  /**
   * Read from the Messages4 string table when the class loads.
   */
  public static final String ID = Messages4.getString(109);

  public DatabaseAbstractColumn getColumn()
  {
    return this.delegatePage.getColumn();
  }

  @Override
  public void handleEvent(Event event)
  {
    this.delegatePage.handleEvent(event);
  }

  @Override
  protected Control createContents(Composite parent)
  {
    initializeDialogUnits(parent);

    noDefaultAndApplyButton();
    return this.delegatePage.createContents(parent);
  }

  @Override
  public boolean performOk()
  {
    return this.delegatePage.performOk();
  }

  /**
   * Gives the delegate's validity directly, apart from PropertyPage's own isValid state.
   */
  public boolean isContentValid()
  {
    return this.delegatePage.isValid();
  }

}
