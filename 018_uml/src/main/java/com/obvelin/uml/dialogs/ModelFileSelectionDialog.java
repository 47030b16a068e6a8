package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Lists the model files given as input (an array of files) with check boxes; the checked ones are
 * the result.
 */
public class ModelFileSelectionDialog extends CheckedTreeDialog {

	public ModelFileSelectionDialog(Shell parent) {
		super(parent, null);
		setContentProvider(new AbstractTreeContentProvider() {
			public Object[] getChildren(Object parent) {
				return parent instanceof Object[] ? (Object[]) parent : new Object[0];
			}

			public Object getParent(Object element) {
				return null;
			}
		});
		setLabelProvider(new WorkbenchLabelProvider());
	}
}
