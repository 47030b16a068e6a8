/*
 * Serves as the property source provider for ClassDiagramEditor's property sheet and refreshes
 * that sheet on each model notification.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.ModelContentProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.swt.widgets.Display;

public final class PropertySourceAdapter extends ModelContentProvider {

	public final ClassDiagramEditor editor;

	public PropertySourceAdapter(ClassDiagramEditor editor2, AdapterFactory adapterFactory) {
		super(adapterFactory);
		editor = editor2;
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ModelContentProvider#notifyChanged(java.lang.Object, int, java.lang.Object, java.lang.Object, java.lang.Object, int)
	 */
	public void notifyChanged(Object notifier, int featureId1, Object feature,
			Object oldValue, Object newValue, int index) {
		// The refresh is posted to the UI thread because notifications can arrive on any thread.
		// It reads the editor's propertySheetPage, which getPropertySheetPage assigns before
		// creating this adapter.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				editor.propertySheetPage.refresh();
			}
		});
	}

	public static ClassDiagramEditor getEditor(PropertySourceAdapter adapter) {
		return adapter.editor;
	}
}
