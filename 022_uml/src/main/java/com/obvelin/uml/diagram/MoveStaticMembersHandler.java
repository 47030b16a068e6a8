/*
 * Move-static-members refactoring action limited to a selection that yields exactly one Java
 * element, a static member that ElementFilter accepts as editable. The selection is converted to
 * Java elements both when checking enablement and when running, so the inherited action only ever
 * sees converted elements.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.refactoring.actions.MoveStaticMembersAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class MoveStaticMembersHandler extends MoveStaticMembersAction {

	public MoveStaticMembersHandler(IWorkbenchSite site) {
		super(site);
	}

	/*
	 * @see SelectionDispatchAction#isEnabled()
	 */
	public boolean isEnabled() {
		IStructuredSelection selection = (IStructuredSelection) getSelection();
		selection = SelectionHelper.toJavaElements(selection);
		// The size check applies to the converted selection, not the raw one.
		if (selection.size() != 1) {
			return false;
		}
		Object firstElement = selection.getFirstElement();
		try {
			// A JavaModelException while reading the flags leaves the action disabled instead of
			// propagating.
			if (firstElement instanceof IMember && Flags.isStatic(((IMember) firstElement).getFlags())) {
				return ElementFilter.isEditable((IJavaElement) selection.getFirstElement());
			}
		} catch (JavaModelException e) {
		}
		return false;
	}
	
	

	/*
	 * @see MoveStaticMembersAction#run(IStructuredSelection)
	 */
	public void run(IStructuredSelection selection) {
		// Converts again because run receives the raw selection, not the one used by isEnabled.
		super.run(SelectionHelper.toJavaElements(selection));
	}
}
