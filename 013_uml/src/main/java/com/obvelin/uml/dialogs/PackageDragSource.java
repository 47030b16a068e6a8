/*
 * Drag source for the package tree. It stores the selected element in the ConfigurationTransfer
 * singleton when a drag starts and again when it finishes, and hands that stored object out as the
 * drag data.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

class PackageDragSource extends DragSourceAdapter {

    final TreeDragDropSupport support;

    PackageDragSource(TreeDragDropSupport support) {
        this.support = support;
    }

    public void dragStart(DragSourceEvent event) {
        ConfigurationTransfer.getInstance().setConfiguration(
                support.getSelectedElement());
    }

    public void dragSetData(DragSourceEvent event) {
        event.data = ConfigurationTransfer.getInstance().getConfiguration();
    }

    public void dragFinished(DragSourceEvent event) {
        ConfigurationTransfer.getInstance().setConfiguration(
                support.getSelectedElement());
    }
}
