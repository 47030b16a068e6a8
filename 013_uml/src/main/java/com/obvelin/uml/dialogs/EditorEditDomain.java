package com.obvelin.uml.dialogs;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

/**
 * Edit domain for an editor part.
 * 
 */
public class EditorEditDomain extends DefaultEditDomain {

	public EditorEditDomain(IEditorPart part) {
		// The domain is bound to the given editor part.
		super(part);
	}
}
