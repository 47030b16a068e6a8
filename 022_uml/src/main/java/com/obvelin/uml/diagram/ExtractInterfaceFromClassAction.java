/*
 * JDT extract-interface action adapted to diagram selections: both isEnabled and run first convert
 * the selection to Java elements through SelectionHelper. It is enabled only when exactly one
 * element results, that element is a top-level type rather than a member type, and ElementFilter
 * reports it editable.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.ExtractInterfaceAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class ExtractInterfaceFromClassAction extends ExtractInterfaceAction {
	public ExtractInterfaceFromClassAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		IStructuredSelection selection = (IStructuredSelection) getSelection();
		selection = SelectionHelper.toJavaElements(selection);
		// Zero elements or several elements disable the action.
		if (selection.size() == 1) {
			Object selectedElement = selection.getFirstElement();
			try {
				if (selectedElement instanceof IType) {
					boolean enable = !((IType) selectedElement).isMember();
					if (enable) {
						IMember iMember = (IMember) selectedElement;
						int flags;
						try {
							flags = iMember.getFlags();
							Flags.isStatic(flags);
						} catch (JavaModelException e) {
						}
						return ElementFilter
								.isEditable((IJavaElement) iMember);
					}
				}
			} catch (JavaModelException e) {
				return false;
			}
			return false;
		}
		return false;
	}

	@Override
	public void run(IStructuredSelection selection) {
		selection = SelectionHelper.toJavaElements(selection);
		super.run(selection);
	}
}
