/*
 * Supplies the rows of the type checklist. It ignores its input and returns a new array of the
 * same eight stereotype keys on each call, in display order.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public final class TypeContentProvider implements IStructuredContentProvider {
	TypeContentProvider() {
	}

	public Object[] getElements(Object inputElement) {
		// Each key must also be a key of DiagramOptionsWizardPage's typeLabels map.
		return 	new String[]{
			"Standard::Derive",  //$NON-NLS-1$
			"Obvelin::Implement", //$NON-NLS-1$
			"Standard::Instantiate", //$NON-NLS-1$
			"Standard::Create", //$NON-NLS-1$
			"Standard::Call", //$NON-NLS-1$
			"Standard::Send", //$NON-NLS-1$
			"Obvelin::Access", //$NON-NLS-1$
			"Obvelin::Import", //$NON-NLS-1$
		};
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
