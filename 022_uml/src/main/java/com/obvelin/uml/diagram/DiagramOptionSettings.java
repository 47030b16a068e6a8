/*
 * Keeps per-option settings: which options are supported and enabled, plus each option's value,
 * default and source of possible values. The map's key set is the set of supported options, and
 * each key holds an OptionEntry or null, where null means supported with nothing set yet. Setters
 * create the entry on demand, getters answer null or false when it is missing, and initialize
 * fills values from a workbench selection. The two static factories preset supported and enabled
 * options for diagram and Java use.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IOption;
import com.obvelin.uml.common.exchange.IOptionSetting;
import com.obvelin.uml.common.exchange.IValueFinder;
import com.obvelin.uml.common.jdt.JavaConstants;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;

public class DiagramOptionSettings implements IOptionSetting {

    /**
     * Mutable holder for one option's state; every field starts null or false until a setter in
     * the outer class fills it.
     */
    private static class OptionEntry {

        public Object value = null;

        public IValueFinder valueFinder = null;

        public boolean enabled = false;

        public Object defaultValue = null;

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public IValueFinder getValueFinder2() {
            return valueFinder;
        }

        public void setValueFinder2(IValueFinder valueFinder) {
            this.valueFinder = valueFinder;
        }

        public boolean isEnabled2() {
            return enabled;
        }

        public void setEnabled2(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Asks the finder on every call instead of caching its answer, and returns null when no
         * finder was set.
         */
        public Object[] getPossibleValues2() {
            if (valueFinder == null) {
                return null;
            } else {
                return valueFinder.findValues();
            }
        }

        public Object getDefaultValue2() {
            return defaultValue;
        }

        public void setDefaultValue2(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Maps each supported IOption to its OptionEntry. A key with a null value is supported but
     * unset, which is why every lookup checks for null before using the entry.
     */
    public HashMap settingsByOption = new HashMap();

    /**
     * Returns false both for unsupported options and for supported ones whose entry is still null.
     */
    public boolean isEnabled(IOption option) {
        OptionEntry entry = (OptionEntry) settingsByOption.get(option);

        if (entry == null) {
            return false;
        } else {
            return entry.isEnabled2();
        }
    }

    /**
     * Creates the entry on demand, so enabling an option that is not yet in the map also makes it
     * supported.
     */
    public void setEnabled(IOption option, boolean enabled) {
        OptionEntry entry = (OptionEntry) settingsByOption.get(option);
        if (entry == null) {
            entry = new OptionEntry();
            settingsByOption.put(option, entry);
        }

        entry.setEnabled2(enabled);
    }

    /**
     * Five selection options are supported but only three are enabled. CLASS and METHOD keep null
     * entries, so isSupported reports true for them while isEnabled reports false.
     */
    public static DiagramOptionSettings createDiagramDefaults() {
        DiagramOptionSettings settings = new DiagramOptionSettings();

        settings.setSupported(SelectionOption.PROJECT, true);
        settings.setSupported(SelectionOption.JAVA_PROJECT, true);
        settings.setSupported(SelectionOption.PACKAGE, true);
        settings.setSupported(SelectionOption.CLASS, true);
        settings.setSupported(SelectionOption.METHOD, true);

        settings.setEnabled(SelectionOption.PROJECT, true);
        settings.setEnabled(SelectionOption.JAVA_PROJECT, true);
        settings.setEnabled(SelectionOption.PACKAGE, true);

        return settings;
    }

    public static DiagramOptionSettings createJavaDefaults() {
        DiagramOptionSettings settings = new DiagramOptionSettings();

        settings.setSupported(ValueTypeOption.OPTION_ONE, true);
        settings.setSupported(ValueTypeOption.OPTION_TWO, true);
        settings.setSupported(ValueTypeOption.PRIVATE, true);
        // setValueFinder replaces the null entry that setSupported just stored, so PRIVATE gets a
        // real entry here and not at the enable step.
        settings.setValueFinder(ValueTypeOption.PRIVATE, new IValueFinder() {

            public Object[] findValues() {
                return JavaConstants.VISIBILITY_VALUES;
            }

            public boolean isDynamic() {
                return false;
            }

            public Object selectValue() {
                return null;
            }
        });
        settings.setSupported(ValueTypeOption.INTERFACE, true);
        settings.setValueFinder(ValueTypeOption.INTERFACE, new IValueFinder() {

            public Object[] findValues() {
                return JavaConstants.DATATYPES;
            }

            public boolean isDynamic() {
                return false;
            }

            public Object selectValue() {
                // Unlike the visibility finder, this one offers a fixed value when asked to select
                // one.
                return "interface";
            }
        });

        settings.setSupported(ValueTypeOption.OPTION_FOUR, true);
        settings.setSupported(ValueTypeOption.HASH_SET, true);
        settings.setSupported(ValueTypeOption.COLLECTION, true);
        settings.setSupported(ValueTypeOption.ARRAY_LIST, true);
        settings.setSupported(ValueTypeOption.LIST, true);
        settings.setSupported(ValueTypeOption.HASH_MAP, true);
        settings.setSupported(ValueTypeOption.MAP, true);

        // All eleven supported options are enabled, so every key in this map ends up holding a
        // real entry.
        settings.setEnabled(ValueTypeOption.OPTION_ONE, true);
        settings.setEnabled(ValueTypeOption.OPTION_TWO, true);
        settings.setEnabled(ValueTypeOption.PRIVATE, true);
        settings.setEnabled(ValueTypeOption.OPTION_FOUR, true);
        settings.setEnabled(ValueTypeOption.HASH_SET, true);
        settings.setEnabled(ValueTypeOption.COLLECTION, true);
        settings.setEnabled(ValueTypeOption.ARRAY_LIST, true);
        settings.setEnabled(ValueTypeOption.LIST, true);
        settings.setEnabled(ValueTypeOption.HASH_MAP, true);
        settings.setEnabled(ValueTypeOption.MAP, true);
        settings.setEnabled(ValueTypeOption.INTERFACE, true);

        return settings;
    }

    public DiagramOptionSettings() {
    }

    /**
     * Copies the keys and sorts them by name, so callers get a stable order even though HashMap
     * iteration order is not fixed.
     */
    public IOption[] getAllSupportedFeatures() {
        IOption[] options = new IOption[settingsByOption.size()];
        settingsByOption.keySet().toArray(options);
        Arrays.sort(options, new Comparator() {

            public int compare(Object arg0, Object arg1) {
                IOption option1 = (IOption) arg0;
                IOption option2 = (IOption) arg1;

                return option1.getName().compareTo(option2.getName());
            }
        });
        return options;
    }

    public boolean isSupported(IOption option) {
        return settingsByOption.containsKey(option);
    }

    /**
     * Adding an option that is already supported keeps its entry. Removing one drops the entry
     * with all its settings, so adding it again starts from a null entry.
     */
    public void setSupported(IOption option, boolean supported) {
        if (supported) {
            if (!settingsByOption.containsKey(option)) {
                settingsByOption.put(option, null);
            }
        } else {
            settingsByOption.remove(option);
        }
    }

    /**
     * For an unsupported option or a null entry the result is null, not the option's own default;
     * only a present entry with no value falls back to option.getDefaultValue(). After
     * setEnabled(o, true) alone this returns o.getDefaultValue(), and after only setSupported(o,
     * true) it returns null.
     */
    public Object getOptionValue(IOption option) {
        OptionEntry entry = (OptionEntry) settingsByOption.get(option);
        if (entry == null) {
            return null;
        }

        Object result = entry.getValue();
        if (result == null) {
            result = option.getDefaultValue();
        }
        return result;
    }

    /**
     * A missing key gets a new entry, so setting a value also makes the option supported.
     */
    public void setOptionValue(IOption option, Object value) {
        OptionEntry entry = (OptionEntry) settingsByOption.get(option);
        if (entry == null) {
            entry = new OptionEntry();
            settingsByOption.put(option, entry);
        }
        entry.setValue(value);
    }

    public void setValueFinder(IOption option, IValueFinder finder) {
        OptionEntry entry = (OptionEntry) settingsByOption.get(option);
        if (entry == null) {
            entry = new OptionEntry();
            settingsByOption.put(option, entry);
        }

        entry.setValueFinder2(finder);
    }

    public Object[] getPossibleValues(IOption option) {
        OptionEntry entry = (OptionEntry) settingsByOption.get(option);
        if (entry == null) {
            return null;
        }

        return entry.getPossibleValues2();
    }

    /**
     * Same lookup as getOptionValue, but the entry's own default is tried first, then the
     * option's, and the result is null when there is no entry.
     */
    public Object getDefaultValue(IOption option) {
        OptionEntry entry = (OptionEntry) settingsByOption.get(option);
        if (entry == null) {
            return null;
        }

        Object result = entry.getDefaultValue2();
        if (result == null) {
            result = option.getDefaultValue();
        }
        return result;
    }

    public void setDefaultValue(IOption option, Object value) {
        OptionEntry entry = (OptionEntry) settingsByOption.get(option);
        if (entry == null) {
            entry = new OptionEntry();
            settingsByOption.put(option, entry);
        }
        entry.setDefaultValue2(value);
    }

    public IValueFinder getValueFinder(IOption option) {
        OptionEntry entry = (OptionEntry) settingsByOption.get(option);
        if (entry == null) {
            return null;
        }

        return entry.getValueFinder2();
    }

    /**
     * For each supported option, asks for a value taken from the selection and stores any non-null
     * result; a null result keeps the earlier value. setOptionValue only replaces values of keys
     * already present, which HashMap does not count as a structural change, so the loop over the
     * key set goes on without a ConcurrentModificationException.
     */
    public void initialize(IStructuredSelection selection) {
        for (Iterator it = settingsByOption.keySet().iterator(); it.hasNext();) {
            IOption option = (IOption) it.next();
            Object value = option.selectionValue(selection);
            if (value != null) {
                setOptionValue(option, value);
            }
        }
    }
}
