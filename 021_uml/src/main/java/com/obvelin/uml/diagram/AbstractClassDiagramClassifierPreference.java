package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Class Diagram Classifier Preference</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.obvelin.uml.diagram.AbstractClassDiagramClassifierPreference#getShowMethodsParameterTypes <em>Show Methods Parameter Types</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AbstractClassDiagramClassifierPreference#getShowMethodsReturnType <em>Show Methods Return Type</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AbstractClassDiagramClassifierPreference#getShowMethodsParameterNames <em>Show Methods Parameter Names</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AbstractClassDiagramClassifierPreference#getShowMethodsParameterKinds <em>Show Methods Parameter Kinds</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AbstractClassDiagramClassifierPreference#getAttributeSorter <em>Attribute Sorter</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AbstractClassDiagramClassifierPreference#getMethodSorter <em>Method Sorter</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AbstractClassDiagramClassifierPreference#getEnumerationClassMode <em>Enumeration Class Mode</em>}</li>
 *   <li>{@link com.obvelin.uml.diagram.AbstractClassDiagramClassifierPreference#getLiteralSorter <em>Literal Sorter</em>}</li>
 * </ul>
 * </p>
 */
public abstract class AbstractClassDiagramClassifierPreference extends PreferenceObjectImpl
	implements ClassDiagramClassifierPreference {
	/**
	 * The default value of the '{@link #getShowMethodsParameterTypes() <em>Show Methods Parameter Types</em>}' attribute.
	 * @see #getShowMethodsParameterTypes()
	 */
	public static final boolean SHOW_METHODS_PARAMETER_TYPES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #getShowMethodsParameterTypes() <em>Show Methods Parameter Types</em>}' attribute.
	 * @see #getShowMethodsParameterTypes()
	 */
	public boolean showMethodsParameterTypes = SHOW_METHODS_PARAMETER_TYPES_EDEFAULT;

	/**
	 * The default value of the '{@link #getShowMethodsReturnType() <em>Show Methods Return Type</em>}' attribute.
	 * @see #getShowMethodsReturnType()
	 */
	public static final boolean SHOW_METHODS_RETURN_TYPE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #getShowMethodsReturnType() <em>Show Methods Return Type</em>}' attribute.
	 * @see #getShowMethodsReturnType()
	 */
	public boolean showMethodsReturnType = SHOW_METHODS_RETURN_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getShowMethodsParameterNames() <em>Show Methods Parameter Names</em>}' attribute.
	 * @see #getShowMethodsParameterNames()
	 */
	public static final boolean SHOW_METHODS_PARAMETER_NAMES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #getShowMethodsParameterNames() <em>Show Methods Parameter Names</em>}' attribute.
	 * @see #getShowMethodsParameterNames()
	 */
	public boolean showMethodsParameterNames = SHOW_METHODS_PARAMETER_NAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getShowMethodsParameterKinds() <em>Show Methods Parameter Kinds</em>}' attribute.
	 * @see #getShowMethodsParameterKinds()
	 */
	public static final boolean SHOW_METHODS_PARAMETER_KINDS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #getShowMethodsParameterKinds() <em>Show Methods Parameter Kinds</em>}' attribute.
	 * @see #getShowMethodsParameterKinds()
	 */
	public boolean showMethodsParameterKinds = SHOW_METHODS_PARAMETER_KINDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getAttributeSorter() <em>Attribute Sorter</em>}' attribute.
	 * @see #getAttributeSorter()
	 */
	public static final String ATTRIBUTE_SORTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttributeSorter() <em>Attribute Sorter</em>}' attribute.
	 * @see #getAttributeSorter()
	 */
	public String attributeSorter = ATTRIBUTE_SORTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getMethodSorter() <em>Method Sorter</em>}' attribute.
	 * @see #getMethodSorter()
	 */
	public static final String METHOD_SORTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethodSorter() <em>Method Sorter</em>}' attribute.
	 * @see #getMethodSorter()
	 */
	public String methodSorter = METHOD_SORTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getEnumerationClassMode() <em>Enumeration Class Mode</em>}' attribute.
	 * @see #getEnumerationClassMode()
	 */
	public static final boolean ENUMERATION_CLASS_MODE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #getEnumerationClassMode() <em>Enumeration Class Mode</em>}' attribute.
	 * @see #getEnumerationClassMode()
	 */
	public boolean enumerationClassMode = ENUMERATION_CLASS_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLiteralSorter() <em>Literal Sorter</em>}' attribute.
	 * @see #getLiteralSorter()
	 */
	public static final String LITERAL_SORTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLiteralSorter() <em>Literal Sorter</em>}' attribute.
	 * @see #getLiteralSorter()
	 */
	public String literalSorter = LITERAL_SORTER_EDEFAULT;

	/**
	 * Reports the meta-class whose feature IDs 1 to 8 the switches below rely on; those numbers
	 * must stay in step with this class's features, or reflective access reaches the wrong field.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.CLASS_DIAGRAM_CLASSIFIER_PREFERENCE;
	}

	public boolean getShowMethodsParameterTypes() {
		return showMethodsParameterTypes;
	}

	/**
	 * Each setter follows the same pattern: keep the old value, store the new one, then notify
	 * with the feature ID that eGet, eSet, eUnset and eIsSet use for this attribute.
	 */
	public void setShowMethodsParameterTypes(boolean newShowMethodsParameterTypes) {
		boolean oldShowMethodsParameterTypes = showMethodsParameterTypes;
		showMethodsParameterTypes = newShowMethodsParameterTypes;
		// Listeners are notified only when one is attached. A notification is still sent when the
		// new value equals the old one, so setting true over true reaches listeners too.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldShowMethodsParameterTypes, showMethodsParameterTypes));
	}

	public boolean getShowMethodsReturnType() {
		return showMethodsReturnType;
	}

	public void setShowMethodsReturnType(boolean newShowMethodsReturnType) {
		boolean oldShowMethodsReturnType = showMethodsReturnType;
		showMethodsReturnType = newShowMethodsReturnType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldShowMethodsReturnType, showMethodsReturnType));
	}

	public boolean getShowMethodsParameterNames() {
		return showMethodsParameterNames;
	}

	public void setShowMethodsParameterNames(boolean newShowMethodsParameterNames) {
		boolean oldShowMethodsParameterNames = showMethodsParameterNames;
		showMethodsParameterNames = newShowMethodsParameterNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldShowMethodsParameterNames, showMethodsParameterNames));
	}

	public boolean getShowMethodsParameterKinds() {
		return showMethodsParameterKinds;
	}

	public void setShowMethodsParameterKinds(boolean newShowMethodsParameterKinds) {
		boolean oldShowMethodsParameterKinds = showMethodsParameterKinds;
		showMethodsParameterKinds = newShowMethodsParameterKinds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldShowMethodsParameterKinds, showMethodsParameterKinds));
	}

	public String getAttributeSorter() {
		return attributeSorter;
	}

	public void setAttributeSorter(String newAttributeSorter) {
		String oldAttributeSorter = attributeSorter;
		attributeSorter = newAttributeSorter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAttributeSorter, attributeSorter));
	}

	public String getMethodSorter() {
		return methodSorter;
	}

	public void setMethodSorter(String newMethodSorter) {
		String oldMethodSorter = methodSorter;
		methodSorter = newMethodSorter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMethodSorter, methodSorter));
	}

	public boolean getEnumerationClassMode() {
		return enumerationClassMode;
	}

	public void setEnumerationClassMode(boolean newEnumerationClassMode) {
		boolean oldEnumerationClassMode = enumerationClassMode;
		enumerationClassMode = newEnumerationClassMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEnumerationClassMode, enumerationClassMode));
	}

	public String getLiteralSorter() {
		return literalSorter;
	}

	public void setLiteralSorter(String newLiteralSorter) {
		String oldLiteralSorter = literalSorter;
		literalSorter = newLiteralSorter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLiteralSorter, literalSorter));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 1 to 8 are the features of this class; any other ID, including 0, falls through to
		// the superclass. The resolve and coreType flags have no effect on these attributes.
		switch (featureID) {
			case 1:
				// Booleans are returned as the shared Boolean.TRUE and Boolean.FALSE constants
				// rather than a new object on each call.
				return getShowMethodsParameterTypes() ? Boolean.TRUE : Boolean.FALSE;
			case 2:
				return getShowMethodsReturnType() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return getShowMethodsParameterNames() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getShowMethodsParameterKinds() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return getAttributeSorter();
			case 6:
				return getMethodSorter();
			case 7:
				return getEnumerationClassMode() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return getLiteralSorter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Boolean features unbox newValue, so a null value throws NullPointerException and a value
		// of another type throws ClassCastException. String features accept null, which restores
		// the default.
		switch (featureID) {
			case 1:
				setShowMethodsParameterTypes(((Boolean)newValue).booleanValue());
				return;
			case 2:
				setShowMethodsReturnType(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setShowMethodsParameterNames(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setShowMethodsParameterKinds(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setAttributeSorter((String)newValue);
				return;
			case 6:
				setMethodSorter((String)newValue);
				return;
			case 7:
				setEnumerationClassMode(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setLiteralSorter((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters, so listeners are told about the return to the
		// default value.
		switch (featureID) {
			case 1:
				setShowMethodsParameterTypes(SHOW_METHODS_PARAMETER_TYPES_EDEFAULT);
				return;
			case 2:
				setShowMethodsReturnType(SHOW_METHODS_RETURN_TYPE_EDEFAULT);
				return;
			case 3:
				setShowMethodsParameterNames(SHOW_METHODS_PARAMETER_NAMES_EDEFAULT);
				return;
			case 4:
				setShowMethodsParameterKinds(SHOW_METHODS_PARAMETER_KINDS_EDEFAULT);
				return;
			case 5:
				setAttributeSorter(ATTRIBUTE_SORTER_EDEFAULT);
				return;
			case 6:
				setMethodSorter(METHOD_SORTER_EDEFAULT);
				return;
			case 7:
				setEnumerationClassMode(ENUMERATION_CLASS_MODE_EDEFAULT);
				return;
			case 8:
				setLiteralSorter(LITERAL_SORTER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only when it differs from its default: booleans when they are
		// true, sorter strings when they are non-null.
		switch (featureID) {
			case 1:
				return showMethodsParameterTypes != SHOW_METHODS_PARAMETER_TYPES_EDEFAULT;
			case 2:
				return showMethodsReturnType != SHOW_METHODS_RETURN_TYPE_EDEFAULT;
			case 3:
				return showMethodsParameterNames != SHOW_METHODS_PARAMETER_NAMES_EDEFAULT;
			case 4:
				return showMethodsParameterKinds != SHOW_METHODS_PARAMETER_KINDS_EDEFAULT;
			case 5:
				// The default is null, so only the null check runs; the equals branch matters only
				// if the default becomes a non-null string.
				return ATTRIBUTE_SORTER_EDEFAULT == null ? attributeSorter != null : !ATTRIBUTE_SORTER_EDEFAULT.equals(attributeSorter);
			case 6:
				return METHOD_SORTER_EDEFAULT == null ? methodSorter != null : !METHOD_SORTER_EDEFAULT.equals(methodSorter);
			case 7:
				return enumerationClassMode != ENUMERATION_CLASS_MODE_EDEFAULT;
			case 8:
				return LITERAL_SORTER_EDEFAULT == null ? literalSorter != null : !LITERAL_SORTER_EDEFAULT.equals(literalSorter);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the superclass text and does not list its attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showMethodsParameterTypes: ");
		result.append(showMethodsParameterTypes);
		result.append(", showMethodsReturnType: ");
		result.append(showMethodsReturnType);
		result.append(", showMethodsParameterNames: ");
		result.append(showMethodsParameterNames);
		result.append(", showMethodsParameterKinds: ");
		result.append(showMethodsParameterKinds);
		result.append(", attributeSorter: ");
		result.append(attributeSorter);
		result.append(", methodSorter: ");
		result.append(methodSorter);
		result.append(", enumerationClassMode: ");
		result.append(enumerationClassMode);
		result.append(", literalSorter: ");
		result.append(literalSorter);
		result.append(')');
		return result.toString();
	}

	/**
	 * Copies every feature from a diagram-wide preference into this classifier preference,
	 * notifying once per setter call.
	 */
	public void copyFromDiagramPreference(DiagramPreference pre, GraphicalEditModel model) {
		// The cast requires pre to be a ClassDiagramPreference; any other DiagramPreference throws
		// ClassCastException.
		ClassDiagramPreference classDiagramPreference = (ClassDiagramPreference) pre;
		setShowMethodsParameterNames(classDiagramPreference.getShowMethodsParameterNames());
		setShowMethodsParameterTypes(classDiagramPreference.getShowMethodsParameterTypes());
		setShowMethodsParameterKinds(classDiagramPreference.getShowMethodsParameterKinds());
		setShowMethodsReturnType(classDiagramPreference.getShowMethodsReturnType());
		setLiteralSorter(classDiagramPreference.getLiteralSorter());
		setAttributeSorter(classDiagramPreference.getAttributeSorter());
		setMethodSorter(classDiagramPreference.getMethodSorter());
		// This call replaces the sorter set two lines above, so the attribute sorter ends up
		// holding getAttributeSorterOverride(). Listeners receive two notifications for feature 5.
		setAttributeSorter(classDiagramPreference.getAttributeSorterOverride());
		setEnumerationClassMode(classDiagramPreference.getEnumerationClassMode());
	}

	/**
	 * Copies every feature from another classifier preference into this one, with one notification
	 * per setter call.
	 */
	public void copyFromClassifierPreference(ClassDiagramClassifierPreference classPreference) {
		setLiteralSorter(classPreference.getLiteralSorter());
		setAttributeSorter(classPreference.getAttributeSorter());
		setMethodSorter(classPreference.getMethodSorter());
		setShowMethodsParameterKinds(classPreference.getShowMethodsParameterKinds());
		setShowMethodsParameterNames(classPreference.getShowMethodsParameterNames());
		setShowMethodsParameterTypes(classPreference.getShowMethodsParameterTypes());
		setShowMethodsReturnType(classPreference.getShowMethodsReturnType());
		// As in copyFromDiagramPreference, the override value set here replaces the attribute
		// sorter copied earlier, so it is the value that remains.
		setAttributeSorter(classPreference.getAttributeSorterOverride());
		setEnumerationClassMode(classPreference.getEnumerationClassMode());
	}

} //AbstractClassDiagramClassifierPreference
