/*
 * A MessageDialog whose message area shows the message text followed by two link texts, a web page
 * and a mailto address, each followed by text from Messages. The static show methods build it over
 * the active shell with a single OK button and open it. Each link is a read-only StyledText that
 * stores its target through setData. LinkClickListener and LinkCursorListener share the dialog's
 * pressed flag and hand cursor. A completed click calls openUrl, which opens the workbench
 * external browser.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.net.URL;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public class LinkMessageDialog extends MessageDialog
{
  static final String featuresUrl = "http://www.vendor.example/euml2/features.html";
  static final String purchaseEmail = "sales@vendor.example?subject=eUML Studio edition Purchase Order";

  public static void showErrorDialog(String title, String text)
  {
    showDialog(title, text, MessageDialog.ERROR);
  }

  public static void showInfoDialog(String title, String text)
  {
    showDialog(title, text, MessageDialog.INFORMATION);
  }

  public static void showWarningDialog(String title, String text)
  {
    showDialog(title, text, MessageDialog.WARNING);
  }

  private static void showDialog(String title, String text, int kind)
  {
    LinkMessageDialog d = new LinkMessageDialog(UMLPlugin.getActiveShell(), title, null, text, kind, new String[] { IDialogConstants.OK_LABEL }, 0);

    // createMessageArea reads the text field rather than the superclass message, and open() builds
    // that area, so text must be set before open().
    d.setText(text);
    d.open();
  }

  private LinkMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex)
  {
    super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
  }

  protected Control createMessageArea(Composite composite)
  {
    // The system cursor belongs to the display, so this dialog does not dispose it.
    handCursor = composite.getDisplay().getSystemCursor(SWT.CURSOR_HAND);

    GridLayout layout = new GridLayout();
    // The outer grid has two columns: the image label, then the inner composite.
    layout.numColumns = 2;
    composite.setLayout(layout);

    Image image = getImage();

    // When getImage returns null, no label is made and the inner composite takes the first cell.
    if (image != null) {
      imageLabel = new Label(composite, SWT.NULL);
      image.setBackground(imageLabel.getBackground());
      imageLabel.setImage(image);
      GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
      imageLabel.setLayoutData(gd);
    }

    Composite c = new Composite(composite, SWT.NONE);
    layout = new GridLayout();
    layout.numColumns = 2;
    c.setLayout(layout);

    StyledText messageText = createStyledText(c, text);
    GridData gd = new GridData();
    // The message spans both inner columns, so the four texts after it fill two rows: web link
    // then text, mail link then text.
    gd.horizontalSpan = 2;
    messageText.setLayoutData(gd);

    createLink(c, Messages.getString(1351), featuresUrl);

    createStyledText(c, Messages.getString(1352));

    createMailLink(c, Messages.getString(1351), purchaseEmail);
    this.createStyledText(c, Messages.getString(1353));

    return composite;
  }

  protected StyledText createStyledText(Composite pane, String message)
  {
    StyledText text = new StyledText(pane, SWT.MULTI | SWT.READ_ONLY);
    text.setText(message);
    text.setFont(pane.getFont());
    text.setBackground(pane.getBackground());

    return text;
  }

  protected StyledText createLink(Composite pane, String label, String url)
  {
    StyledText text = createLinkText(pane, label, url);
    text.setToolTipText(url);
    return text;

  }

  protected StyledText createMailLink(Composite pane, String label, String mailTo)
  {
    // The stored data has the "mailto:" prefix, while the tooltip shows the bare address.
    StyledText text = createLinkText(pane, label, "mailto:" + mailTo);
    text.setToolTipText(mailTo);
    return text;
  }

  private StyledText createLinkText(Composite pane, String label, String url)
  {
    StyledText text = new StyledText(pane, SWT.MULTI | SWT.READ_ONLY);
    // LinkClickListener reads this data back as the URL on mouse up.
    text.setData(url);
    text.setText(label);
    text.setFont(pane.getFont());
    text.setBackground(pane.getBackground());
    text.setForeground(JFaceColors.getHyperlinkText(text.getShell().getDisplay()));

    this.addLinkListeners(text);
    return text;
  }

  /**
   * mouseDown sets this only for button 1, and mouseUp clears it. It is shared by every link in
   * this dialog.
   */
  boolean pressed = false;
  Cursor handCursor;

  private void addLinkListeners(StyledText text)
  {
    text.addMouseListener(new LinkClickListener(this));

    text.addMouseMoveListener(new LinkCursorListener(this));
  }

  final void openUrl(String url)
  {
    String prefix = "file:";
    if (url.startsWith(prefix)) {
      url = url.substring(prefix.length());
      while (url.startsWith("/"))
        url = url.substring(1);
      url = prefix + "///" + url;
    }
    IWorkbenchBrowserSupport wbs = PlatformUI.getWorkbench().getBrowserSupport();

    try {
      // Any exception, whether a malformed URL or a browser failure, is logged and not shown to
      // the user.
      wbs.getExternalBrowser().openURL(new URL(encodeSpaces(url.toCharArray())));
    } catch (Exception ex) {
      Log.logException(ex);
    }
  }

  private String encodeSpaces(char chars[])
  {
    StringBuffer sb = new StringBuffer(chars.length);
    // Only spaces are encoded. Example: "a b" becomes "a%20b".
    for (int i = 0; i < chars.length; i++) {
      if (chars[i] == ' ')
        sb.append("%20");
      else {
        sb.append(chars[i]);
      }
    }

    return sb.toString();
  }

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  private String text;
}
