package com.obvelin.uml.dialogs;

/**
 * Opens the license splash and records in a static flag that one is showing; LicenseDialog.close
 * clears the flag.
 */
public class LicenseDialogLauncher {

	protected static boolean shown = false;

	private int delayMillis;

	// Whether the license note is shown instead of the license message
	private final boolean showNote;

	public LicenseDialogLauncher() {
		// The default delay is 5 seconds, which gives a 5000 ms timeout.
		this(5, false);
	}

	public LicenseDialogLauncher(boolean showNote) {
		this(5, showNote);
	}

	private LicenseDialogLauncher(int delayInSeconds, boolean showNote) {
		this.showNote = showNote;
		this.delayMillis = delayInSeconds * 1000;
	}

	public void show() {
		LicenseDialog licenseDialog = new LicenseDialog(showNote);
		licenseDialog.setTimeout(delayMillis);
		// Set before open, because open runs the event loop until close has already reset the
		// flag.
		shown = true;
		licenseDialog.open();
	}

	/**
	 * @return Returns the shown.
	 */
	public static boolean isShown() {
		return shown;
	}

	/**
	 * @param shown
	 *          The shown to set.
	 */
	public static void setShown(boolean shown) {
		LicenseDialogLauncher.shown = shown;
	}

}
