/*
 * EMF edit model object that holds two string features on top of the aggregate edit model: an item
 * name under feature id 31 and a stereotype value under id 32. The reflective eGet, eSet, eUnset
 * and eIsSet switches map those ids to the typed accessors and pass every other id to the
 * superclass. Setting the item name fires an EMF SET notification, while the stereotype value goes
 * through applyStereotypeValue instead.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Component edit model holding an item name and a stereotype value.
 */
public class StereotypedItem extends AbstractAggregateEditModel implements ComponentEditModel {

  public static final String DEFAULT_ITEM_NAME = null;


  public String itemName = DEFAULT_ITEM_NAME;


  public static final String DEFAULT_STEREOTYPE_VALUE = null;


  public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;


  public String getStereotypeValue() {
    // The default is null, so any non-null value is passed to applyStereotypeValue again on every
    // read.
    if (stereotypeValue != DEFAULT_STEREOTYPE_VALUE) {
      applyStereotypeValue(stereotypeValue);
    }

    return stereotypeValue;
  }

  public void setStereotypeValue(String newStereotypeValue) {
    // applyStereotypeValue runs before the field changes, so during that call the field still
    // holds the previous value.
    applyStereotypeValue(newStereotypeValue);
    stereotypeValue = newStereotypeValue;
  }

  /*
 * (non-Javadoc)
 * @see EObjectImpl#eGet(int, boolean, boolean)
 */
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    // Ids 31 and 32 are shared with eSet, eUnset, eIsSet and the item name notification, and must
    // stay in step with them.
    switch (featureID) {
      case 31:
        return getItemName();
      case 32:
        return getStereotypeValue();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /*
   * (non-Javadoc)
   * @see EObjectImpl#eSet(int, java.lang.Object)
   */
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 31:
        setItemName((String) newValue);
        return;
      case 32:
        setStereotypeValue((String) newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /*
   * (non-Javadoc)
   * @see EObjectImpl#eUnset(int)
   */
  public void eUnset(int featureID) {
    switch (featureID) {
      case 31:
        // Unsetting goes through the setters, so the same notification and apply steps run as for
        // an explicit null.
        setItemName(DEFAULT_ITEM_NAME);
        return;
      case 32:
        setStereotypeValue(DEFAULT_STEREOTYPE_VALUE);
        return;
    }
    super.eUnset(featureID);
  }

  /*
   * (non-Javadoc)
   * @see EObjectImpl#eIsSet(int)
   */
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 31:
        // With a null default a feature counts as set whenever it is non-null; for example, an
        // item name of "" is set and null is not.
        return (DEFAULT_ITEM_NAME == null) ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
      case 32:
        return (DEFAULT_STEREOTYPE_VALUE == null) ? stereotypeValue != null : !DEFAULT_STEREOTYPE_VALUE.equals(stereotypeValue);
    }
    return super.eIsSet(featureID);
  }

  /*
   * (non-Javadoc)
   * @see EObjectImpl#eStaticClass()
   */
  public EClass eStaticClass() {
    // The metaclass reported is COMPONENT_EDIT_MODEL from the edit model package, not a class of
    // its own.
    return EditmodelPackage.Literals.COMPONENT_EDIT_MODEL;
  }

  /**
   * Returns the item name.
   * @return the item name
   */
  public String getItemName() {
    return itemName;
  }

  /**
   * Sets the item name and notifies listeners.
   * @param itemName the item name
   */
  public void setItemName(String itemName) {
    String oldItemName = this.itemName;
    this.itemName = itemName;
    // Listeners receive the old and new name under feature id 31, but only when
    // eNotificationRequired reports that some are attached.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, this.itemName));
  }

  /*
   * (non-Javadoc)
   * @see EObjectImpl#toString()
   */
  public String toString() {
    // A proxy prints only the superclass text, without the two feature values.
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (itemName: ");
    result.append(itemName);
    result.append(", stereotypeValue: ");
    result.append(stereotypeValue);
    result.append(')');
    return result.toString();
  }
}
