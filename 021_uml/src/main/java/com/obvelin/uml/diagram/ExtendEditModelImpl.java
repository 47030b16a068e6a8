/*
 * EMF edit model of an extend wire between use cases. It stores an optional condition as feature
 * 42 and builds its display name from that condition. beforeRefresh names the wire "extend",
 * followed by a newline and the condition when one is set. canConnect narrows the inherited rule
 * to use-case ends. The reflective eGet, eSet, eUnset and eIsSet route feature 42 to the condition
 * accessors and pass every other feature to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Edit model of an extend relationship between use cases.
 */
public class ExtendEditModelImpl extends UseCaseWireImpl implements ExtendsEditModel
{
  
  public void beforeRefresh()
  {
    String prefix = "extend";
    String condition = getExtensionPoint();
    // For example, condition "after login" gives the name "extend", a newline, then "after login";
    // a null or empty condition gives just "extend".
    if (condition != null && !condition.equals("")) {
      prefix += '\n';
      prefix += condition;
    }
    setName( prefix );
  }

  public boolean canConnect(GraphicalEditModel source,GraphicalEditModel target) {
    if (!super.canConnect(source, target)) {
      return false;
    }
    
    // A null argument falls back to the end already stored on the wire, so a check made while only
    // one end is chosen still sees the stored other end.
    if (source == null) {
      source = sourceModel;
    }
    if (target == null) {
      target = targetModel;
    }
    
    // a missing end does not prevent the connection
    boolean sourceConnection = source == null ? true : source instanceof UseCaseEditModel;
    boolean targetConnection = target == null ? true : target instanceof UseCaseEditModel;
    
    return sourceConnection && targetConnection;
  }
  
  public EClass eStaticClass() {
    return EditmodelPackage.Literals.EXTENDS_EDIT_MODEL;
  }
  
  /**
   * With a null default, an unset condition reads as null, and eIsSet reports true for any
   * non-null value, even an empty string.
   */
  public static final String DEFAULT_CONDITION = null;

  /**
   * The cached value of the '{@link #getExtensionPoint() <em>Condition</em>}' attribute.
   * @see #getExtensionPoint()
   */
  public String condition = DEFAULT_CONDITION;

  /**
   * Returns the value of the '<em><b>Condition</b></em>' attribute.
   * @return the value of the '<em>Condition</em>' attribute.
   * @see #setExtensionPoint(String)
   */
  public String getExtensionPoint() {
    return condition;
  }

  /**
   * Sets the value of the '<em>Condition</em>' attribute.
   * @param newCondition the new value of the '<em>Condition</em>' attribute.
   * @see #getExtensionPoint()
   */
  public void setExtensionPoint(String newCondition) {
    String oldCondition = condition;
    condition = newCondition;
    // Listening adapters receive the old and new values under feature id 42; no notification is
    // built when eNotificationRequired returns false.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 42, oldCondition, condition));
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID)
    {
      case 42:
        return getExtensionPoint();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue) {
    switch (featureID)
    {
      case 42:
        setExtensionPoint((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID) {
    switch (featureID)
    {
      case 42:
        // Unsetting stores the null default through the setter, so it notifies just like any other
        // set.
        setExtensionPoint(DEFAULT_CONDITION);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID) {
    switch (featureID)
    {
      case 42:
        // Because DEFAULT_CONDITION is null, this reduces to condition != null.
        return DEFAULT_CONDITION == null ? condition != null : !DEFAULT_CONDITION.equals(condition);
    }
    return super.eIsSet(featureID);
  }

  public String toString() {
    // A proxy prints only the superclass text, without the condition.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (condition: ");
    result.append(condition);
    result.append(')');
    return result.toString();
  }

}
