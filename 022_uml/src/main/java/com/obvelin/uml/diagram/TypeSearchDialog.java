/*
 * Type selection dialog built on the JDT internal TypeSelectionDialog2, taking the element kinds
 * as its last constructor argument.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog2;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

public class TypeSearchDialog extends TypeSelectionDialog2 {

	public TypeSearchDialog(Shell parent, IRunnableContext context, int elementKinds, IJavaSearchScope scope) {
		// Moves the kinds to the last place and fixes the second super argument to false.
		super(parent, false, context, scope, elementKinds);
	}
}
