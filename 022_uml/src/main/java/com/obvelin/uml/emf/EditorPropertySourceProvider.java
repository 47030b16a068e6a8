/*
 * Property source provider for the editor's property sheet. On every change notification it queues
 * a refresh of that property sheet page on the UI thread.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.EditModelContentProvider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.swt.widgets.Display;

public final class EditorPropertySourceProvider extends
        EditModelContentProvider {

    public final ClassDiagramEditor outerEditor;

    public EditorPropertySourceProvider(ClassDiagramEditor classDiagramEditor,
            AdapterFactory adapterFactory) {
        super(adapterFactory);
        this.outerEditor = classDiagramEditor;
    }

    public void notifyChanged(Object notifier, int type, Object feature,
            Object oldValue, Object newValue, int index) {
        // The refresh is deferred with asyncExec. getPropertySheetPage assigns propertySheetPage
        // before creating this provider, so the field is set when notifications arrive.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                getOuterEditor(EditorPropertySourceProvider.this).propertySheetPage
                        .refresh();
            }
        });
    }

    public static ClassDiagramEditor getOuterEditor(
            EditorPropertySourceProvider enclosing) {
        return enclosing.outerEditor;
    }
}
