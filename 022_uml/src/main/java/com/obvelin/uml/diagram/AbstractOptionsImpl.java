/*
 * Holds six diagram option attributes, each with a setter that notifies listeners of the old and
 * new value, and layers typed named properties over the one properties string. Every property read
 * parses the whole string into an ordered map; every property write parses it, changes the map and
 * writes it all back through setProperties, so each property change becomes one notification of
 * feature 4. When the last property is removed the attribute goes back to null. copyFrom takes all
 * six attributes, the raw properties string included, from another options object.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Base of the diagram options classes. Feature ids: 0 interactive, 1 level, 2 save option, 3 show
 * scope, 4 properties, 5 auto name. The named properties are kept in the properties attribute as
 * lines of the form name=value, so they are saved with the diagram.
 */
public abstract class AbstractOptionsImpl extends EObjectImpl implements DiagramOptions {
	public static final boolean INTERACTIVE_EDEFAULT = true;

	public boolean interactive = INTERACTIVE_EDEFAULT;

	public static final int LEVEL_EDEFAULT = 0;

	public int level = LEVEL_EDEFAULT;

	public static final DiagramSaveOption SAVE_OPTION_EDEFAULT = DiagramSaveOption.USER_SAVE;

	public DiagramSaveOption saveOption = SAVE_OPTION_EDEFAULT;

	/**
	 * setShowScope maps null to this default, as setSaveOption does for its own default, so
	 * neither field ever holds null.
	 */
	public static final ShowScope SHOW_SCOPE_EDEFAULT = ShowScope.inDiagram;

	public ShowScope showScope = SHOW_SCOPE_EDEFAULT;

	public static final String PROPERTIES_EDEFAULT = null;

	public String properties = PROPERTIES_EDEFAULT;

	public static final boolean AUTO_NAME_EDEFAULT = true;

	public boolean autoName = AUTO_NAME_EDEFAULT;

	private static final String DESCRIPTION_KEY = "description";

	private static final String SHOW_ALL_KEY = "showAll";

	private static final String DIRTY_KEY = "dirty";

	private static final String DIRECT_SAVE_KEY = "directSave";

	/**
	 * The properties string is split on this line break when read, and it is written only between
	 * entries, never after the last one.
	 */
	private static final String PROPERTY_SEPARATOR = "\n"; //$NON-NLS-1$

	private static final char VALUE_SEPARATOR = '=';

	public EClass eStaticClass() {
		return OptionsPackage.Literals.DIAGRAM_OPTIONS;
	}

	public boolean isInteractive() {
		return interactive;
	}

