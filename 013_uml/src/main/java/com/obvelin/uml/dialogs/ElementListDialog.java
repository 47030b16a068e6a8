/*
 * Eclipse UI element list selection dialog that renders its items with the given label provider
 * and passes its arguments to the superclass.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class ElementListDialog extends ElementListSelectionDialog {

	public ElementListDialog(Shell parent, ILabelProvider renderer) {
		super(parent, renderer);
	}

}
