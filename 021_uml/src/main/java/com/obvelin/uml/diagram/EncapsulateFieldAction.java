/*
 * Self-encapsulate-field refactoring action for diagram selections. The selection is mapped to
 * model elements before both the enablement check and the run, so the JDT action sees model
 * elements rather than diagram objects.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.actions.SelfEncapsulateFieldAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class EncapsulateFieldAction extends SelfEncapsulateFieldAction{

	public EncapsulateFieldAction(IWorkbenchSite site) {
		super(site);
	}

	public boolean isEnabled() {
		IStructuredSelection selection = (IStructuredSelection) getSelection();
		selection = ModelSelectionUtil.toModelElements(selection);
		// Enabled only for exactly one selected IField whose source is editable.
		if (selection.size() !=1 || !(selection.getFirstElement() instanceof IField)) {
			return false;
		}
		IField field = (IField)selection.getFirstElement();
		try {
			Flags.isStatic(field.getFlags());
		} catch (JavaModelException e) {
		}
		return SourceUtil.isSourceEditable(field);
	}

	public void run(IStructuredSelection selection) {
		selection = ModelSelectionUtil.toModelElements(selection);
		super.run(selection);
	}
}
