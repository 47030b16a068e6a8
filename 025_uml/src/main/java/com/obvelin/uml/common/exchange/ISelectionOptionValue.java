/*
 * Gets an option value from a structured selection.
 */
package com.obvelin.uml.common.exchange;

import org.eclipse.jface.viewers.IStructuredSelection;

public interface ISelectionOptionValue {
	public Object getValue(IStructuredSelection selection);
}
