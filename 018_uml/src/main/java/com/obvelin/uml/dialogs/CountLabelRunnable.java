/*
 * Builds the count label text from the updater's filtered and unfiltered numbers, adds a second
 * message while computing, and writes it to the label.
 */
package com.obvelin.uml.dialogs;

class CountLabelRunnable implements Runnable {
	final CountLabelUpdater updater;

	CountLabelRunnable(CountLabelUpdater updater) {
		this.updater = updater;
	}
	public void run() {
		String txt = MessageBundle.getString(1636, (updater.filtered + ""), //$NON-NLS-1$
				(updater.unfiltered + "")); //$NON-NLS-1$
		if (updater.computing) {
			txt += " " + MessageBundle.getString(1637); //$NON-NLS-1$
		}
		// The label may already be disposed when this runs, and SWT rejects setting text on a
		// disposed widget.
		if (!updater.label.isDisposed()) {
			updater.label.setText(txt);
		}
	}
}
