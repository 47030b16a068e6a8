package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class AbstractClassDiagramPackagePreference 
	extends ClassDiagramElementPreferenceBase 
	implements ClassDiagramPackagePreference 
{
	public static final boolean DEFAULT_SHORT_PACKAGE_NAME_FORMAT = false;

	public boolean shortPackageNameFormat = DEFAULT_SHORT_PACKAGE_NAME_FORMAT;
	
	/**
	 *
	 * @generated
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.CLASS_DIAGRAM_PACKAGE_PREFERENCE;
	}

	/**
	 * Returns the value of the '<em><b>shortPackageNameFormat</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>shortPackageNameFormat</em>' attribute.
	 * @see #setShowNested(boolean)
	 * @generated
	 */

	public boolean isShowNested() {
		return shortPackageNameFormat;
	}

	/**
	 * Sets the value of the '<em>shortPackageNameFormat</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>shortPackageNameFormat</em>' attribute.
	 * @see #isShowNested()
	 * @generated
	 */

	public void setShowNested(boolean value) {
		boolean oldShortPackageNameFormat = shortPackageNameFormat;
		shortPackageNameFormat = value;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldShortPackageNameFormat, shortPackageNameFormat));
	}

	/**
	 *
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return isShowNested()?Boolean.TRUE:Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 *
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setShowNested(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 *
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setShowNested(false);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 *
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return shortPackageNameFormat;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (shortPackageNameFormat: ");
		result.append(shortPackageNameFormat);
		result.append(')');
		return result.toString();
	}

	public void applyPreference(DiagramPreference strategy, GraphicalEditModel endPoint) {
		setShowNested(((ClassDiagramPreference)strategy).isShowPackageName());
	}
}
