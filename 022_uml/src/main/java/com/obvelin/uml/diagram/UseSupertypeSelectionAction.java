/*
 * Wraps the JDT Use Supertype action so that diagram selections are converted to Java elements
 * before the enablement check and before running.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.UseSupertypeAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class UseSupertypeSelectionAction extends UseSupertypeAction {
	public UseSupertypeSelectionAction(IWorkbenchSite site) {
		super(site);
	}

	/**
	 * Enabled only when the converted selection holds exactly one IType that ElementFilter reports
	 * as editable; the cast needs a structured selection.
	 */
	public boolean isEnabled() {
		ISelection selection = getSelection();
		IStructuredSelection sSelection = (IStructuredSelection) selection;
		sSelection = SelectionHelper.toJavaElements(sSelection);
		if (sSelection.size() != 1) {
			return false;
		}
		Object obj = sSelection.getFirstElement();
		if (!(obj instanceof IType)) {
			return false;
		}
		IType selected = (IType) obj;
		try {
			int flags = selected.getFlags();
			Flags.isStatic(flags);
		} catch (JavaModelException e) {
		}
		return ElementFilter.isEditable(selected);
	}

	@Override
	public void run(IStructuredSelection selection) {
		// The converted selection, not the raw diagram one, is handed to the JDT action.
		super.run(SelectionHelper.toJavaElements(selection));
	}
}
