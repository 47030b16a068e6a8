/*
 * Enables a move refactoring only for selections it accepts. One case is a single editable member
 * that is not an instance getter. The other is top-level types, optionally preceded by package
 * fragments. Both the enablement check and run work on the superclass selection after
 * SelectionHelper converts it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import java.util.Iterator;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class MemberSelectionAction extends MoveRefactoringAction {

	public MemberSelectionAction(IWorkbenchSite site) {
		super(site);
	}

	@Override
	public boolean isEnabled() {
		IStructuredSelection selection = (IStructuredSelection) getSelection();
		if (selection.isEmpty()) {
			return false;
		}
		// A single type is also an IMember, so it takes this branch rather than the type loop
		// below.
		if (selection.size() == 1
				&& selection.getFirstElement() instanceof IMember) {
			IMember member = (IMember) selection.getFirstElement();
			boolean isStatic = false;
			// If the flags cannot be read, the member is treated as non-static.
			try {
				isStatic = Flags.isStatic(member.getFlags());
			} catch (JavaModelException e) {
			}
			// An instance getter declared in a type is rejected, as is any element that
			// ElementFilter reports as not editable.
			boolean isAccessor = member.getDeclaringType() != null
					&& !isStatic
					&& member.getElementType() == IJavaElement.METHOD
					&& ElementFilter.isGetter((IMethod) member);
			if (isAccessor
					|| !ElementFilter.isEditable((IJavaElement) member))
				return false;
			return true;
		}

		// top-level types are allowed, package fragments only before any type
		boolean hasTypes = false;
		// Order matters: [package, TypeA] is accepted but [TypeA, package] is rejected, because a
		// package fragment after any type fails. A nested type, a type whose kind cannot be read,
		// or any other element also disables the action.
		for (Iterator<?> it = selection.iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof IType) {
				try {
					if (((IType) next).isMember()) {
						return false;
					}
				} catch (JavaModelException e) {
					return false;
				}
				hasTypes = true;
			} else if (next instanceof IPackageFragment) {
				if (hasTypes) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public void run(IStructuredSelection selection) {
		// the converted selection is used in place of the given one
		super.run((IStructuredSelection) getSelection());
	}

	@Override
	public ISelection getSelection() {
		// Converts the superclass selection, so every caller of getSelection, including isEnabled
		// and run, sees SelectionHelper's result. The cast requires a structured selection.
		return SelectionHelper.toJavaElementsWithFields((IStructuredSelection) super.getSelection());
	}

}
