/*
 * EMF-style use case edit model with features 39 to 45, each held in a public field and reached
 * reflectively through eGet, eSet, eUnset and eIsSet. Accessor and field names differ: isVisible
 * reads the flag of feature 39, and features 42 to 45 are stored in normalFlow, postCondition,
 * preCondition and rank. Setters for 39 and 41 to 45 store the value, then send a SET notification
 * with old and new values when listeners need one. Feature 40's setter appends to the feature 41
 * list instead of storing a string.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

import java.util.ArrayList;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class UseCaseEditModelImpl extends AbstractUseCaseItemEditModel implements UseCaseEditModel {

	public static final boolean ABSTRACT_EDEFAULT = false;

	public boolean abstractFlag = ABSTRACT_EDEFAULT;

	/**
	 * String defaults are null, so these features start unset and count as set once any non-null
	 * value is stored.
	 */
	public static final String ALTERNATIVE_FLOW_EDEFAULT = null;

	public String alternativeFlow = ALTERNATIVE_FLOW_EDEFAULT;

	/**
	 * The list feature also starts as null rather than as an empty list.
	 */
	public static final ArrayList ALTERNATIVE_FLOWS_EDEFAULT = null;

	public ArrayList alternativeFlows = ALTERNATIVE_FLOWS_EDEFAULT;

	public static final String NORMAL_FLOW_EDEFAULT = null;
	
	public String normalFlow = NORMAL_FLOW_EDEFAULT;

	public static final String POST_CONDITION_EDEFAULT = null;
	
	public String postCondition = POST_CONDITION_EDEFAULT;

	public static final String PRE_CONDITION_EDEFAULT = null;
	
	public String preCondition = PRE_CONDITION_EDEFAULT;
	
	public static final String RANK_EDEFAULT = null;
	
	public String rank = RANK_EDEFAULT;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.USE_CASE_EDIT_MODEL;
	}
	
	/**
	 * Getter for feature 39, returning abstractFlag.
	 */
	public boolean isVisible() {
		return abstractFlag;
	}

	public void setAbstract(boolean newAbstract) {
		boolean oldAbstract = abstractFlag;
		abstractFlag = newAbstract;
		if (eNotificationRequired()) {
			// Feature ID 39 must match the cases in the reflective methods below.
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldAbstract, abstractFlag));
		}
	}

	/**
	 * Getter for feature 40, reading alternativeFlow.
	 */
	public String getPrecondition() {
		return alternativeFlow;
	}

	public void setPrecondition(String newPrecondition) {
		// Null and empty strings are ignored, which leaves the list and listeners untouched.
		if (newPrecondition == null || newPrecondition.equals("")) { //$NON-NLS-1$
			return;
		}
		// A new list is built instead of adding to the current one, so the notification's old and
		// new values are separate objects. Example: current list ["a"] and argument "b" give a new
		// list ["a", "b"], and this code leaves the old list holding only "a".
		ArrayList extensionPoints = new ArrayList();

		ArrayList oldMethods = getExtensionPoints();
		// A null or empty current list means the new list starts empty.
		if (oldMethods != null && oldMethods.size() != 0) {
			extensionPoints.addAll(oldMethods);
		}
		extensionPoints.add(newPrecondition);

		setExtensionPoints(extensionPoints);
	}

	public ArrayList getExtensionPoints() {
		return alternativeFlows;
	}
	
	/**
	 * Stores the given list itself, and null is accepted.
	 */
	public void setExtensionPoints(ArrayList newExtensionPoints) {
		ArrayList oldExtensionPoints = alternativeFlows;
		alternativeFlows = newExtensionPoints;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldExtensionPoints, alternativeFlows));
		}
	}
	/**
	 * Features 42 to 45 follow one pattern: 42 lives in normalFlow, 43 in postCondition, 44 in
	 * preCondition and 45 in rank, and each setter stores the value before notifying.
	 */
	public String getPostcondition() {
		return normalFlow;
	}

	public void setPostcondition(String newPostcondition) {
		String oldPostcondition = normalFlow;
		normalFlow = newPostcondition;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldPostcondition, normalFlow));
		}
	}

	public String getSpecification() {
		return postCondition;
	}

	public void setSpecification(String newSpecification) {
		String oldSpecification = postCondition;
		postCondition = newSpecification;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldSpecification, postCondition));
		}
	}

	public String getAuthor() {
		return preCondition;
	}

	public void setAuthor(String newAuthor) {
		String oldAuthor = preCondition;
		preCondition = newAuthor;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldAuthor, preCondition));
		}
	}

	public String getVersion() {
		return rank;
	}

	public void setVersion(String newVersion) {
		String oldVersion = rank;
		rank = newVersion;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldVersion, rank));
		}
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 39:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 40:
				return getPrecondition();
			case 41:
				return getExtensionPoints();
			case 42:
				return getPostcondition();
			case 43:
				return getSpecification();
			case 44:
				return getAuthor();
			case 45:
				return getVersion();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 39:
				// A null or non-Boolean value throws here, on the cast or on unboxing.
				setAbstract(((Boolean) newValue).booleanValue());
				return;
			case 40:
				setPrecondition((String) newValue);
				return;
			case 41:
				// The list is stored as given, without a copy.
				setExtensionPoints((ArrayList) newValue);
				return;
			case 42:
				setPostcondition((String) newValue);
				return;
			case 43:
				setSpecification((String) newValue);
				return;
			case 44:
				setAuthor((String) newValue);
				return;
			case 45:
				setVersion((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		// Unset of 39 and 41 to 45 passes the default through the setter, so listeners see the
		// reset.
		switch (featureID) {
			case 39:
				setAbstract(ABSTRACT_EDEFAULT);
				return;
			case 40:
				setPrecondition(ALTERNATIVE_FLOW_EDEFAULT);
				return;
			case 41:
				setExtensionPoints(ALTERNATIVE_FLOWS_EDEFAULT);
				return;
			case 42:
				setPostcondition(NORMAL_FLOW_EDEFAULT);
				return;
			case 43:
				setSpecification(POST_CONDITION_EDEFAULT);
				return;
			case 44:
				setAuthor(PRE_CONDITION_EDEFAULT);
				return;
			case 45:
				setVersion(RANK_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 39:
				// Feature 39 counts as set only when it is true.
				return abstractFlag != ABSTRACT_EDEFAULT;
			case 40:
				// The defaults are null, so the first branch is always taken and each test reduces
				// to a non-null check.
				return ALTERNATIVE_FLOW_EDEFAULT == null ? alternativeFlow != null : !ALTERNATIVE_FLOW_EDEFAULT.equals(alternativeFlow);
			case 41:
				return ALTERNATIVE_FLOWS_EDEFAULT == null ? alternativeFlows != null : !ALTERNATIVE_FLOWS_EDEFAULT.equals(alternativeFlows);
			case 42:
				return NORMAL_FLOW_EDEFAULT == null ? normalFlow != null : !NORMAL_FLOW_EDEFAULT.equals(normalFlow);
			case 43:
				return POST_CONDITION_EDEFAULT == null ? postCondition != null : !POST_CONDITION_EDEFAULT.equals(postCondition);
			case 44:
				return PRE_CONDITION_EDEFAULT == null ? preCondition != null : !PRE_CONDITION_EDEFAULT.equals(preCondition);
			case 45:
				return RANK_EDEFAULT == null ? rank != null : !RANK_EDEFAULT.equals(rank);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies print only the superclass text.
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (abstract: "); //$NON-NLS-1$
		result.append(abstractFlag);
		result.append(", alternativeFlow: "); //$NON-NLS-1$
		result.append(alternativeFlow);
		result.append(", alternativeFlows: "); //$NON-NLS-1$
		result.append(alternativeFlows);
		result.append(", normalFlow: "); //$NON-NLS-1$
		result.append(normalFlow);
		result.append(", postCondition: "); //$NON-NLS-1$
		result.append(postCondition);
		result.append(", preCondition: "); //$NON-NLS-1$
		result.append(preCondition);
		result.append(", rank: "); //$NON-NLS-1$
		result.append(rank);
		result.append(')');
		return result.toString();
	}

}
