/*
 * Borderless splash window showing the logo, plus either the license note or the license message.
 * open() pumps UI events itself until displayTime milliseconds pass or a click on the logo closes
 * it. After that, unless the license was accepted before, the bundle's license text is shown in a
 * blocking confirmation dialog. The text is taken from the locale's language folder first and the
 * bare file otherwise. Acceptance is stored in the plugin preferences, while declining or any
 * failure resets ClassifierHelper state and returns CANCEL.
 */
package com.obvelin.uml.diagram;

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
	/**
	 * Name of the bundle entry used as the fallback license text. It is also the file name inside
	 * the language folder.
	 */
	public static String LICENSE_FILE = "license.txt";

	private Image logoImage;

	/**
	 * Splash duration in milliseconds. It stays 0 unless set, so the loop in open() closes the
	 * splash on its first pass.
	 */
	private int displayTime;

	private final boolean showNote;

	public LicenseDialog() {
		this(false);
	}

	/**
	 * Creates the splash dialog.
	 * 
	 * @param showNote
	 *            whether the license note is shown
	 */
	public LicenseDialog(boolean showNote) {
		super(getParentShell());
		this.showNote = showNote;
		// Non-blocking: open() runs its own event loop instead of relying on the block-on-open
		// flag.
		setShellStyle(SWT.NONE);
		setBlockOnOpen(false);

		// Each dialog owns its image, which close() disposes.
		logoImage = UMLImages.LOGO.createImage();
	}

	public boolean close() {
		// The window closes first, then the splash is marked invisible and the logo image is
		// released.
		boolean isClosed = super.close();
		// Declare the Splash is not visible any more
		SplashStatus.setVisible(false);

		// Dispose logoimage
		logoImage.dispose();

		return isClosed;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	public Control createContents(Composite parent) {
		parent.setBackground(ColorProviderStrategy.BACKGROUND);

		Label splashLabel = new Label(parent, 8388608);
		splashLabel.setImage(logoImage);
		splashLabel.addMouseListener(new MouseListener() {
			/**
			 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
			 */
			public void mouseDoubleClick(MouseEvent event) {
			}

			/**
			 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
			 */
			public void mouseDown(MouseEvent event) {
			}

			/**
			 * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
			 */
			public void mouseUp(MouseEvent event) {
				// Releasing the mouse on the logo closes the splash early, which disposes the
				// shell and ends the loop in open().
				close();
			}
		});

		String licenseNote = LicenseManager.getLicenseNote(LicenseFeatures.PRODUCT);
		// The note appears only when asked for and available. Otherwise a centered license message
		// is added if one exists.
		if (showNote && licenseNote != null) {
			Composite noteComp = new Composite(parent, SWT.NONE);
			noteComp.setBackground(ColorProviderStrategy.BACKGROUND);
			GridLayout layout = new GridLayout();
			noteComp.setLayout(layout);

			Label noteLabel = new Label(noteComp, SWT.NONE);
			noteLabel.setAlignment(SWT.LEFT);
			noteLabel.setBackground(ColorProviderStrategy.BACKGROUND);
			noteLabel.setText(licenseNote);
			noteLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		} else {
			String licenseMessage = LicenseManager.getLicenseMessage(LicenseFeatures.PRODUCT);
			if (licenseMessage != null) {
				Label messageLabel = new Label(parent, SWT.NONE);
				messageLabel.setAlignment(SWT.CENTER);
				messageLabel.setBackground(ColorProviderStrategy.BACKGROUND);
				messageLabel.setText(licenseMessage);
			}
		}

		return splashLabel;
	}

	/**
	 * Opens this window, creating it first if it has not yet been created.
	 * 
	 * @return the return code
	 * @see #create
	 */
	public int open() {
		Shell shell = getShell();
		if (shell == null) {
			// create the window
			create();
			// get the new shell
			shell = getShell();
		}
		constrainShellSize();
		shell.open();

		// Deadline for the splash. For example, a displayTime of 2000 closes it about two seconds
		// after the shell opens.
		long time = System.currentTimeMillis() + displayTime;

		Display display;
		if (shell == null) {
			display = Display.getCurrent();
		} else {
			display = shell.getDisplay();
		}

		// Read the buffer until you arrive the displaytime
		while (shell != null && !shell.isDisposed()) {
			try {
				if (System.currentTimeMillis() < time) {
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

		// openLicenseDialog:
		Preferences preference = UMLPlugin.getDefault().getPluginPreferences();
		// After acceptance was stored once, later opens return at this point without the license
		// text.
		if (preference.getBoolean("UMLPreference.licenseAccepted")) {
			return getReturnCode();
		}

		ConfirmationDialog confirmationDialog = new ConfirmationDialog(getShell());
		confirmationDialog.setBlockOnOpen(true);
		// For a German locale "de/license.txt" is tried first and "license.txt" second. A missing
		// entry or unreadable stream ends in the catch below.
		URL url = UMLPlugin.getDefault().getBundle().getEntry(getLicensePath());
		if (url == null) {
			url = UMLPlugin.getDefault().getBundle().getEntry(LICENSE_FILE);
		}
		try {
			confirmationDialog.setContent(url.openStream());
			if (confirmationDialog.open() == OK) {
				preference.setValue("UMLPreference.licenseAccepted", true);
			} else {
				// Declining shows a notice, resets ClassifierHelper state and returns CANCEL. The
				// catch below does the same after an error message.
				MessageDialog.openInformation(getShell(), Messages.getMessage(424), Messages.getMessage(1376));
				ClassifierHelper.resetState();
				return CANCEL;
			}
		} catch (Exception e) {
			MessageDialog.openError(getShell(), Messages.getMessage(421), Messages.getMessage(1375));
			MessageDialog.openInformation(getShell(), Messages.getMessage(424), Messages.getMessage(1376));
			ClassifierHelper.resetState();
			return CANCEL;
		}
		return getReturnCode();
	}

	public String getLicensePath() {
		// Prefixes the default locale's language, so "fr" gives "fr/license.txt". An empty
		// language leaves the bare file name.
		String language = Locale.getDefault().getLanguage();
		String licensePath = LICENSE_FILE;
		if (language != null && language.length() > 0) {
			licensePath = new StringBuffer(String.valueOf(language)).append("/").append(licensePath).toString();
		}
		return licensePath;
	}

	/**
	 * Returns the current active shell.
	 * 
	 * @return the current active shell, or a new shell if none
	 */
	private static Shell getParentShell() {
		// Parents the dialog on the active shell if one exists, otherwise on a new shell.
		Display display = Display.getDefault();
		if (display != null && display.getActiveShell() != null) {
			return display.getActiveShell();
		}
		return new Shell();
	}

	public int getDisplayTime() {
		return displayTime;
	}

	public void setDisplayTime(int displayTime) {
		this.displayTime = displayTime;
	}

}
