/*
 * Sets the dialog's hand cursor on a link text whenever the mouse moves over it. createMessageArea
 * assigns the cursor before any link listeners exist.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;

class LinkCursorListener implements MouseMoveListener
{
  final LinkMessageDialog dialog;

  LinkCursorListener(LinkMessageDialog dialog) {
    this.dialog = dialog;
  }

  public void mouseMove(MouseEvent e)
  {
    StyledText text = (StyledText)e.widget;
    text.setCursor(dialog.handCursor);
  }
}