	public void setInteractive(boolean newInteractive) {
		boolean oldInteractive = interactive;
		interactive = newInteractive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInteractive, interactive));
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int newLevel) {
		int oldLevel = level;
		level = newLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLevel, level));
	}

	public DiagramSaveOption getSaveOption() {
		return saveOption;
	}

	public void setSaveOption(DiagramSaveOption newSaveOption) {
		DiagramSaveOption oldSaveOption = saveOption;
		saveOption = newSaveOption == null ? SAVE_OPTION_EDEFAULT : newSaveOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSaveOption, saveOption));
	}

	public ShowScope getShowScope() {
		return showScope;
	}

	public void setShowScope(ShowScope newShowScope) {
		ShowScope oldShowScope = showScope;
		showScope = newShowScope == null ? SHOW_SCOPE_EDEFAULT : newShowScope;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldShowScope, showScope));
	}

	public String getProperties() {
		return properties;
	}

	public void setProperties(String newProperties) {
		String oldProperties = properties;
		properties = newProperties;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldProperties, properties));
	}

	public boolean isAutoName() {
		return autoName;
	}

	public void setAutoName(boolean newAutoName) {
		boolean oldAutoName = autoName;
		autoName = newAutoName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAutoName, autoName));
	}

	public String getDescription() {
		return getStringProperty(DESCRIPTION_KEY);
	}

	public void setDescription(String value) {
		setStringProperty(DESCRIPTION_KEY, value);
	}

	public boolean isShowAll() {
		return getBooleanProperty(SHOW_ALL_KEY);
	}

	public void setShowAll(boolean value) {
		setBooleanProperty(SHOW_ALL_KEY, value);
	}

	/**
	 * A missing key counts as dirty: with properties null this returns true, while a stored
	 * "dirty=false" makes it false.
	 */
	public boolean isDirty() {
		return !hasProperty(DIRTY_KEY) || getBooleanProperty(DIRTY_KEY);
	}

	public void setDirty(boolean value) {
		setBooleanProperty(DIRTY_KEY, value);
	}

	/**
	 * A missing key reads as false, since Boolean.valueOf(null) is false.
	 */
	public boolean isDirectSave() {
		return getBooleanProperty(DIRECT_SAVE_KEY);
	}

	/**
	 * Only class diagram options store groups; the others have none.
	 */
	public EList getGroups() {
		// Returns a fresh empty list on each call, so adding to it changes nothing that is stored.
		return new BasicEList();
	}

	/**
	 * Reads the named properties out of the properties attribute, in their stored order.
	 */
	private Map readProperties() {
		// A LinkedHashMap keeps the stored order, so a rewrite leaves untouched lines where they
		// were; a name stored twice keeps its last value at the place of its first line.
		Map map = new LinkedHashMap();
		if (properties != null) {
			String[] lines = properties.split(PROPERTY_SEPARATOR);
			for (int i = 0; i < lines.length; i++) {
				int index = lines[i].indexOf(VALUE_SEPARATOR);
				// The name must be non-empty, so lines such as "=x" or "plain" are skipped. The
				// split is at the first '=', so "k=a=b" gives k the value "a=b" and "k=" gives k
				// an empty value.
				if (index > 0) {
					map.put(lines[i].substring(0, index), lines[i].substring(index + 1));
				}
			}
		}
		return map;
	}

	private void writeProperties(Map map) {
		StringBuffer buffer = new StringBuffer();
		for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			if (buffer.length() > 0) {
				buffer.append(PROPERTY_SEPARATOR);
			}
			buffer.append(entry.getKey()).append(VALUE_SEPARATOR).append(entry.getValue());
		}
		// An empty map writes null rather than an empty string, so eIsSet(4) is false again once
		// every property is removed.
		setProperties(buffer.length() == 0 ? null : buffer.toString());
	}

	public String getStringProperty(String name) {
		return (String) readProperties().get(name);
	}

	/**
	 * A null value removes the name: with "a=1\nb=2" stored, setStringProperty("a", null) leaves
	 * "b=2".
	 */
	public void setStringProperty(String name, String value) {
		Map map = readProperties();
		if (value == null) {
			map.remove(name);
		} else {
			map.put(name, value);
		}
		writeProperties(map);
	}

	public int getIntProperty(String name) {
		String value = getStringProperty(name);
		// A missing key reads as 0; a stored value that is not a decimal int makes parseInt throw
		// NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}

	public void setIntProperty(String name, int value) {
		setStringProperty(name, String.valueOf(value));
	}

	public boolean getBooleanProperty(String name) {
		// Only a value equal to "true", ignoring case, gives true; a missing key or any other text
		// gives false.
		return Boolean.valueOf(getStringProperty(name)).booleanValue();
	}

	public void setBooleanProperty(String name, boolean value) {
		setStringProperty(name, String.valueOf(value));
	}

	public boolean hasProperty(String name) {
		return readProperties().containsKey(name);
	}

	public void removeProperty(String name) {
		setStringProperty(name, null);
	}

	public void copyFrom(DiagramOptions another) {
		setInteractive(another.isInteractive());
		setLevel(another.getLevel());
		setSaveOption(another.getSaveOption());
		setShowScope(another.getShowScope());
		// The raw string is copied whole, so all named properties, description and dirty among
		// them, come along in one step.
		setProperties(another.getProperties());
		setAutoName(another.isAutoName());
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// Primitive attributes are returned boxed for reflective callers.
				return isInteractive() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return new Integer(getLevel());
			case 2:
				return getSaveOption();
			case 3:
				return getShowScope();
			case 4:
				return getProperties();
			case 5:
				return isAutoName() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The reflective setter expects a Boolean for ids 0 and 5 and an Integer for id 1;
				// a value of another type fails the cast.
				setInteractive(((Boolean) newValue).booleanValue());
				return;
			case 1:
				setLevel(((Integer) newValue).intValue());
				return;
			case 2:
				setSaveOption((DiagramSaveOption) newValue);
				return;
			case 3:
				setShowScope((ShowScope) newValue);
				return;
			case 4:
				setProperties((String) newValue);
				return;
			case 5:
				setAutoName(((Boolean) newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting calls the setters, so each reset sends a notification like any other
				// change.
				setInteractive(INTERACTIVE_EDEFAULT);
				return;
			case 1:
				setLevel(LEVEL_EDEFAULT);
				return;
			case 2:
				setSaveOption(SAVE_OPTION_EDEFAULT);
				return;
			case 3:
				setShowScope(SHOW_SCOPE_EDEFAULT);
				return;
			case 4:
				setProperties(PROPERTIES_EDEFAULT);
				return;
			case 5:
				setAutoName(AUTO_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// An attribute counts as set only while it differs from its default, so a level
				// explicitly set to 0 reads as unset.
				return interactive != INTERACTIVE_EDEFAULT;
			case 1:
				return level != LEVEL_EDEFAULT;
			case 2:
				return saveOption != SAVE_OPTION_EDEFAULT;
			case 3:
				return showScope != SHOW_SCOPE_EDEFAULT;
			case 4:
				return properties != null;
			case 5:
				return autoName != AUTO_NAME_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}
}
