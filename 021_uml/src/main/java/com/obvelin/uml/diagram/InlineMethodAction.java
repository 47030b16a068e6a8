/*
 * Inline-refactoring action that converts the selection to Java elements through SelectionHelper,
 * both before checking enablement and before handing the selection to the JDT inline action. It is
 * enabled only for one selected, editable method that is not a non-static method the diagram
 * factory reports as an operation.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.InlineAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

@SuppressWarnings("restriction")
public class InlineMethodAction extends InlineAction {
	/**
	 * <p>Constructor for InlineMethodAction.</p>
	 *
	 * @param site a {@link org.eclipse.ui.IWorkbenchSite} object.
	 */
	public InlineMethodAction(IWorkbenchSite site) {
		super(site);
	}

	/** {@inheritDoc} */
	public boolean isEnabled() {
		ISelection selection = getSelection();
		IStructuredSelection structuredSelection = SelectionHelper
				.toJavaElements((IStructuredSelection) selection);
		if (structuredSelection.size() == 1
				&& structuredSelection.getFirstElement() instanceof IMethod) {
			IMember method = (IMember) structuredSelection.getFirstElement();
			boolean isStatic = false;
			try {
				// A JavaModelException while reading the flags leaves isStatic false, so the
				// method is then treated as non-static.
				isStatic = Flags.isStatic(method.getFlags());
			} catch (JavaModelException e) {
			}
			boolean interfaceMethod = method.getDeclaringType() != null
					&& !isStatic
					&& method.getElementType() == IJavaElement.METHOD
					&& DiagramNameHelper.getDiagramFactory().isOperation(
							(IMethod) method);
			return interfaceMethod == false
					&& ElementFilter.isEditable((IJavaElement) method);
		}
		return false;
	}

	/** {@inheritDoc} */
	public void run(IStructuredSelection selection) {
		// run converts the selection again because it receives the selection unconverted.
		IStructuredSelection structuredSelection = SelectionHelper
				.toJavaElements(selection);
		super.run(structuredSelection);
	}
}
