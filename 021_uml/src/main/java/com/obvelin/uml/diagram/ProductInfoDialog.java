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
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/**
 * Message dialog whose message area shows the message text, then a link to the features page and a
 * mail link, each followed by fixed text from Messages.
 */
public class ProductInfoDialog extends MessageDialog
{
	public static final String featuresUrl = "http://www.vendor.example/euml2/features.html";
	public static final String purchaseEmail = "sales@vendor.example?subject=eUML Studio edition Purchase Order";
	private String message;
	private boolean linkPressed = false;
	private Cursor handCursor;
	
	public static void showInfo(String pageTitle, String featuresMsg) 
	{
		showDialog(pageTitle, featuresMsg, MessageDialog.INFORMATION);
	}
	public static void showWarning(String pageTitle, String featuresMsg) 
	{
		showDialog(pageTitle, featuresMsg, MessageDialog.WARNING);
	}
	public static void showError(String pageTitle, String featuresMsg) 
	{
		showDialog(pageTitle, featuresMsg, MessageDialog.ERROR);
	}

	/**
	 * Opens a modal dialog parented on the active shell, with a single OK button that is also the
	 * default (index 0).
	 */
	private static void showDialog(String pageTitle, String featuresMsg, int type)
	{
		String[] buttonLabels = new String[1];
		buttonLabels[0] = IDialogConstants.OK_LABEL;
		ProductInfoDialog dialog = new ProductInfoDialog(UMLPlugin.getActiveShell(),
				pageTitle, null, featuresMsg, type, buttonLabels, 0);
		// This must happen before open(), because open() builds the contents and createMessageArea
		// reads this field rather than the superclass message. A null message would reach
		// StyledText.setText, which rejects null.
		dialog.setMessage(featuresMsg);
		dialog.open();
	}

	private ProductInfoDialog(Shell parentShell, String dialogTitle,
			Image dialogTitleImage, String dialogMessage, int dialogImageType,
			String[] dialogButtonLabels, int defaultIndex)
	{
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
				dialogImageType, dialogButtonLabels, defaultIndex);
	}

	@Override
	public Control createMessageArea(Composite parent)
	{
		handCursor = parent.getDisplay().getSystemCursor(SWT.CURSOR_HAND);
		
		// create a composite for the dialog area
		GridLayout layout = new GridLayout();
		// Outer grid: the image label in the first column and the text composite in the second.
		layout.numColumns = 2;
		parent.setLayout(layout);
		
		
		// if the message dialog has an image, use this image
		Image image = getImage();
		if (image != null)
		{
			imageLabel = new Label(parent, SWT.NULL);
			image.setBackground(imageLabel.getBackground());
			imageLabel.setImage(image);
			GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);

			imageLabel.setLayoutData(gd);
		}

		// Inner two-column grid. The message spans both columns, then each link sits beside its
		// trailing text: link 1351 with text 1352, and mail link 1351 with text 1353.
		Composite text = new Composite(parent, SWT.NONE);
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 2;
		text.setLayout(layout1);

		// create text and links
		StyledText s = createText(text, message);
		GridData gridData3 = new GridData();
		gridData3.horizontalSpan = 2;
		s.setLayoutData(gridData3);
		createLink(text, Messages.getString(1351), featuresUrl);
		createText(text, Messages.getString(1352));
		createMailLink(text, Messages.getString(1351), purchaseEmail);
		createText(text, Messages.getString(1353));

		return parent;
	}

	/**
	 * Creates plain text for a message or description.
	 */
	public StyledText createText(Composite parent, String text)
	{
		StyledText styledText = new StyledText(parent, SWT.MULTI | SWT.READ_ONLY);
		styledText.setText(text);
		styledText.setFont(parent.getFont());
		styledText.setBackground(parent.getBackground());
		return styledText;
	}

	/**
	 * Creates an HTTP link.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param text
	 *            the link text
	 * @param url
	 *            the link url, also used as tool tip
	 */
	public StyledText createLink(Composite parent, String text, String url)
	{
		StyledText link = createLinkText(parent, text, url);
		link.setToolTipText(url);
		return link;
	}

	/**
	 * Creates a mail link.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param text
	 *            the link text
	 * @param url
	 *            the mail address, also used as tool tip
	 */
	public StyledText createMailLink(Composite parent, String text, String url)
	{
		// The mailto: prefix is kept only in the widget data, so openUrl gets a full mail URL
		// while the tool tip shows the bare address.
		StyledText link = createLinkText(parent, text, "mailto:" + url);
		link.setToolTipText(url);
		return link;
	}

	private StyledText createLinkText(Composite parent, String text, String url)
	{
		StyledText link = new StyledText(parent, SWT.MULTI | SWT.READ_ONLY);
		// The target is stored on the widget itself, so one listener can read back the right URL
		// for whichever link fired.
		link.setData(url);
		link.setText(text);
		link.setFont(parent.getFont());

		link.setBackground(parent.getBackground());
		link.setForeground(JFaceColors.getHyperlinkText(link.getShell()
				.getDisplay()));
		addLinkListeners(link);

		return link;
	}

	private void addLinkListeners(StyledText link)
	{
		
		// The URL opens on a first-button mouse up that follows a press on the link.
		MouseAdapter mouseAdapter = new MouseAdapter()
		{
			public void mouseDown(MouseEvent e)
			{
				linkPressed = e.button == 1;
			}
			public void mouseUp(MouseEvent e)
			{
				boolean pressed = linkPressed;
				linkPressed = false;
				if (!pressed || e.button != 1)
				{
					return;
				}
				StyledText link = (StyledText) e.widget;
				openUrl((String) link.getData());
			}
		};
		link.addMouseListener(mouseAdapter);
		link.addMouseMoveListener(new MouseMoveListener()
		{
			public void mouseMove(MouseEvent e)
			{
				StyledText link = (StyledText) e.widget;
				// Uses the cursor created at the start of createMessageArea, so links must only be
				// created after that point.
				link.setCursor(handCursor);
			}
		});
	}

	/**
	 * Opens the referenced URL in an external browser.
	 * 
	 * @param urlString
	 *            the http URL string.
	 */
	private void openUrl(String urlString)
	{
		if (urlString.startsWith("file:"))
		{
			String urlPath = urlString.substring(5);
			while (urlPath.startsWith("/"))
			{
				urlPath = urlPath.substring(1);
			}
			urlString = "file:///" + urlPath;
		}
		IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench()
				.getBrowserSupport();
		try
		{
			// Spaces are encoded before the URL is built. A malformed URL or a browser failure is
			// only logged, and the dialog stays open.
			browserSupport.getExternalBrowser().openURL(
					new URL(encodeSpaces(urlString.toCharArray())));
		}
		catch (Exception e)
		{
			PluginLog.logException(e);
		}
	}

	// encodes spaces as %20
	private String encodeSpaces(char[] url)
	{
		StringBuffer buffer = new StringBuffer(url.length);
		for (int i = 0; i < url.length; i++)
		{
			if (url[i] == ' ')
			{
				buffer.append("%20");
			}
			else
			{
				buffer.append(url[i]);
			}
		}
		return buffer.toString();
	}
	public String getMessage()
	{
		return message;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
}
