/*
 * Enumerator-based option that carries a default value, a flag for whether it may be disabled, a
 * flag for whether it takes a single value, and an optional ISelectionOptionValue. That
 * ISelectionOptionValue computes the option's value from a structured selection. Subclasses pass
 * the enumerator value and name through one of three constructors. The two-argument one keeps the
 * field defaults of Boolean.FALSE, true, true and no selection option.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IOption;
import com.obvelin.uml.common.exchange.ISelectionOptionValue;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.jface.viewers.IStructuredSelection;

public abstract class ValueOption extends AbstractEnumerator implements IOption {
	public Object defaultValue = Boolean.FALSE;

	public boolean canDisable = true;

	public boolean singleValue = true;

	public ISelectionOptionValue selectionOption;

	public ValueOption(int val, String name) {
		super(val, name);
	}

	/**
	 * Delegates with a null selection option, so selectionValue returns null for options built
	 * this way until setSelectionOption supplies one.
	 */
	public ValueOption(int index, String name, Object defaultValue, boolean singleValue, boolean canDisable) {
		this(index, name, defaultValue, singleValue, canDisable, null);
	}

	public ValueOption(int index, String name, Object defaultValue, boolean singleValue, boolean canDisable,
			ISelectionOptionValue selectionOption) {
		super(index, name);
		this.defaultValue = defaultValue;
		this.canDisable = canDisable;
		this.singleValue = singleValue;
		this.selectionOption = selectionOption;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean canDisabled() {
		return canDisable;
	}

	public boolean isSingleValue() {
		return singleValue;
	}

	public void setSingleValue(boolean singleValue) {
		this.singleValue = singleValue;
	}

	/**
	 * Computes the option value for the given selection.
	 * 
	 * @param s
	 *            selection
	 * @return Option Value, or null if no selection option is set
	 */
	public Object selectionValue(IStructuredSelection s) {
		// Without a selection option there is nothing to compute from, so null is returned
		// whatever selection is passed.
		if (selectionOption != null) {
			return selectionOption.getValue(s);
		}
		return null;
	}

	public ISelectionOptionValue getSelectionOption() {
		return selectionOption;
	}

	public void setSelectionOption(ISelectionOptionValue selectionOption) {
		this.selectionOption = selectionOption;
	}

}
