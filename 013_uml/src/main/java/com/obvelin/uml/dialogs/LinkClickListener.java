package com.obvelin.uml.dialogs;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/**
 * Opens the link stored in the widget's data when any mouse button is released.
 */
class LinkClickListener extends MouseAdapter
{
  final LinkMessageDialog dialog;

  LinkClickListener(LinkMessageDialog dialog) {
    this.dialog = dialog;
  }

  public void mouseDown(MouseEvent e)
  {
    dialog.pressed = true;
  }

  public void mouseUp(MouseEvent e)
  {
    dialog.pressed = false;
    // Assumes the listener sits only on widgets from createLinkText, whose data is a String.
    String url = (String)((StyledText)e.widget).getData();
    dialog.openUrl(url);
  }
}
