/*
 * One configurable option: its name, a default value, whether it can be disabled, and how a value
 * comes from a selection.
 */
package com.obvelin.uml.common.exchange;

import org.eclipse.jface.viewers.IStructuredSelection;

public interface IOption {
	public String getName();

	public Object getDefaultValue();

	public boolean canDisabled();

	public boolean isSingleValue();

	public Object selectionValue(IStructuredSelection selection);
}
