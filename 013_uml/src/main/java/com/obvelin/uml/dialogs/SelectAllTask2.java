/*
 * Selects all text in a label direct edit manager's Text cell editor. LabelDirectEditManager
 * queues it with asyncExec, so it runs after the editor is set up.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Text;

class SelectAllTask2 implements Runnable {

    final LabelDirectEditManager editManager;

    /**
     * Constructor.
     * 
     * @param editManager
     *            the manager
     */
    SelectAllTask2(LabelDirectEditManager editManager) {
        this.editManager = editManager;
    }

    /**
     * @see Runnable#run()
     */
    public void run() {
        CellEditor _editor = editManager.getCellEditor();
        // The editor may be gone by the time the task runs, so a missing editor or control is
        // skipped.
        if (_editor != null && _editor.getControl() != null) {
            ((Text) _editor.getControl()).selectAll();
        }
    }
}
