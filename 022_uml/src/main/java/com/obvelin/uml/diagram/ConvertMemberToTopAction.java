/*
 * Workbench action that reuses JDT's convert-nested-to-top refactoring, but first maps the
 * selection to Java elements through SelectionHelper. It is enabled only for exactly one selected
 * member type that ElementFilter reports as editable. Running passes the converted selection to
 * the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.ConvertNestedToTopAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class ConvertMemberToTopAction extends ConvertNestedToTopAction {

	public ConvertMemberToTopAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		IStructuredSelection sourceSelection = SelectionHelper.toJavaElements((IStructuredSelection) getSelection());
		// An empty selection or one with several elements disables the action.
		if (sourceSelection.size() == 1) {
			Object object = sourceSelection.getFirstElement();
			try {
				// isMember can throw JavaModelException, which the outer catch turns into a
				// disabled action.
				if (!(object instanceof IType && ((IType) object).isMember()))
					return false;
				IMember member = (IMember) sourceSelection.getFirstElement();
				boolean isStatic = false;
				try {
					isStatic = Flags.isStatic(member.getFlags());
				} catch (JavaModelException e) {
					// default is not static
				}
				return ElementFilter.isEditable((IJavaElement) member);
			} catch (JavaModelException e) {
				return false;
			}
		}
		return false;
	}

	@Override
	public void run(IStructuredSelection selection) {
		// Converted the same way as in isEnabled, so the refactoring runs on the elements that
		// enablement checked.
		IStructuredSelection sourceSelection = SelectionHelper.toJavaElements(selection);
		super.run(sourceSelection);
	}

}
