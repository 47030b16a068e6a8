package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.net.URL;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/**
 * Message dialog that shows its text above clickable links, which open in the external browser or
 * mail client.
 */
public class LinkMessageDialog extends MessageDialog {
	public final static String FEATURES_URL = "http://www.vendor.example/euml2/features.html";

	public final static String PURCHASE_MAILTO = "sales@vendor.example?subject=eUML Studio edition Purchase Order";

	private String message;

	private boolean linkPressed = false;

	private Cursor handCursor;

	/**
	 * Opens an information message dialog.
	 */
	public static void showInfo(String title, String message) {
		show(title, message, MessageDialog.INFORMATION);
	}

	/**
	 * Opens a warning message dialog.
	 */
	public static void showWarning(String title, String message) {
		show(title, message, MessageDialog.WARNING);
	}

	/**
	 * Opens an error message dialog.
	 */
	public static void showError(String title, String message) {
		show(title, message, MessageDialog.ERROR);
	}

	private static void show(String title, String message, int dialogImageType) {
		// The message is also kept in this class's own field, because createMessageArea reads that
		// field and not the superclass copy.
		LinkMessageDialog dialog = new LinkMessageDialog(UMLPlugin.getActiveShell(), title, null, message,
				dialogImageType, new String[] { IDialogConstants.OK_LABEL }, 0);
		dialog.setMessage(message);
		dialog.open();
	}

	/**
	 * Creates a link message dialog with OK button.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param dialogTitle
	 *            the dialog title, or <code>null</code> if none
	 * @param dialogTitleImage
	 *            the dialog title image, or <code>null</code> if none
	 * @param dialogMessage
	 *            the dialog message
	 * @param dialogImageType
	 *            one of the following values:
	 *            <ul>
	 *            <li><code>MessageDialog.NONE</code> for a dialog with no
	 *            image</li>
	 *            <li><code>MessageDialog.ERROR</code> for a dialog with an
	 *            error image</li>
	 *            <li><code>MessageDialog.INFORMATION</code> for a dialog with
	 *            an information image</li>
	 *            <li><code>MessageDialog.QUESTION </code> for a dialog with a
	 *            question image</li>
	 *            <li><code>MessageDialog.WARNING</code> for a dialog with a
	 *            warning image</li>
	 *            </ul>
	 * @param dialogButtonLabels
	 *            an array of labels for the buttons
	 * @param defaultIndex
	 *            the index in the button label array of the default button
	 */

	private LinkMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage,
			String dialogMessage, int dialogImageType, String[] dialogButtonLabels,
			int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType,
				dialogButtonLabels, defaultIndex);
	}

	public Control createMessageArea(Composite composite) {
		// Created for each message area and used as the hover cursor over links.
		handCursor = composite.getDisplay().getSystemCursor(SWT.CURSOR_HAND);

		GridLayout layout = new GridLayout();
		// Two columns: the image, if any, then the message composite.
		layout.numColumns = 2;
		composite.setLayout(layout);
		Image image = getImage();
		if (image != null) {
			imageLabel = new Label(composite, SWT.NULL);
			image.setBackground(imageLabel.getBackground());
			imageLabel.setImage(image);
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
			imageLabel.setLayoutData(gridData);
		}

		Composite messageComp = new Composite(composite, SWT.NONE);
		GridLayout messageCompLayout = new GridLayout();
		// The message spans both columns, then the link and text widgets fill rows in pairs: link
		// and text, then mail link and text.
		messageCompLayout.numColumns = 2;
		messageComp.setLayout(messageCompLayout);

		StyledText messageLabel = createText(messageComp, message);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		messageLabel.setLayoutData(gd);

		createLink(messageComp, Messages.getMessage(1351), FEATURES_URL);

		createText(messageComp, Messages.getMessage(1352));

		createMailLink(messageComp, Messages.getMessage(1351), PURCHASE_MAILTO);

		createText(messageComp, Messages.getMessage(1353));
		return composite;

	}

	public StyledText createText(Composite parent, String text) {
		StyledText styledText = new StyledText(parent, SWT.MULTI | SWT.READ_ONLY);
		styledText.setText(text);
		styledText.setFont(parent.getFont());
		styledText.setBackground(parent.getBackground());
		return styledText;
	}

	public StyledText createLink(Composite parent, String text, String url) {
		StyledText createLink = createStyledLink(parent, text, url);
		createLink.setToolTipText(url);
		return createLink;
	}

	public StyledText createMailLink(Composite parent, String text, String mailTo) {
		StyledText createLink = createStyledLink(parent, text, "mailto:" + mailTo);
		createLink.setToolTipText(mailTo);
		return createLink;
	}

	private StyledText createStyledLink(Composite parent, String text, String url) {
		StyledText styledText = new StyledText(parent, SWT.MULTI | SWT.READ_ONLY);
		// The target URL is stored as widget data, and mouseUp reads it back from the event
		// widget.
		styledText.setData(url);
		styledText.setText(text);
		styledText.setFont(parent.getFont());
		styledText.setBackground(parent.getBackground());
		styledText.setForeground(JFaceColors.getHyperlinkText(styledText.getShell().getDisplay()));
		addLinkListeners(styledText);
		return styledText;
	}

	private void addLinkListeners(StyledText styledText) {
		styledText.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent event) {
				linkPressed = event.button == 1;
			}

			// The link opens only on a first-button mouse-up that follows a press on it.
			public void mouseUp(MouseEvent event) {
				boolean pressed = linkPressed;
				linkPressed = false;
				if (!pressed || event.button != 1) {
					return;
				}
				StyledText styledText = (StyledText) event.widget;
				openLink((String) styledText.getData());
			}
		});

		styledText.addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent event) {
				StyledText styledText = (StyledText) event.widget;
				styledText.setCursor(handCursor);
			}
		});
	}

	private void openLink(String url) {
		if (url.startsWith("file:")) {
			String locURL = url.substring(5);
			while (locURL.startsWith("/")) {
				locURL = locURL.substring(1);
			}
			url = "file:///" + locURL;
		}
		IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();

		try {
			IWebBrowser browser = browserSupport.getExternalBrowser();
			// A malformed URL or a browser failure is only logged, and the user sees no message.
			browser.openURL(new URL(encodeSpaces(url.toCharArray())));
		} catch (Exception e) {
			PluginLog.logException(e);
		}
	}

	/**
	 * URL-encodes spaces.
	 */
	private String encodeSpaces(char[] chars) {
		// Only spaces are encoded; every other character is copied unchanged.
		StringBuffer s = new StringBuffer(chars.length);
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ') {
				s.append("%20");
			} else {
				s.append(chars[i]);
			}
		}
		return s.toString();
	}

	public String getMessage() {
		return message;
	}

	/**
	 * 
	 * Sets the message.
	 * 
	 * @param message
	 *            The message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
