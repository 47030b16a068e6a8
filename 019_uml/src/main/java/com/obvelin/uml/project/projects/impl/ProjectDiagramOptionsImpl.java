/*
 * Stores diagram options for projects as EMF attributes: a weight option, a wire option and a list
 * of project names. Each setter notifies listeners with the old and new values. The reflective
 * methods map each feature ID to the matching typed accessor, so eUnset restores the declared
 * defaults through the setters and notifies as well. eIsSet compares against those defaults rather
 * than tracking whether a setter was ever called.
 */
package com.obvelin.uml.project.projects.impl;

import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsPackage;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>ProjectDiagramOptions</b></em>'.
 */
public class ProjectDiagramOptionsImpl extends EObjectImpl implements ProjectDiagramOptions {
	/**
	 * The default is 6, so a new object reports weightOption as unset, and a later
	 * setWeightOption(6) still leaves eIsSet false; any other value, such as 4, makes it true.
	 */
	protected static final int WEIGHT_OPTION_EDEFAULT = 6;

	protected int weightOption = WEIGHT_OPTION_EDEFAULT;

	protected static final int WIRE_OPTION_EDEFAULT = 0;

	protected int wireOption = WIRE_OPTION_EDEFAULT;

	protected static final List PROJECT_NAMES_EDEFAULT = null;

	/**
	 * Held as a single attribute value, not a containment list: it is null by default, and the
	 * setter replaces the whole reference rather than the list contents.
	 */
	protected List projectNames = PROJECT_NAMES_EDEFAULT;

	protected ProjectDiagramOptionsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProjectsPackage.Literals.PROJECT_DIAGRAM_OPTIONS;
	}

	public int getWeightOption() {
		return weightOption;
	}

	public void setWeightOption(int newWeightOption) {
		int oldWeightOption = weightOption;
		weightOption = newWeightOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WEIGHT_OPTION, oldWeightOption, weightOption));
	}

	public int getWireOption() {
		return wireOption;
	}

	public void setWireOption(int newWireOption) {
		int oldWireOption = wireOption;
		wireOption = newWireOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WIRE_OPTION, oldWireOption, wireOption));
	}

	public List getProjectNames() {
		return projectNames;
	}

	/**
	 * The given list is stored as is, so later changes made through that same list reference alter
	 * this object's value without any notification from this object.
	 */
	public void setProjectNames(List newProjectNames) {
		List oldProjectNames = projectNames;
		projectNames = newProjectNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__PROJECT_NAMES, oldProjectNames, projectNames));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WEIGHT_OPTION:
			return new Integer(getWeightOption());
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WIRE_OPTION:
			return new Integer(getWireOption());
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__PROJECT_NAMES:
			return getProjectNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WEIGHT_OPTION:
			// Unboxing assumes an Integer: a null value throws NullPointerException and any other
			// type throws ClassCastException.
			setWeightOption(((Integer) newValue).intValue());
			return;
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WIRE_OPTION:
			setWireOption(((Integer) newValue).intValue());
			return;
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__PROJECT_NAMES:
			setProjectNames((List) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WEIGHT_OPTION:
			setWeightOption(WEIGHT_OPTION_EDEFAULT);
			return;
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WIRE_OPTION:
			setWireOption(WIRE_OPTION_EDEFAULT);
			return;
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__PROJECT_NAMES:
			setProjectNames(PROJECT_NAMES_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WEIGHT_OPTION:
			return weightOption != WEIGHT_OPTION_EDEFAULT;
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__WIRE_OPTION:
			return wireOption != WIRE_OPTION_EDEFAULT;
		case ProjectsPackage.PROJECT_DIAGRAM_OPTIONS__PROJECT_NAMES:
			// With a null default, an empty list still counts as set; only a null reference counts
			// as unset.
			return PROJECT_NAMES_EDEFAULT == null ? projectNames != null : !PROJECT_NAMES_EDEFAULT.equals(projectNames);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (wireOption: "); //$NON-NLS-1$
		result.append(weightOption);
		result.append(", weightOption: "); //$NON-NLS-1$
		result.append(wireOption);
		result.append(')');
		return result.toString();
	}

} //ProjectDiagramOptionsImpl
