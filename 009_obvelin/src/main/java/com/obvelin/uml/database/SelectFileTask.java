package com.obvelin.uml.database;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * PRIVATE: Helper class selecting and revealing a file in a workbench part
 */
class SelectFileTask implements Runnable {

	private final IFile file;
	private final IWorkbenchPart part;

	SelectFileTask(IFile file, IWorkbenchPart part) {
		super();
		this.file = file;
		this.part = part;
	}

	/**
	 * The part must implement ISetSelectionTarget, or the cast throws ClassCastException. The file
	 * becomes the only selected element.
	 */
	public void run() {
		StructuredSelection selection = new StructuredSelection(file);
		((ISetSelectionTarget) part).selectReveal(selection);
	}

}
