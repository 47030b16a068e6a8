/*
 * Runs the model search for ElementSelectionDialog, filling the list that the dialog passed in
 * with entries for the dialog's provider and kind, and reporting progress through the monitor. A
 * cancel is turned into InterruptedException, which the dialog treats as a cancel.
 */
package com.obvelin.uml.dialogs;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Performs the model search and reports search progress.
 */
class ElementLoader implements IRunnableWithProgress {

	final ElementSelectionDialog dialog;

	private final ArrayList elements;

	/**
	 * @param elements
	 */
	ElementLoader(ElementSelectionDialog dialog, ArrayList elements) {
		this.dialog = dialog;
		this.elements = elements;
	}

	/*
	 * @see IRunnableWithProgress#run(IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		EntryIndex.collectEntries(dialog.elementProvider, dialog.kind, monitor,
				elements);

		// Checked only after collection returns, so a cancel is reported here and not part-way
		// through; open then returns CANCEL_ID.
		if (monitor.isCanceled()) {
			throw new InterruptedException();
		}
	}
}
