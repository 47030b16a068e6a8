package com.obvelin.uml.database;

import com.obvelin.database.ui.view.PasteAction;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Reads the clipboard inside a Runnable and returns the result through element 0 of a caller-owned
 * array.
 */
public class PasteResourcesRunnable implements Runnable {
	/**
	 * Holder that receives the resources read from the clipboard (element 0).
	 */
	private final IResource[][] results;

	final PasteAction action;

	public PasteResourcesRunnable(PasteAction action, IResource[][] results) {
		this.action=action;
		this.results=results;
	}

	public void run() {
		// Get the resources from the clipboard
		ResourceTransfer transfer = ResourceTransfer.getInstance();
		// Element 0 is null when the clipboard holds no resource transfer data.
		results[0] = (IResource[]) PasteAction.getClipboard(action).getContents(transfer);
	}
}
