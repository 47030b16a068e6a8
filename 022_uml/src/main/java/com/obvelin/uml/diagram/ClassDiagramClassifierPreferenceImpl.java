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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Class Diagram Classifier Preference</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.obvelin.uml.diagram.ClassDiagramClassifierPreferenceImpl#isShowAttributes <em>Show Attributes</em>}</li>
 * <li>{@link com.obvelin.uml.diagram.ClassDiagramClassifierPreferenceImpl#isShowOperations <em>Show Operations</em>}</li>
 * <li>{@link com.obvelin.uml.diagram.ClassDiagramClassifierPreferenceImpl#isShowStereotypes <em>Show Stereotypes</em>}</li>
 * <li>{@link com.obvelin.uml.diagram.ClassDiagramClassifierPreferenceImpl#isShowNames <em>Show Names</em>}</li>
 * <li>{@link com.obvelin.uml.diagram.ClassDiagramClassifierPreferenceImpl#getAttributeFilter
 * <em>Attribute Filter</em>}</li>
 * <li>{@link com.obvelin.uml.diagram.ClassDiagramClassifierPreferenceImpl#getOperationFilter
 * <em>Operation Filter</em>}</li>
 * <li>{@link com.obvelin.uml.diagram.ClassDiagramClassifierPreferenceImpl#isShowTaggedValues <em>Show Tagged Values</em>}</li>
 * <li>{@link com.obvelin.uml.diagram.ClassDiagramClassifierPreferenceImpl#getNameFilter <em>Name Filter</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public abstract class ClassDiagramClassifierPreferenceImpl extends ClassDiagramElementPreferenceBase implements
		ClassDiagramClassifierPreference {
	/**
	 * The default value of the '{@link #isShowAttributes() <em>Show Attributes</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isShowAttributes()
	 * @generated
	 * @ordered
	 */
	public static final boolean SHOW_ATTRIBUTES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowAttributes() <em>Show Attributes</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isShowAttributes()
	 * @generated
	 * @ordered
	 */
	public boolean showMethodsParameterTypes = SHOW_ATTRIBUTES_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowOperations() <em>Show Operations</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isShowOperations()
	 * @generated
	 * @ordered
	 */
	public static final boolean SHOW_OPERATIONS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowOperations() <em>Show Operations</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isShowOperations()
	 * @generated
	 * @ordered
	 */
	public boolean showMethodsReturnType = SHOW_OPERATIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowStereotypes() <em>Show Stereotypes</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isShowStereotypes()
	 * @generated
	 * @ordered
	 */
	public static final boolean SHOW_STEREOTYPES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowStereotypes() <em>Show Stereotypes</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isShowStereotypes()
	 * @generated
	 * @ordered
	 */
	public boolean showMethodsParameterNames = SHOW_STEREOTYPES_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowNames() <em>Show Names</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isShowNames()
	 * @generated
	 * @ordered
	 */
	public static final boolean SHOW_NAMES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowNames() <em>Show Names</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isShowNames()
	 * @generated
	 * @ordered
	 */
	public boolean showMethodsParameterKinds = SHOW_NAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getAttributeFilter() <em>Attribute Filter</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAttributeFilter()
	 * @generated
	 * @ordered
	 */
	public static final String ATTRIBUTE_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttributeFilter() <em>Attribute Filter</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAttributeFilter()
	 * @generated
	 * @ordered
	 */
	public String attributeSorter = ATTRIBUTE_FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperationFilter() <em>Operation Filter</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperationFilter()
	 * @generated
	 * @ordered
	 */
	public static final String OPERATION_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperationFilter() <em>Operation Filter</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperationFilter()
	 * @generated
	 * @ordered
	 */
	public String methodSorter = OPERATION_FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowTaggedValues() <em>Show Tagged Values</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isShowTaggedValues()
	 * @generated
	 * @ordered
	 */
	public static final boolean SHOW_TAGGED_VALUES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowTaggedValues() <em>Show Tagged Values</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isShowTaggedValues()
	 * @generated
	 * @ordered
	 */
	public boolean enumerationClassMode = SHOW_TAGGED_VALUES_EDEFAULT;

	/**
	 * The default value of the '{@link #getNameFilter() <em>Name Filter</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getNameFilter()
	 * @generated
	 * @ordered
	 */
	public static final String NAME_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNameFilter() <em>Name Filter</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getNameFilter()
	 * @generated
	 * @ordered
	 */
	public String literalSorter = NAME_FILTER_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.CLASS_DIAGRAM_CLASSIFIER_PREFERENCE;
	}

	/**
	 * Returns the value of the '<em><b>Show Attributes</b></em>' attribute. The default value is <code>"false"</code>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Show Attributes</em>' attribute.
	 * @see #setShowAttributes(boolean)
	 * @generated
	 */
	public boolean isShowAttributes() {
		return showMethodsParameterTypes;
	}

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference#isShowAttributes <em>Show
	 * Attributes</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param showAttributes
	 *            the new value of the '<em>Show Attributes</em>' attribute.
	 * @see #isShowAttributes()
	 * @generated
	 */
	public void setShowAttributes(boolean showAttributes) {
		boolean oldShowAttributes = showMethodsParameterTypes;
		showMethodsParameterTypes = showAttributes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldShowAttributes,
					showMethodsParameterTypes));
	}

	/**
	 * Returns the value of the '<em><b>Show Operations</b></em>' attribute. The default value is <code>"false"</code>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Show Operations</em>' attribute.
	 * @see #setShowOperations(boolean)
	 * @generated
	 */
	public boolean isShowOperations() {
		return showMethodsReturnType;
	}

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference#isShowOperations <em>Show
	 * Operations</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param showOperations
	 *            the new value of the '<em>Show Operations</em>' attribute.
	 * @see #isShowOperations()
	 * @generated
	 */
	public void setShowOperations(boolean showOperations) {
		boolean oldShowOperations = showMethodsReturnType;
		showMethodsReturnType = showOperations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldShowOperations,
					showMethodsReturnType));
	}

	/**
	 * Returns the value of the '<em><b>Show Stereotypes</b></em>' attribute. The default value is <code>"false"</code>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Show Stereotypes</em>' attribute.
	 * @see #setShowStereotypes(boolean)
	 * @generated
	 */
	public boolean isShowStereotypes() {
		return showMethodsParameterNames;
	}

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference#isShowStereotypes <em>Show
	 * Stereotypes</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param showStereotypes
	 *            the new value of the '<em>Show Stereotypes</em>' attribute.
	 * @see #isShowStereotypes()
	 * @generated
	 */
	public void setShowStereotypes(boolean showStereotypes) {
		boolean oldShowStereotypes = showMethodsParameterNames;
		showMethodsParameterNames = showStereotypes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldShowStereotypes, showMethodsParameterNames));
	}

	/**
	 * Returns the value of the '<em><b>Show Names</b></em>' attribute. The default value is <code>"false"</code>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Show Names</em>' attribute.
	 * @see #setShowNames(boolean)
	 * @generated
	 */
	public boolean isShowNames() {
		return showMethodsParameterKinds;
	}

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference#isShowNames <em>Show
	 * Names</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param showNames
	 *            the new value of the '<em>Show Names</em>' attribute.
	 * @see #isShowNames()
	 * @generated
	 */
	public void setShowNames(boolean showNames) {
		boolean oldShowNames = showMethodsParameterKinds;
		showMethodsParameterKinds = showNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldShowNames,
					showMethodsParameterKinds));
	}

	/**
	 * Returns the value of the '<em><b>Attribute Filter</b></em>' attribute. The default value is <code>"null"</code>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Attribute Filter</em>' attribute.
	 * @see #setAttributeFilter(String)
	 * @generated
	 */
	public String getAttributeFilter() {
		return attributeSorter;
	}

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference#getAttributeFilter
	 * <em>Attribute Filter</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param attributeFilter
	 *            the new value of the '<em>Attribute Filter</em>' attribute.
	 * @see #getAttributeFilter()
	 * @generated
	 */
	public void setAttributeFilter(String attributeFilter) {
		String oldAttributeFilter = attributeSorter;
		attributeSorter = attributeFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldAttributeFilter, attributeSorter));
	}

	/**
	 * Returns the value of the '<em><b>Operation Filter</b></em>' attribute. The default value is <code>"null"</code>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Operation Filter</em>' attribute.
	 * @see #setOperationFilter(String)
	 * @generated
	 */
	public String getOperationFilter() {
		return methodSorter;
	}

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference#getOperationFilter
	 * <em>Operation Filter</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param operationFilter
	 *            the new value of the '<em>Operation Filter</em>' attribute.
	 * @see #getOperationFilter()
	 * @generated
	 */
	public void setOperationFilter(String operationFilter) {
		String oldOperationFilter = methodSorter;
		methodSorter = operationFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					oldOperationFilter, methodSorter));
	}

	/**
	 * Returns the value of the '<em><b>Show Tagged Values</b></em>' attribute. The default value is
	 * <code>"false"</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Show Tagged Values</em>' attribute.
	 * @see #setShowTaggedValues(boolean)
	 * @generated
	 */
	public boolean isShowTaggedValues() {
		return enumerationClassMode;
	}

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference#isShowTaggedValues
	 * <em>Show Tagged Values</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param showTaggedValues
	 *            the new value of the '<em>Show Tagged Values</em>' attribute.
	 * @see #isShowTaggedValues()
	 * @generated
	 */
	public void setShowTaggedValues(boolean showTaggedValues) {
		boolean oldShowTaggedValues = enumerationClassMode;
		enumerationClassMode = showTaggedValues;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldShowTaggedValues, enumerationClassMode));
	}

	/**
	 * Returns the value of the '<em><b>Name Filter</b></em>' attribute. The default value is <code>"null"</code>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Name Filter</em>' attribute.
	 * @see #setNameFilter(String)
	 * @generated
	 */
	public String getNameFilter() {
		return literalSorter;
	}

	/**
	 * Sets the value of the '{@link com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference#getNameFilter <em>Name
	 * Filter</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param nameFilter
	 *            the new value of the '<em>Name Filter</em>' attribute.
	 * @see #getNameFilter()
	 * @generated
	 */
	public void setNameFilter(String nameFilter) {
		String oldNameFilter = literalSorter;
		literalSorter = nameFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldNameFilter,
					literalSorter));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return isShowAttributes() ? Boolean.TRUE : Boolean.FALSE;
		case 2:
			return isShowOperations() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return isShowStereotypes() ? Boolean.TRUE : Boolean.FALSE;
		case 4:
			return isShowNames() ? Boolean.TRUE : Boolean.FALSE;
		case 5:
			return getAttributeFilter();
		case 6:
			return getOperationFilter();
		case 7:
			return isShowTaggedValues() ? Boolean.TRUE : Boolean.FALSE;
		case 8:
			return getNameFilter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setShowAttributes(((Boolean) newValue).booleanValue());
			return;
		case 2:
			setShowOperations(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setShowStereotypes(((Boolean) newValue).booleanValue());
			return;
		case 4:
			setShowNames(((Boolean) newValue).booleanValue());
			return;
		case 5:
			setAttributeFilter((String) newValue);
			return;
		case 6:
			setOperationFilter((String) newValue);
			return;
		case 7:
			setShowTaggedValues(((Boolean) newValue).booleanValue());
			return;
		case 8:
			setNameFilter((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setShowAttributes(SHOW_ATTRIBUTES_EDEFAULT);
			return;
		case 2:
			setShowOperations(SHOW_OPERATIONS_EDEFAULT);
			return;
		case 3:
			setShowStereotypes(SHOW_STEREOTYPES_EDEFAULT);
			return;
		case 4:
			setShowNames(SHOW_NAMES_EDEFAULT);
			return;
		case 5:
			setAttributeFilter(ATTRIBUTE_FILTER_EDEFAULT);
			return;
		case 6:
			setOperationFilter(OPERATION_FILTER_EDEFAULT);
			return;
		case 7:
			setShowTaggedValues(SHOW_TAGGED_VALUES_EDEFAULT);
			return;
		case 8:
			setNameFilter(NAME_FILTER_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			return showMethodsParameterTypes != SHOW_ATTRIBUTES_EDEFAULT;
		case 2:
			return showMethodsReturnType != SHOW_OPERATIONS_EDEFAULT;
		case 3:
			return showMethodsParameterNames != SHOW_STEREOTYPES_EDEFAULT;
		case 4:
			return showMethodsParameterKinds != SHOW_NAMES_EDEFAULT;
		case 5:
			return ATTRIBUTE_FILTER_EDEFAULT == null ? attributeSorter != null : !ATTRIBUTE_FILTER_EDEFAULT
					.equals(attributeSorter);
		case 6:
			return OPERATION_FILTER_EDEFAULT == null ? methodSorter != null : !OPERATION_FILTER_EDEFAULT
					.equals(methodSorter);
		case 7:
			return enumerationClassMode != SHOW_TAGGED_VALUES_EDEFAULT;
		case 8:
			return NAME_FILTER_EDEFAULT == null ? literalSorter != null : !NAME_FILTER_EDEFAULT.equals(literalSorter);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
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

	/*
	 * Takes the classifier settings from the given class diagram preference.
	 */
	public void applyPreference(DiagramPreference diagramPreference, GraphicalEditModel model) {
		ClassDiagramPreference classDiagramPreference = (ClassDiagramPreference) diagramPreference;
		this.setShowStereotypes(classDiagramPreference.isShowOperations());
		this.setShowAttributes(classDiagramPreference.isShowStereotypes());
		this.setShowNames(classDiagramPreference.isShowAttributes());
		this.setShowOperations(classDiagramPreference.isShowVisibility());

		this.setNameFilter(classDiagramPreference.getLineStyle());
		this.setAttributeFilter(classDiagramPreference.getFontName());
		this.setOperationFilter(classDiagramPreference.getFontColor());
		this.setVisible(classDiagramPreference.isShowQualifiedName());
		this.setShowTaggedValues(classDiagramPreference.isShowIcons());
	}

	/*
	 * Copies all classifier settings from another classifier preference.
	 */
	public void copyFrom(ClassDiagramClassifierPreference elementPreference) {
		this.setNameFilter(elementPreference.getNameFilter());
		this.setAttributeFilter(elementPreference.getAttributeFilter());
		this.setOperationFilter(elementPreference.getOperationFilter());

		this.setShowNames(elementPreference.isShowNames());
		this.setShowStereotypes(elementPreference.isShowStereotypes());
		this.setShowAttributes(elementPreference.isShowAttributes());
		this.setShowOperations(elementPreference.isShowOperations());
		this.setVisible(elementPreference.isVisible());
		this.setShowTaggedValues(elementPreference.isShowTaggedValues());
	}
}
