/*
 * Keeps the per-option state of a tool. For each supported option it holds an enabled flag, a
 * current value, a default value and a value finder, and it lists the values allowed. It is filled
 * from a structured selection.
 */
package com.obvelin.uml.common.exchange;

import org.eclipse.jface.viewers.IStructuredSelection;

public interface IOptionSetting {
	public boolean isSupported(IOption option);

	public IOption[] getAllSupportedFeatures();

	public boolean isEnabled(IOption option);

	public void setEnabled(IOption option, boolean b);

	public Object getOptionValue(IOption option);

	public void setOptionValue(IOption option, Object value);

	public IValueFinder getValueFinder(IOption option);

	public void setValueFinder(IOption option, IValueFinder valueFinder);

	public Object[] getPossibleValues(IOption option);

	public Object getDefaultValue(IOption option);

	public void setDefaultValue(IOption option, Object defaultValue);

	public void initialize(IStructuredSelection selection);
}
