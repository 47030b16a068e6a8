/*
 * Java type selection dialog that takes the element kinds before the scope and passes false as the
 * TypeSelectionDialog2 constructor's second argument.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog2;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

public class TypeSearchDialog extends TypeSelectionDialog2 {

  public TypeSearchDialog(Shell parent, IRunnableContext context, int elementKinds, IJavaSearchScope scope) {
    super(parent, false, context, scope, elementKinds);
  }

}
