package com.obvelin.uml.dialogs;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/**
 * Opens the link stored in the widget's data when the first mouse button is pressed and released
 * on it.
 */
class LinkClickListener extends MouseAdapter
{
  final LinkMessageDialog dialog;

  LinkClickListener(LinkMessageDialog dialog) {
    this.dialog = dialog;
  }

  public void mouseDown(MouseEvent e)
  {
    dialog.pressed = e.button == 1;
  }

  public void mouseUp(MouseEvent e)
  {
    boolean wasPressed = dialog.pressed;
    dialog.pressed = false;
    if (!wasPressed || e.button != 1)
    {
      return;
    }
    // Assumes the listener sits only on widgets from createLinkText, whose data is a String.
    String url = (String)((StyledText)e.widget).getData();
    dialog.openUrl(url);
  }
}
