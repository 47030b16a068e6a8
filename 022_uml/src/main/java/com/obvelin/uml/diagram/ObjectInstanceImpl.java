package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '
 * <em><b>Object Instance Edit Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link #getInstanceName
 * <em>Instance Name</em>}</li>
 * <li>
 * {@link #getAttributeValues
 * <em>Attribute Values</em>}</li>
 * <li>
 * {@link #isMultiValued
 * <em>Multi Valued</em>}</li>
 * <li>
 * {@link #isTemplate
 * <em>Template</em>}</li>
 * <li>
 * {@link #getStereotype
 * <em>Stereotype</em>}</li>
 * </ul>
 * </p>
 */
public class ObjectInstanceImpl extends DelegatingSchemaEditModel implements
		ObjectInstanceEditModel {
	/**
	 * The default value of the '{@link #getInstanceName() <em>Instance Name</em>}' attribute.
	 * @see #getInstanceName()
	 */
	public static final String DEFAULT_ITEM_NAME = null;

	/**
	 * The cached value of the '{@link #getInstanceName() <em>Instance Name</em>}' attribute.
	 * @see #getInstanceName()
	 */
	public String itemName = DEFAULT_ITEM_NAME;

	/**
	 * The default value of the '{@link #getAttributeValues() <em>Attribute Values</em>}' attribute.
	 * @see #getAttributeValues()
	 */
	public static final HashMap DEFAULT_FIELD_VALUES = null;

	/**
	 * The cached value of the '{@link #getAttributeValues() <em>Attribute Values</em>}' attribute.
	 * @see #getAttributeValues()
	 */
	public HashMap fieldValues = new HashMap();
	
	
	/**
	 * The default value of the '{@link #isMultiValued() <em>Multi Valued</em>}' attribute.
	 * @see #isMultiValued()
	 */
	public static final boolean DEFAULT_ACTIF = false;

	/**
	 * The cached value of the '{@link #isMultiValued() <em>Multi Valued</em>}' attribute.
	 * @see #isMultiValued()
	 */
	public boolean actif = DEFAULT_ACTIF;

	/**
	 * The default value of the '{@link #isTemplate() <em>Template</em>}' attribute.
	 * @see #isTemplate()
	 */
	public static final boolean DEFAULT_MULTI_INSTANCE = false;

	/**
	 * The cached value of the '{@link #isTemplate() <em>Template</em>}' attribute.
	 * @see #isTemplate()
	 */
	public boolean multiInstance = DEFAULT_MULTI_INSTANCE;

	/**
	 * The default value of the '{@link #getStereotype() <em>Stereotype</em>}' attribute.
	 * @see #getStereotype()
	 */
	public static final String DEFAULT_STATE_NAME = null;

	/**
	 * The cached value of the '{@link #getStereotype() <em>Stereotype</em>}' attribute.
	 * @see #getStereotype()
	 */
	public String stateName = DEFAULT_STATE_NAME;

	/**
	 * Renames the keys of fieldValues through map and leaves unmapped keys as they are; map {a=b}
	 * turns {a=1} into {b=1}. A new key that already exists has its value overwritten.
	 */
	@Override
	public void applyNameMap(HashMap map) {
		super.applyNameMap(map);
		if (fieldValues != null) {
			// iterate over a copy, the keys are replaced in the loop
			Set set = new HashSet(fieldValues.keySet());
			for (Iterator iterator = set.iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				String newKey = (String) map.get(key);
				if (newKey != null) {
					// remove runs before put, so mapping a key to itself keeps the entry.
					fieldValues.put(newKey, fieldValues.remove(key));
				}
			}
		}
	}
	public Map getSlots() {
		if (delegate != null) {
			// The delegate must be a NamedPropertiesHolder, or the cast throws.
			NamedPropertiesHolder holder = (NamedPropertiesHolder) delegate;
			return holder.getSlots();
		}
		// Without a delegate there are no slots (null), while getClassifierName gives "".
		return null;
	}

	public String getClassifierName() {
		String className = "";
		if (delegate != null) {
			NamedPropertiesHolder holder = (NamedPropertiesHolder) delegate;
			className = holder.getElementNameOrEmpty();
		}
		return className;
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.OBJECT_INSTANCE_EDIT_MODEL;
	}

	public String getInstanceName() {
		return itemName;
	}

	public void setInstanceName(String newItemName) {
		String oldItemName = itemName;
		itemName = newItemName;
		// Feature ids 31 to 35 used in the notifications must stay the same as those in eGet,
		// eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldItemName,
					itemName));
	}

	public HashMap getAttributeValues() {
		return fieldValues;
	}

	public void setAttributeValues(HashMap newFieldValues) {
		HashMap oldFieldValues = fieldValues;
		fieldValues = newFieldValues;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					32, oldFieldValues,
					fieldValues));
	}

	public boolean isMultiValued() {
		return actif;
	}

	public void setMultiValued(boolean newActif) {
		boolean oldActif = actif;
		actif = newActif;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, oldActif, actif));
	}

	public boolean isTemplate() {
		return multiInstance;
	}

	public void setTemplate(boolean newMultiInstance) {
		boolean oldMultiInstance = multiInstance;
		multiInstance = newMultiInstance;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, oldMultiInstance,
					multiInstance));
	}

	public String getStereotype() {
		return stateName;
	}

	public void setStereotype(String newStateName) {
		String oldStateName = stateName;
		stateName = newStateName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					35, oldStateName,
					stateName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Ids 31 to 35 belong to this class; any other id goes to the superclass.
		switch (featureID) {
		case 31:
			return getInstanceName();
		case 32:
			return getAttributeValues();
		case 33:
			return isMultiValued() ? Boolean.TRUE : Boolean.FALSE;
		case 34:
			return isTemplate() ? Boolean.TRUE : Boolean.FALSE;
		case 35:
			return getStereotype();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setInstanceName((String) newValue);
			return;
		case 32:
			setAttributeValues((HashMap) newValue);
			return;
		case 33:
			// A null value for ids 33 or 34 throws a NullPointerException on unboxing.
			setMultiValued(((Boolean) newValue).booleanValue());
			return;
		case 34:
			setTemplate(((Boolean) newValue).booleanValue());
			return;
		case 35:
			setStereotype((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			setInstanceName(DEFAULT_ITEM_NAME);
			return;
		case 32:
			// The default map is null, so after unsetting, getAttributeValues returns null and
			// applyNameMap skips the renaming.
			setAttributeValues(DEFAULT_FIELD_VALUES);
			return;
		case 33:
			setMultiValued(DEFAULT_ACTIF);
			return;
		case 34:
			setTemplate(DEFAULT_MULTI_INSTANCE);
			return;
		case 35:
			setStereotype(DEFAULT_STATE_NAME);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			return DEFAULT_ITEM_NAME == null ? itemName != null
					: !DEFAULT_ITEM_NAME.equals(itemName);
		case 32:
			// With a null default, any non-null map counts as set, including the empty map created
			// with each instance.
			return DEFAULT_FIELD_VALUES == null ? fieldValues != null
					: !DEFAULT_FIELD_VALUES
							.equals(fieldValues);
		case 33:
			return actif != DEFAULT_ACTIF;
		case 34:
			return multiInstance != DEFAULT_MULTI_INSTANCE;
		case 35:
			return DEFAULT_STATE_NAME == null ? stateName != null
					: !DEFAULT_STATE_NAME.equals(stateName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without the field values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", fieldId2value: ");
		result.append(fieldValues);
		result.append(", actif: ");
		result.append(actif);
		result.append(", multiInstance: ");
		result.append(multiInstance);
		result.append(", stateName: ");
		result.append(stateName);
		result.append(')');
		return result.toString();
	}

} // ObjectInstanceImpl
