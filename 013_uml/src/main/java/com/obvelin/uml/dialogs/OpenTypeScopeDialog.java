/*
 * Java type-selection dialog limited to the given search scope; the constructor reorders its
 * arguments for the superclass and passes false for multiple selection.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.internal.ui.dialogs.OpenTypeSelectionDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

public class OpenTypeScopeDialog extends OpenTypeSelectionDialog {

	public OpenTypeScopeDialog(Shell parentShell, IRunnableContext context, int elementKinds, IJavaSearchScope scope) {
		super(parentShell, false, context, scope, elementKinds);
	}

}
