/*
 * Limits the JDT change-signature action to diagram selections, converting the selection to Java
 * elements both when deciding enablement and when running.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.ModifyParametersAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class ModifyParametersMethodAction extends ModifyParametersAction {

 public ModifyParametersMethodAction(IWorkbenchSite site) {
  super(site);
 }

  @Override
  public boolean isEnabled() {
	  IStructuredSelection sel = SelectionHelper
    .toJavaElements((IStructuredSelection)getSelection());
	  // Enabled only for a single editable method that is not a handled operation, where handled
	  // means a declaring type, non-static, of METHOD kind and reported by the diagram factory as
	  // an operation.
	  if ( sel.size() == 1 && sel.getFirstElement() instanceof IMethod ) {
		  IMethod m = (IMethod)(sel.getFirstElement());
		  boolean isStatic = false;
		  // If the flags can't be read, the method is treated as non-static.
		  try {
				isStatic = Flags.isStatic(m.getFlags());
			} catch (JavaModelException e) {
				//ignore
			}
		    boolean handled = m.getDeclaringType() != null 
		    && !isStatic
		    && (m.getElementType() == IJavaElement.METHOD)
		    && DiagramNameHelper.getDiagramFactory().isOperation(m);
		    if ( !handled && ElementFilter.isEditable((IJavaElement) m) ) {
		      return true;
		    }
	  }
    return false;
  }

  @Override
  public void run(IStructuredSelection selection) {
	  super.run(SelectionHelper.toJavaElements(selection));
  }
}
