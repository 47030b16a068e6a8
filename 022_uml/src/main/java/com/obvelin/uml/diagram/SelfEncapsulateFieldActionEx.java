/*
 * Self encapsulate field action that first converts the diagram selection into Java elements, and
 * enables itself only for a single editable field.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.SelfEncapsulateFieldAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class SelfEncapsulateFieldActionEx extends SelfEncapsulateFieldAction {

	public SelfEncapsulateFieldActionEx(IWorkbenchSite site) {
		super(site);
	}

	@Override
	public boolean isEnabled() {
		IStructuredSelection model = SelectionHelper.toJavaElements((IStructuredSelection) getSelection());
		// Enabled only when exactly one converted element is selected, it is an IField, and it
		// passes the editable check.
		if (model.size() == 1 && model.getFirstElement() instanceof IField) {
			IField field = (IField) model.getFirstElement();
			try {
				Flags.isStatic(field.getFlags());
			} catch(JavaModelException e) {
			}
			return ElementFilter.isEditable(((IJavaElement) field));
		}
		return false;
	}

	@Override
	public void run(IStructuredSelection selection) {
		// Running converts the selection as well, so the JDT action works on the converted Java
		// elements.
		super.run(SelectionHelper.toJavaElements(selection));
	}
	
}
