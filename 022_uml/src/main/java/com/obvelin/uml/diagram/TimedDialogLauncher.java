/*
 * Opens a license dialog with a timeout, five seconds for both public constructors, and records in
 * a static flag shared by all instances that a dialog was opened.
 */
package com.obvelin.uml.diagram;

public class TimedDialogLauncher {
    public static boolean opened = false;
    private int timeoutMillis;
    private final boolean modal;

    public TimedDialogLauncher() {
        this(5, false);
    }

    public TimedDialogLauncher(boolean modal) {
        this(5, modal);
    }

    private TimedDialogLauncher(int timeoutSecond, boolean modal) {
        this.modal = modal;
        timeoutMillis = timeoutSecond * 1000;
    }

    public void open() {
        LicenseDialog dialog = new LicenseDialog(modal);
        dialog.setTimeout(timeoutMillis);
        // The flag is set before open is called, and only setOpened clears it.
        opened = true;
        dialog.open();
    }

    public static boolean isOpened() {
        return opened;
    }

    public static void setOpened(boolean b) {
        opened = b;
    }
}
