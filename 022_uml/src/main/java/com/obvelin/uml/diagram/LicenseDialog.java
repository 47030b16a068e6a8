/*
 * Shows a borderless banner dialog with a license message or note and keeps it open for a set
 * timeout using its own event loop. If the plugin preferences do not yet record acceptance, it
 * then shows the site license text in a blocking dialog. The constructor creates the banner image,
 * and close disposes it and resets the TimedDialogLauncher opened state. Accepting stores the
 * preference, so later opens skip that step; declining or failing resets ProjectModelFacade and
 * returns CANCEL.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;

import java.net.URL;
import java.util.Locale;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class LicenseDialog extends Dialog {

	// license file, under 'root' directory.
	public static String licenseFile = "license.txt";

	/**
	 * Image owned by this dialog: created in the constructor and disposed in close.
	 */
	private Image banner;

	/**
	 * Milliseconds the banner stays open; it starts at zero, so unless setTimeout is called first,
	 * the loop in open closes the dialog on its first pass.
	 */
	private int timeout;

	private final boolean showNote;

	/**
	 * Constructor to create a dialog banner from a resource
	 */
	public LicenseDialog() {
		this(false);
	}

	/**
	 * Constructor to create a dialog banner from a resource
	 */
	public LicenseDialog(boolean showNote) {
		super(findActiveShell());

		this.showNote = showNote;

		// With no trim the shell has no title bar or close button, so only a banner click or the
		// timeout closes it.
		setShellStyle(SWT.NONE);

		setBlockOnOpen(false);

		banner = DiagramImages.welcomeImage.createImage();
	}

	@Override
	public boolean close() {
		boolean close = super.close();
		TimedDialogLauncher.setOpened(false);
		banner.dispose();
		return close;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	public Control createContents(Composite parent) {
		parent.setBackground(ColorPalette.WHITE);

		// Configure the logo label
		Label banner = new Label(parent, SWT.FLAT);
		banner.setImage(this.banner);
		// Releasing the mouse on the banner closes the dialog before the timeout.
		banner.addMouseListener(new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {
			}

			public void mouseUp(MouseEvent e) {
				LicenseDialog.this.close();
			}
		});

		String ticketNote = LicenseManager.getLicenseNote(DiagramKind.instance);

		// The note replaces the license message only when it is requested and available; otherwise
		// the message, if any, is shown centered.
		if (showNote && ticketNote != null) {
			Composite composite = new Composite(parent, 0);
			composite.setBackground(ColorPalette.WHITE);
			GridLayout newLayout = new GridLayout();
			composite.setLayout(newLayout);

			Label messageLabel = new Label(composite, SWT.NONE);
			messageLabel.setAlignment(SWT.LEFT);
			messageLabel.setBackground(ColorPalette.WHITE);
			messageLabel.setText(ticketNote);
			messageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		} else {
			String message = LicenseManager.getLicenseMessage(DiagramKind.instance);
			if (message != null) {
				Label messageLabel = new Label(parent, SWT.NONE);
				messageLabel.setAlignment(SWT.CENTER);
				messageLabel.setBackground(ColorPalette.WHITE);
				messageLabel.setText(message);
			}
		}
		return banner;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Window#open()
	 */
	@Override
	public int open() {
		Shell shell = getShell();
		if (shell == null) {
			// create the window
			create();
			shell = getShell();
		}
		constrainShellSize();
		shell.open();

		// The expiry is fixed once the shell is open; each pass either dispatches one pending
		// event, sleeping when none is waiting, or closes the dialog once that time has passed.
		long expiryTime = System.currentTimeMillis() + timeout;

		Display display;
		if (shell == null) {
			display = Display.getCurrent();
		} else {
			display = shell.getDisplay();
		}

		while (shell != null && !shell.isDisposed()) {
			// Anything thrown while dispatching is printed and the loop keeps running, so one
			// failing listener does not end the banner early.
			try {
				if (System.currentTimeMillis() < expiryTime) {
					if (!display.readAndDispatch()) {
						display.sleep();
					}
				} else {
					close();
					break;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		display.update();

		// Dialog has ended, check if we've shown the site license yet
		Preferences preferences = UMLPlugin.getDefault().getPluginPreferences();

		boolean licenseAccepted = preferences.getBoolean("UMLPreference.licenseAccepted");

		if (!licenseAccepted) {
			// Display the site license
			SiteLicenseDialog siteLicenseDialog = new SiteLicenseDialog(getShell());
			siteLicenseDialog.setBlockOnOpen(true);
			// With default locale language "de", for example, the entry "de/license.txt" is tried
			// first, then plain "license.txt".
			URL licensePath = UMLPlugin.getDefault().getBundle().getEntry(getLocalizedLicensePath());
			if (licensePath == null) {
				licensePath = UMLPlugin.getDefault().getBundle().getEntry(licenseFile);
			}
			try {
				siteLicenseDialog.setLicense(licensePath.openStream());
				// Only OK records acceptance and returns the banner's own return code; a cancel
				// falls through to the information message and reset below.
				int returnCode = siteLicenseDialog.open();
				if (returnCode == Dialog.OK) {
					preferences.setValue("UMLPreference.licenseAccepted", true);
					return getReturnCode();
				}
			} catch (Exception e) {
				// Any failure opening or reading the license, including neither bundle entry being
				// found, shows this error and then also the information message and reset below.
				MessageDialog.openError(getShell(), Messages.getMessage(421), Messages.getMessage(1375));
			}
			MessageDialog.openInformation(getShell(), Messages.getMessage(424), Messages.getMessage(1376));
			ProjectModelFacade.reset();
			return Dialog.CANCEL;
		}

		return getReturnCode();
	}

	/**
	 * Returns the path in the plugin to the license file, prefixed with the
	 * default locale's language when one is set.
	 */
	public String getLocalizedLicensePath() {
		// An empty language leaves the path as licenseFile unchanged.
		String language = Locale.getDefault().getLanguage();
		String location = licenseFile;
		if (language != null && language.length() > 0) {
			location = language + "/" + location; //$NON-NLS-1$
		}
		return location;
	}

	/**
	 * Finds the active Shell of the default display
	 * 
	 * @return the active Shell, or a new Shell if there is none
	 */
	private static Shell findActiveShell() {
		Display display = Display.getDefault();
		if (display != null && display.getActiveShell() != null) {
			return display.getActiveShell();
		}
		// When no shell is active, the dialog is parented to a newly created shell.
		return new Shell();
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

}
