/*
 * Turns each Java model change into a refresh of the editor's diagram, queued with asyncExec on
 * the default display, but only while the auto-refresh preference is on and a display exists.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.swt.widgets.Display;

/**
 * We propagate to the editModel.
 * 
 */
public class ElementChangeListener implements IElementChangedListener {
	final UmlDiagramEditor editor;

	public ElementChangeListener(UmlDiagramEditor editor) {
		this.editor = editor;
	}

	/**
	 * This method is called by java model.
	 */
	public void elementChanged(ElementChangedEvent event) {
		if (UMLPreferences.isAutoRefresh() && (Display.getDefault() != null)) {
			Display.getDefault().asyncExec(new RefreshRunnable(this));
		}
	}
}
