/*
 * Decides whether the JDT push-down refactoring may run on a diagram selection. When it runs, it
 * passes the refactoring the selection that SelectionHelper converts to Java elements including
 * fields.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
import java.util.Iterator;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.PushDownAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class PushDownMemberAction extends PushDownAction {

	public PushDownMemberAction(IWorkbenchSite workbenchSite) {
		super(workbenchSite);
	}

	@Override
	public boolean isEnabled() {
		IStructuredSelection selection = SelectionHelper.toJavaElements((IStructuredSelection) getSelection());
		if (selection.isEmpty()) {
			return false;
		}
		// A single member is enabled when it is editable and is not a non-static method that the
		// diagram factory counts as an operation; a failed flag lookup counts as non-static.
		if (selection.size() == 1 && selection.getFirstElement() instanceof IMember) {
			IMember member = (IMember) selection.getFirstElement();
			boolean isStatic = false;
			try {
				isStatic = Flags.isStatic(member.getFlags());
			} catch (JavaModelException e) {

			}
			boolean isOperation = member.getDeclaringType() != null && !isStatic
					&& member.getElementType() == IJavaElement.METHOD
					&& DiagramNameHelper.getDiagramFactory().isOperation((IMethod) member);
			if (!isOperation && ElementFilter.isEditable(member)) {
				return true;
			}
			return false;
		}
		// Several elements must all be fields or non-constructor, non-static methods of one
		// declaring type. For example, a field and a method of T pass, but adding a field of U or
		// any other element kind disables the action.
		IType fInput = null;
		Iterator<?> iter = selection.iterator();
		while (iter.hasNext()) {
			Object elem = iter.next();
			if (elem instanceof IField) {
				IField field = (IField) elem;
				if (fInput == null) {
					fInput = field.getDeclaringType();
				} else if (!fInput.equals(field.getDeclaringType())) {
					return false;
				}
			} else if (elem instanceof IMethod) {
				IMethod method = (IMethod) elem;
				try {
					if (method.isConstructor() || Flags.isStatic(method.getFlags())) {
						return false;
					}
				} catch (JavaModelException e) {
					return false;
				}
				if (fInput == null) {
					fInput = method.getDeclaringType();
				} else if (!fInput.equals(method.getDeclaringType())) {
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
		super.run(SelectionHelper.toJavaElementsWithFields(selection));
	}
}
