/*
 * Checked tree dialog that passes ElementContentProvider as its label provider and
 * ContainerTreeContentProvider as its tree content provider.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.CheckedTreeSelectionDialog;

public class ElementSelectionDialog2 extends CheckedTreeSelectionDialog {

    /** 
     * @param parent Shell
     */
    public ElementSelectionDialog2(Shell parent) {
        super(parent, new ElementContentProvider(), new ContainerTreeContentProvider());
    }
}
