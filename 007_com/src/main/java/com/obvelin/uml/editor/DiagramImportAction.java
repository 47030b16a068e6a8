/*
 * Concrete import action that only assigns its fixed action id, inheriting everything else.
 */
package com.obvelin.uml.editor;

import org.eclipse.ui.IWorkbenchPage;

public class DiagramImportAction extends AbstractElementImportAction {
	public static final String actionId = "DiagramImportAction"; //$NON-NLS-1$

	public DiagramImportAction(IWorkbenchPage page) {
		super(page);
		setId(actionId);
	}

}
