/*
 * Shows a trimless splash image with either a license note or a license message beneath it, and
 * closes on a click or after a timeout. open runs its own event loop until the deadline passes or
 * the shell is disposed. If the license-accepted preference is not yet set, it then opens a
 * blocking license dialog loaded from a bundle entry. Accepting stores the preference; declining
 * or any error resets the project model and returns 1. close clears LicenseDialogLauncher's shown
 * flag and disposes the image created in the constructor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.diagram.ColorPalette;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.obf.DiagramKind;

import java.net.URL;
import java.util.Locale;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class LicenseDialog extends Dialog {

	/** The file name used for the license. */
	static String licenseFileName = "license.txt"; //$NON-NLS-1$

	// The image shown in the dialog.
	private Image licenseImage;

	// The delay in milliseconds after which the dialog will be closed.
	private int timeout;

	public LicenseDialog() {
		this(false);
	}

	// Whether the license note is shown instead of the license message
	private final boolean showNote;

	/**
	 * Uses the active shell as parent, or a new one if there is none. SWT.NONE replaces the
	 * default shell style, so the shell has no title bar or trim.
	 */
	public LicenseDialog(boolean showNote) {
		super(getDefaultShell());
		this.showNote = showNote;
		setShellStyle(SWT.NONE);
		setBlockOnOpen(false);
		// The dialog owns this image and disposes it in close.
		licenseImage = Images.SPLASH.createImage();
	}

	@Override
	public boolean close() {
		boolean isClosed = super.close();
		LicenseDialogLauncher.setShown(false);
		licenseImage.dispose();
		return isClosed;
	}

	protected Control createContents(Composite parent) {
		parent.setBackground(ColorPalette.WHITE);
		final Label label = new Label(parent, 8388608);
		label.setImage(licenseImage);
		label.addMouseListener(new LicenseCloseListener(this));
		String note = LicenseManager.getLicenseNote(DiagramKind.instance);
		// The note is used only when requested and available. If showNote is set but there is no
		// note, the message is shown instead, if there is one.
		if (showNote && note != null) {
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setBackground(ColorPalette.WHITE);
			composite.setLayout(new GridLayout());
			Label noteLabel = new Label(composite, SWT.NONE);
			noteLabel.setAlignment(SWT.LEFT);
			noteLabel.setBackground(ColorPalette.WHITE);
			noteLabel.setText(note);
			noteLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		} else {
			String message = LicenseManager.getLicenseMessage(DiagramKind.instance);
			if (message != null) {
				Label messageLabel = new Label(parent, SWT.NONE);
				messageLabel.setAlignment(SWT.CENTER);
				messageLabel.setBackground(ColorPalette.WHITE);
				messageLabel.setText(message);
			}
		}
		// The image label is returned as the contents control.
		return label;
	}

	@Override
	public int open() {
		// Creates the shell
		Shell shell = getShell();
		if (shell == null) {
			create();
			shell = getShell();
		}

		// Shows the shell
		constrainShellSize();
		shell.open();

		// With the default timeout of 0, the deadline is already reached on the first pass, so the
		// dialog closes at once.
		long expireTime = System.currentTimeMillis() + timeout;

		Display display = shell == null ? Display.getCurrent() : shell
				.getDisplay();
		// Dispatches events until the deadline and then closes. A click that closes the dialog
		// earlier disposes the shell and ends the loop. Errors thrown while dispatching are
		// printed and the loop continues.
		while (shell != null && !shell.isDisposed()) {
			try {
				if (System.currentTimeMillis() < expireTime) {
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
		Preferences prefs = UMLPlugin.getDefault().getPluginPreferences();
		boolean accept = prefs
				.getBoolean("UMLPreference.licenseAccepted"); //$NON-NLS-1$
		// After the preference is stored as true, this step is skipped on every later call.
		if (!accept) {
			com.obvelin.uml.diagram.SiteLicenseDialog licenseDialog = new com.obvelin.uml.diagram.SiteLicenseDialog(
					getShell());
			licenseDialog.setBlockOnOpen(true);
			// Looks first for the license in the default locale's language folder, then falls back
			// to the root-level file.
			URL url = UMLPlugin.getDefault().getBundle().getEntry(
					getLicenseResourcePath());
			if (url == null) {
				url = UMLPlugin.getDefault().getBundle().getEntry(licenseFileName);
			}
			try {
				licenseDialog.setLicense(url.openStream());
				// Return code 0 is the JFace OK code, meaning the user accepted.
				if (licenseDialog.open() == 0) {
					prefs.setValue("UMLPreference.licenseAccepted", true); //$NON-NLS-1$
					return getReturnCode();
				}
			} catch (Exception e) {
				// Any exception while opening the stream or the dialog lands here, including the
				// NullPointerException from a missing entry. After the error, control falls
				// through to the decline path.
				MessageDialog.openError(getShell(), Messages.getString(421),
						Messages.getString(1375));
			}
			MessageDialog.openInformation(getShell(), Messages.getString(424),
					Messages.getString(1376));
			// Declined or failed: the project model is reset and 1 is returned instead of the
			// dialog's own return code.
			ProjectModelFacade.reset();
			return 1;
		}
		return getReturnCode();
	}

	/**
	 * Builds "<language>/license.txt" from the default locale: a German locale gives
	 * "de/license.txt", and an empty language gives plain "license.txt".
	 */
	protected String getLicenseResourcePath() {
		String language = Locale.getDefault().getLanguage();
		String path = licenseFileName;
		if (language != null && language.length() > 0) {
			path = language + "/" + path; //$NON-NLS-1$
		}
		return path;
	}

	private static Shell getDefaultShell() {
		Display parent = Display.getDefault();
		if (parent != null && parent.getActiveShell() != null) {
			return parent.getActiveShell();
		} else {
			return new Shell();
		}
	}

	/**
	 * Returns the timeout.
	 * 
	 * @return int
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Sets the timeout.
	 * 
	 * @param timeout
	 *            The timeout to set
	 */
	public void setTimeout(int timeout) {
		// open reads this once to fix its deadline, so changes after opening have no effect.
		this.timeout = timeout;
	}
}
