package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Lets the user confirm the method stubs to add: every overridable method is listed, the ones that
 * have to be implemented are checked. Cancel gives null, so no stubs are added.
 */
public class ConfirmationDialog implements MethodSelectionFilter {
	private Shell shell;

	/**
	 * The flag is not read: the dialog shows the same list whatever its value.
	 */
	public ConfirmationDialog(Shell shell, boolean flag) {
		this.shell = shell;
	}

	public IMethod[] select(IMethod[] methods, IMethod[] selected, ITypeHierarchy hierarchy) {
		ListSelectionDialog dialog = new ListSelectionDialog(shell, methods, new ArrayContentProvider(),
				new JavaElementLabelProvider(), ""); //$NON-NLS-1$
		dialog.setInitialSelections(selected);
		if (dialog.open() != Window.OK) {
			return null;
		}
		Object[] result = dialog.getResult();
		IMethod[] chosen = new IMethod[result.length];
		System.arraycopy(result, 0, chosen, 0, result.length);
		return chosen;
	}
}
