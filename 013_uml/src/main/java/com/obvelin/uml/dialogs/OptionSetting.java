/*
 * Stores per-option state in a map from IOption to OptionEntry, where an option counts as
 * supported when it is a key. setSupported adds a key with a null entry. Each setter that needs
 * state creates the entry, which also makes an unsupported option supported. Getters read a
 * missing entry as disabled or null, and the value getters fall back to the option's own default.
 * The factories build the Java scope and UML data-type presets, and initialize seeds values from a
 * workbench selection.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IOption;
import com.obvelin.uml.common.exchange.IOptionSetting;
import com.obvelin.uml.common.exchange.IValueFinder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;

public class OptionSetting implements IOptionSetting {

  /**
   * Key presence means supported; a null value means supported but not yet configured.
   */
  protected HashMap settings;
  
  public OptionSetting() {
    settings = new HashMap();
  }
  
  public boolean isEnabled(IOption feature) {
    // A null entry covers both unsupported options and supported ones never configured, and both
    // read as disabled.
    OptionEntry entry = (OptionEntry)settings.get(feature);
    if (entry == null) {
      return false;
    }
    return entry.isEnabled();
  }

  public void setEnabled(IOption feature, boolean isEnabled) {
    OptionEntry entry = (OptionEntry)settings.get(feature);
    if (entry == null) {
      entry = new OptionEntry();
      settings.put(feature, entry);
    }
    entry.setEnabled(isEnabled);
  }

  /**
   * All five scope options are supported, but only the first three start enabled.
   */
  public static OptionSetting createJavaDefaults() {
	OptionSetting option = new OptionSetting();
    option.setSupported(ScopeOption.OPTION1, true);
    option.setSupported(ScopeOption.OPTION2, true);
    option.setSupported(ScopeOption.OPTION3, true);
    option.setSupported(ScopeOption.OPTION4, true);
    option.setSupported(ScopeOption.OPTION5, true);
    option.setEnabled(ScopeOption.OPTION1, true);
    option.setEnabled(ScopeOption.OPTION2, true);
    option.setEnabled(ScopeOption.OPTION3, true);
    return option;
  }

  /**
   * Supports and enables every data-type option except NONE, and attaches value finders to the
   * visibility and interface-type options.
   */
  public static OptionSetting createUmlDefaults() {
  	OptionSetting general = new OptionSetting();
    general.setSupported(DataTypeOption.SIMPLE_NAME, true);
    general.setSupported(DataTypeOption.QUALIFIED_NAME, true);
    general.setSupported(DataTypeOption.PRIVATE_VISIBILITY, true);
    general.setValueFinder(DataTypeOption.PRIVATE_VISIBILITY, new VisibilityValueFinder());
    general.setSupported(DataTypeOption.INTERFACE_TYPE, true);
    general.setValueFinder(DataTypeOption.INTERFACE_TYPE, new DataTypeValueFinder());
    general.setSupported(DataTypeOption.PROPERTY_NAME, true);
    general.setSupported(DataTypeOption.HASH_SET_TYPE, true);
    general.setSupported(DataTypeOption.COLLECTION_TYPE, true);
    general.setSupported(DataTypeOption.ARRAY_LIST_TYPE, true);
    general.setSupported(DataTypeOption.LIST_TYPE, true);
    general.setSupported(DataTypeOption.HASH_MAP_TYPE, true);
    general.setSupported(DataTypeOption.MAP_TYPE, true);
    general.setEnabled(DataTypeOption.SIMPLE_NAME, true);
    general.setEnabled(DataTypeOption.QUALIFIED_NAME, true);
    general.setEnabled(DataTypeOption.PRIVATE_VISIBILITY, true);
    general.setEnabled(DataTypeOption.PROPERTY_NAME, true);
    general.setEnabled(DataTypeOption.HASH_SET_TYPE, true);
    general.setEnabled(DataTypeOption.COLLECTION_TYPE, true);
    general.setEnabled(DataTypeOption.ARRAY_LIST_TYPE, true);
    general.setEnabled(DataTypeOption.LIST_TYPE, true);
    general.setEnabled(DataTypeOption.HASH_MAP_TYPE, true);
    general.setEnabled(DataTypeOption.MAP_TYPE, true);
    general.setEnabled(DataTypeOption.INTERFACE_TYPE, true);
    return general;
  }
  
  /**
   * The array is sized from the map and sorted by option name, so the order does not depend on
   * hash order.
   */
  public IOption[] getAllSupportedFeatures() {
    IOption [] options = new IOption[settings.size()];
    settings.keySet().toArray(options);
    Arrays.sort(options, new OptionNameComparator(this));
    return options;
  }
  
  public boolean isSupported(IOption feature) {
    return settings.containsKey(feature);
  }
  
  public void setSupported(IOption feature, boolean isSupported) {
    if (isSupported) {
      // Keeps an existing entry instead of overwriting it with null, so marking an option
      // supported again does not lose its settings.
      if (!settings.containsKey(feature)) {
        settings.put(feature, null);
      }
    } else {
      settings.remove(feature);
    }
  }
  
  /**
   * A supported option that was never configured has a null entry and returns null here, not the
   * option default; only an existing entry with a null value falls back to
   * feature.getDefaultValue().
   */
  public Object getOptionValue(IOption feature) {
    OptionEntry entry = (OptionEntry)settings.get(feature);
    if (entry == null) {
      return null;
    }
    Object value = entry.getValue();
    if (value == null) {
      // return default value
      value = feature.getDefaultValue();
    }
    return value;
  }
  
  public void setOptionValue(IOption feature, Object value) {
    OptionEntry entry = (OptionEntry)settings.get(feature);
    if (entry == null) {
      entry = new OptionEntry();
      settings.put(feature, entry);
    }
    entry.setValue(value);
  }

  public void setValueFinder(IOption feature, IValueFinder finder) {
    OptionEntry entry = (OptionEntry)settings.get(feature);
    if (entry == null) {
      entry = new OptionEntry();
      settings.put(feature, entry);
    }
    entry.setValueFinder(finder);
  }
  
  public Object[] getPossibleValues(IOption feature) {
    OptionEntry entry = (OptionEntry)settings.get(feature);
    if (entry == null) {
      return null;
    }
    return entry.getPossibleValues();
  }

  /**
   * Same lookup order as getOptionValue: the entry's default first, then the option's own default,
   * and null when there is no entry.
   */
  public Object getDefaultValue(IOption feature) {
    OptionEntry entry = (OptionEntry)settings.get(feature);
    if (entry == null) {
      return null;
    }
    Object value = entry.getDefaultValue();
    if (value == null) {
      // return default value
      value = feature.getDefaultValue();
    }
    return value;
  }

  public void setDefaultValue(IOption feature, Object value) {
    OptionEntry entry = (OptionEntry)settings.get(feature);
    if (entry == null) {
      entry = new OptionEntry();
      settings.put(feature, entry);
    }
    entry.setDefaultValue(value);
  }
  
  public IValueFinder getValueFinder(IOption feature) {
    OptionEntry entry = (OptionEntry) settings.get(feature);
    if (entry == null) {
      return null;
    }
    return entry.getValueFinder();
  }

/**
 * setOptionValue only replaces values of keys already in the map, so the map is not structurally
 * changed and the key-set iterator stays valid. Options whose selectionValue returns null keep
 * their current value.
 */
public void initialize(IStructuredSelection selection) {
	for (Iterator options = settings.keySet().iterator(); options.hasNext();) {
		IOption option = (IOption) options.next();
		Object initialValue = option.selectionValue(selection);
		if (initialValue != null) {
			setOptionValue(option, initialValue);
		}
	}
		  	
  }
}
