/*
 * Model-change adapter that queues a ClassDiagramRefreshRunnable on the default SWT display for
 * every notification, whatever its feature or event type. The editor's property sheet is therefore
 * refreshed later on the UI thread, without blocking the notifier.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.emf.ClassDiagramEditor;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.swt.widgets.Display;

public class ClassDiagramAdapter extends ModelChangeAdapter {
	final ClassDiagramEditor editor;

	public ClassDiagramAdapter(ClassDiagramEditor classDiagramEditor,
			AdapterFactory adapterFactory) {
		super(adapterFactory);
		editor = classDiagramEditor;
	}

	public void notifyChanged(Object notifier, int feature, Object oldValue,
			Object newValue, Object position, int eventType) {
		Display.getDefault().asyncExec(new ClassDiagramRefreshRunnable(this));
	}
}
