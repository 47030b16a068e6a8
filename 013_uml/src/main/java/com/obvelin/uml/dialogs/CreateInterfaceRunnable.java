/*
 * Deferred step queued by createInterfaceAt with Display.asyncExec: places the interface the
 * dialog created at the stored control point, then calls updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.graphics.Point;

class CreateInterfaceRunnable implements Runnable {

	final ClassDiagramContextMenu editor;
	private final ClassCreationDialog wizard;
	private final Point location;

	CreateInterfaceRunnable(ClassDiagramContextMenu editor, ClassCreationDialog wizard, Point location) {
		this.editor = editor;
		this.wizard = wizard;
		this.location = location;
	}

	public void run() {
		editor.addClassifier(wizard, location);
		editor.updateState();
	}

}
