/*
 * Property page for a foreign key whose content, modify events and OK check are all handed to a
 * DatabaseForeignDelegatePropertyPage. The page acts as the SWT Listener and forwards each event
 * to the delegate's onModify. The standard buttons are removed, and the delegate adds its own
 * details button instead.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.property.page.DatabaseForeignDelegatePropertyPage;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.dialogs.PropertyPage;

public class DatabaseForeignPropertyPage extends PropertyPage implements
    Listener
{
  private DatabaseForeignDelegatePropertyPage delegatePage = new DatabaseForeignDelegatePropertyPage(
      this);

  public void handleEvent(Event event)
  {
    this.delegatePage.onModify(event);
  }

  @Override
  protected Control createContents(Composite parent)
  {
    initializeDialogUnits(parent);
    noDefaultAndApplyButton();
    return this.delegatePage.createControl(parent);
  }

  @Override
  public boolean performOk()
  {
    // OK succeeds only when the delegate's schema validation passes.
    return this.delegatePage.validateSchema();
  }

  @Override
  protected void contributeButtons(Composite parent)
  {
    // Converts the standard button width from dialog units to pixels, which relies on
    // initializeDialogUnits having run in createContents.
    int buttonWidth = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);
    this.delegatePage.addDetailsButton(parent, buttonWidth);
  }

  public boolean isContentValid()
  {
    return this.delegatePage.isValid();
  }

}
