package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IOption;
import com.obvelin.uml.common.exchange.ISelectionOptionValue;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Base class for options defined as enumeration literals; the literals of one
 * enumerator form a group of options.
 */
public abstract class AbstractOption extends AbstractEnumerator implements
        IOption {

    /**
     * Defaults used by the two-argument constructor: default value FALSE, single-valued, may be
     * disabled, and no selection provider.
     */
    protected Object defaultValue = Boolean.FALSE;

    protected boolean canBeDisabled = true;

    protected boolean singleValue = true;

    protected ISelectionOptionValue selectionValueProvider;

    /**
     * Instantiate a new Option.
     * 
     * @param value
     *            The value.
     * @param name
     *            The name.
     */
    public AbstractOption(int value, String name) {
        super(value, name);
    }

    /**
     * Instantiate a new Option.
     * 
     * @param value
     *            The value.
     * @param name
     *            The name.
     */
    public AbstractOption(int value, String name, Object defaultValue,
            boolean singleValue, boolean canBeDisabled) {
        // Delegates with no selection provider, so selectionValue returns null for options built
        // this way.
        this(value, name, defaultValue, singleValue, canBeDisabled, null);
    }

    public AbstractOption(int value, String name, Object defaultValue,
            boolean singleValue, boolean canBeDisabled,
            ISelectionOptionValue selectionValueProvider) {
        // singleValue comes before canBeDisabled in the parameter list, so swapped arguments still
        // compile.
        super(value, name);
        this.defaultValue = defaultValue;
        this.canBeDisabled = canBeDisabled;
        this.singleValue = singleValue;
        this.selectionValueProvider = selectionValueProvider;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * @param defaultValue
     *            the defaultValue to set
     */
    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Reports the canBeDisabled flag, which is true unless a constructor set it otherwise.
     */
    public boolean canDisabled() {
        return canBeDisabled;
    }

    /**
     * @return the singleValue
     */
    public boolean isSingleValue() {
        return singleValue;
    }

    /**
     * @param singleValue
     *            the singleValue to set
     */
    public void setSingleValue(boolean singleValue) {
        this.singleValue = singleValue;
    }

    /**
     * Returns null when no provider is set, so callers cannot tell that case from a provider that
     * returns null.
     */
    public Object selectionValue(IStructuredSelection selection) {
        if (selectionValueProvider != null) {
            return selectionValueProvider.getValue(selection);
        }
        return null;
    }

    public ISelectionOptionValue getSelectionValueProvider() {
        return selectionValueProvider;
    }

    public void setSelectionValueProvider(
            ISelectionOptionValue selectionValueProvider) {
        this.selectionValueProvider = selectionValueProvider;
    }
}
