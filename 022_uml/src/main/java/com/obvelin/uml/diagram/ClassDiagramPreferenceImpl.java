package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for class diagram display preferences. It handles features 16 to 41 itself and
 * passes every other feature ID to ClassDiagramPreferenceImpl2. Each ID must match the same
 * feature in the setter, eGet, eSet, eUnset and eIsSet.
 */
public class ClassDiagramPreferenceImpl extends ClassDiagramPreferenceImpl2 implements UMLClassDiagramPreference {
	/**
	 * The default value of the '{@link #getInnerClassSorter() <em>Inner Class Sorter</em>}' attribute.
	 * @see #getInnerClassSorter()
	 */
	public static final String DEFAULT_INNER_CLASS_SORTER = null;

	/**
	 * The cached value of the '{@link #getInnerClassSorter() <em>Inner Class Sorter</em>}' attribute.
	 * @see #getInnerClassSorter()
	 */
	public String innerClassSorter = DEFAULT_INNER_CLASS_SORTER;

	/**
	 * The default value of the '{@link #isShowPrivateAttributes() <em>Show Private Attributes</em>}' attribute.
	 * @see #isShowPrivateAttributes()
	 */
	public static final boolean DEFAULT_SHOW_PRIVATE_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowPrivateAttributes() <em>Show Private Attributes</em>}' attribute.
	 * @see #isShowPrivateAttributes()
	 */
	public boolean showPrivateAttributes = DEFAULT_SHOW_PRIVATE_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowProtectedAttributes() <em>Show Protected Attributes</em>}' attribute.
	 * @see #isShowProtectedAttributes()
	 */
	public static final boolean DEFAULT_SHOW_PROTECTED_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowProtectedAttributes() <em>Show Protected Attributes</em>}' attribute.
	 * @see #isShowProtectedAttributes()
	 */
	public boolean showProtectedAttributes = DEFAULT_SHOW_PROTECTED_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowPublicAttributes() <em>Show Public Attributes</em>}' attribute.
	 * @see #isShowPublicAttributes()
	 */
	public static final boolean DEFAULT_SHOW_PUBLIC_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowPublicAttributes() <em>Show Public Attributes</em>}' attribute.
	 * @see #isShowPublicAttributes()
	 */
	public boolean showPublicAttributes = DEFAULT_SHOW_PUBLIC_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowPackageAttributes() <em>Show Package Attributes</em>}' attribute.
	 * @see #isShowPackageAttributes()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowPackageAttributes() <em>Show Package Attributes</em>}' attribute.
	 * @see #isShowPackageAttributes()
	 */
	public boolean showPackageAttributes = DEFAULT_SHOW_PACKAGE_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowStaticAttributes() <em>Show Static Attributes</em>}' attribute.
	 * @see #isShowStaticAttributes()
	 */
	public static final boolean DEFAULT_SHOW_STATIC_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowStaticAttributes() <em>Show Static Attributes</em>}' attribute.
	 * @see #isShowStaticAttributes()
	 */
	public boolean showStaticAttributes = DEFAULT_SHOW_STATIC_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowProtectedMethods() <em>Show Protected Methods</em>}' attribute.
	 * @see #isShowProtectedMethods()
	 */
	public static final boolean DEFAULT_SHOW_PROTECTED_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowProtectedMethods() <em>Show Protected Methods</em>}' attribute.
	 * @see #isShowProtectedMethods()
	 */
	public boolean showProtectedMethods = DEFAULT_SHOW_PROTECTED_METHODS;

	/**
	 * The default value of the '{@link #isShowPublicMethods() <em>Show Public Methods</em>}' attribute.
	 * @see #isShowPublicMethods()
	 */
	public static final boolean DEFAULT_SHOW_PUBLIC_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowPublicMethods() <em>Show Public Methods</em>}' attribute.
	 * @see #isShowPublicMethods()
	 */
	public boolean showPublicMethods = DEFAULT_SHOW_PUBLIC_METHODS;

	/**
	 * The default value of the '{@link #isShowPackageMethods() <em>Show Package Methods</em>}' attribute.
	 * @see #isShowPackageMethods()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowPackageMethods() <em>Show Package Methods</em>}' attribute.
	 * @see #isShowPackageMethods()
	 */
	public boolean showPackageMethods = DEFAULT_SHOW_PACKAGE_METHODS;

	/**
	 * The default value of the '{@link #isShowPrivateMethods() <em>Show Private Methods</em>}' attribute.
	 * @see #isShowPrivateMethods()
	 */
	public static final boolean DEFAULT_SHOW_PRIVATE_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowPrivateMethods() <em>Show Private Methods</em>}' attribute.
	 * @see #isShowPrivateMethods()
	 */
	public boolean showPrivateMethods = DEFAULT_SHOW_PRIVATE_METHODS;

	/**
	 * The default value of the '{@link #isShowStaticMethods() <em>Show Static Methods</em>}' attribute.
	 * @see #isShowStaticMethods()
	 */
	public static final boolean DEFAULT_SHOW_STATIC_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowStaticMethods() <em>Show Static Methods</em>}' attribute.
	 * @see #isShowStaticMethods()
	 */
	public boolean showStaticMethods = DEFAULT_SHOW_STATIC_METHODS;

	/**
	 * The default value of the '{@link #isShowProtectedInnerClasses() <em>Show Protected Inner Classes</em>}'
	 * attribute.
	 * @see #isShowProtectedInnerClasses()
	 */
	public static final boolean DEFAULT_SHOW_PROTECTED_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowProtectedInnerClasses() <em>Show Protected Inner Classes</em>}'
	 * attribute.
	 * @see #isShowProtectedInnerClasses()
	 */
	public boolean showProtectedInnerClasses = DEFAULT_SHOW_PROTECTED_INNER_CLASSES;

	/**
	 * The default value of the '{@link #isShowPublicInnerClasses() <em>Show Public Inner Classes</em>}' attribute.
	 * @see #isShowPublicInnerClasses()
	 */
	public static final boolean DEFAULT_SHOW_PUBLIC_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowPublicInnerClasses() <em>Show Public Inner Classes</em>}' attribute.
	 * @see #isShowPublicInnerClasses()
	 */
	public boolean showPublicInnerClasses = DEFAULT_SHOW_PUBLIC_INNER_CLASSES;

	/**
	 * The default value of the '{@link #isShowPackageInnerClasses() <em>Show Package Inner Classes</em>}' attribute.
	 * @see #isShowPackageInnerClasses()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowPackageInnerClasses() <em>Show Package Inner Classes</em>}' attribute.
	 * @see #isShowPackageInnerClasses()
	 */
	public boolean showPackageInnerClasses = DEFAULT_SHOW_PACKAGE_INNER_CLASSES;

	/**
	 * The default value of the '{@link #isShowPrivateInnerClasses() <em>Show Private Inner Classes</em>}' attribute.
	 * @see #isShowPrivateInnerClasses()
	 */
	public static final boolean DEFAULT_SHOW_PRIVATE_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowPrivateInnerClasses() <em>Show Private Inner Classes</em>}' attribute.
	 * @see #isShowPrivateInnerClasses()
	 */
	public boolean showPrivateInnerClasses = DEFAULT_SHOW_PRIVATE_INNER_CLASSES;

	/**
	 * The default value of the '{@link #isShowStaticInnerClasses() <em>Show Static Inner Classes</em>}' attribute.
	 * @see #isShowStaticInnerClasses()
	 */
	public static final boolean DEFAULT_SHOW_STATIC_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowStaticInnerClasses() <em>Show Static Inner Classes</em>}' attribute.
	 * @see #isShowStaticInnerClasses()
	 */
	public boolean showStaticInnerClasses = DEFAULT_SHOW_STATIC_INNER_CLASSES;

	/**
	 * The default value of the '{@link #getPackageIndication() <em>Package Indication</em>}' attribute.
	 * @see #getPackageIndication()
	 */
	public static final int DEFAULT_PACKAGE_INDICATION = 0;

	/**
	 * The cached value of the '{@link #getPackageIndication() <em>Package Indication</em>}' attribute.
	 * @see #getPackageIndication()
	 */
	public int packageIndication = DEFAULT_PACKAGE_INDICATION;

	/**
	 * The default value of the '{@link #isComputeAssociations() <em>Compute Associations</em>}' attribute.
	 * @see #isComputeAssociations()
	 */
	public static final boolean DEFAULT_COMPUTE_ASSOCIATIONS = false;

	/**
	 * The cached value of the '{@link #isComputeAssociations() <em>Compute Associations</em>}' attribute.
	 * @see #isComputeAssociations()
	 */
	public boolean computeAssociations = DEFAULT_COMPUTE_ASSOCIATIONS;

	/**
	 * The default value of the '{@link #isComputeInheritances() <em>Compute Inheritances</em>}' attribute.
	 * @see #isComputeInheritances()
	 */
	public static final boolean DEFAULT_COMPUTE_INHERITANCES = false;

	/**
	 * The cached value of the '{@link #isComputeInheritances() <em>Compute Inheritances</em>}' attribute.
	 * @see #isComputeInheritances()
	 */
	public boolean computeInheritances = DEFAULT_COMPUTE_INHERITANCES;

	/**
	 * The default value of the '{@link #isComputeDependencies() <em>Compute Dependencies</em>}' attribute.
	 * @see #isComputeDependencies()
	 */
	public static final boolean DEFAULT_COMPUTE_DEPENDENCIES = false;

	/**
	 * The cached value of the '{@link #isComputeDependencies() <em>Compute Dependencies</em>}' attribute.
	 * @see #isComputeDependencies()
	 */
	public boolean computeDependencies = DEFAULT_COMPUTE_DEPENDENCIES;

	/**
	 * The default value of the '{@link #isDependencyClassDetection() <em>Dependency Class Detection</em>}' attribute.
	 * @see #isDependencyClassDetection()
	 */
	public static final boolean DEFAULT_DEPENDENCY_CLASS_DETECTION = false;

	/**
	 * The cached value of the '{@link #isDependencyClassDetection() <em>Dependency Class Detection</em>}' attribute.
	 * @see #isDependencyClassDetection()
	 */
	public boolean dependencyClassDetection = DEFAULT_DEPENDENCY_CLASS_DETECTION;

	/**
	 * The default value of the '{@link #isDependencyPackageDetection() <em>Dependency Package Detection</em>}'
	 * attribute.
	 * @see #isDependencyPackageDetection()
	 */
	public static final boolean DEFAULT_DEPENDENCY_PACKAGE_DETECTION = false;

	/**
	 * The cached value of the '{@link #isDependencyPackageDetection() <em>Dependency Package Detection</em>}'
	 * attribute.
	 * @see #isDependencyPackageDetection()
	 */
	public boolean dependencyPackageDetection = DEFAULT_DEPENDENCY_PACKAGE_DETECTION;

	/**
	 * The default value of the '{@link #isDependencyPackageSynchronization() <em>Dependency Package Synchronization</em>
	 * }' attribute.
	 * @see #isDependencyPackageSynchronization()
	 */
	public static final boolean DEFAULT_DEPENDENCY_PACKAGE_SYNCHRONIZATION = false;

	/**
	 * The cached value of the '{@link #isDependencyPackageSynchronization() <em>Dependency Package Synchronization</em>
	 * }' attribute.
	 * @see #isDependencyPackageSynchronization()
	 */
	public boolean dependencyPackageSynchronization = DEFAULT_DEPENDENCY_PACKAGE_SYNCHRONIZATION;

	/**
	 * The default value of the '{@link #isModelPerspective() <em>Model Perspective</em>}' attribute.
	 * @see #isModelPerspective()
	 */
	public static final boolean DEFAULT_MODEL_PERSPECTIVE = false;

	/**
	 * The cached value of the '{@link #isModelPerspective() <em>Model Perspective</em>}' attribute.
	 * @see #isModelPerspective()
	 */
	public boolean modelPerspective = DEFAULT_MODEL_PERSPECTIVE;

	/**
	 * The default value of the '{@link #isShowAttributeProperty() <em>Show Attribute Property</em>}' attribute.
	 * @see #isShowAttributeProperty()
	 */
	public static final boolean DEFAULT_SHOW_ATTRIBUTE_PROPERTY = false;

	/**
	 * The cached value of the '{@link #isShowAttributeProperty() <em>Show Attribute Property</em>}' attribute.
	 * @see #isShowAttributeProperty()
	 */
	public boolean showAttributeProperty = DEFAULT_SHOW_ATTRIBUTE_PROPERTY;

	/**
	 * The default value of the '{@link #isShowAssociationMember() <em>Show Association Member</em>}' attribute.
	 * @see #isShowAssociationMember()
	 */
	public static final boolean DEFAULT_SHOW_ASSOCIATION_MEMBER = false;

	/**
	 * The cached value of the '{@link #isShowAssociationMember() <em>Show Association Member</em>}' attribute.
	 * @see #isShowAssociationMember()
	 */
	public boolean showAssociationMember = DEFAULT_SHOW_ASSOCIATION_MEMBER;

	public ClassDiagramPreferenceImpl() {
		super();
	}

	@Override
	public EClass eStaticClass() {
		// Returns the metaclass whose feature numbering the switch statements below rely on. The
		// numbers 16 to 41 must stay in line with that metaclass's feature order.
		return EditmodelPackage.Literals.CLASS_DIAGRAM_PREFERENCE;
	}

	public String getInnerClassSorter() {
		return innerClassSorter;
	}

	/**
	 * Null is accepted and is also the default. The setter does not compare old and new values, so
	 * setting the same value still sends a SET notification.
	 */
	public void setInnerClassSorter(String newInnerClassSorter) {
		String oldInnerClassSorter = innerClassSorter;
		innerClassSorter = newInnerClassSorter;
		// A notification is built only when adapters are attached. With no listeners the setter is
		// just a field write.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 16,
					oldInnerClassSorter, innerClassSorter));
		}
	}

	public boolean isShowPrivateAttributes() {
		return showPrivateAttributes;
	}

	public void setShowPrivateAttributes(boolean newShowPrivateAttributes) {
		boolean oldShowPrivateAttributes = showPrivateAttributes;
		showPrivateAttributes = newShowPrivateAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 17,
					oldShowPrivateAttributes, showPrivateAttributes));
		}
	}

	public boolean isShowProtectedAttributes() {
		return showProtectedAttributes;
	}

	public void setShowProtectedAttributes(boolean newShowProtectedAttributes) {
		boolean oldShowProtectedAttributes = showProtectedAttributes;
		showProtectedAttributes = newShowProtectedAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 18,
					oldShowProtectedAttributes, showProtectedAttributes));
		}
	}

	public boolean isShowPublicAttributes() {
		return showPublicAttributes;
	}

	public void setShowPublicAttributes(boolean newShowPublicAttributes) {
		boolean oldShowPublicAttributes = showPublicAttributes;
		showPublicAttributes = newShowPublicAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 19,
					oldShowPublicAttributes, showPublicAttributes));
		}
	}

	public boolean isShowPackageAttributes() {
		return showPackageAttributes;
	}

	public void setShowPackageAttributes(boolean newShowPackageAttributes) {
		boolean oldShowPackageAttributes = showPackageAttributes;
		showPackageAttributes = newShowPackageAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 20,
					oldShowPackageAttributes, showPackageAttributes));
		}
	}

	public boolean isShowStaticAttributes() {
		return showStaticAttributes;
	}

	public void setShowStaticAttributes(boolean newShowStaticAttributes) {
		boolean oldShowStaticAttributes = showStaticAttributes;
		showStaticAttributes = newShowStaticAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 21,
					oldShowStaticAttributes, showStaticAttributes));
		}
	}

	public boolean isShowProtectedMethods() {
		return showProtectedMethods;
	}

	public void setShowProtectedMethods(boolean newShowProtectedMethods) {
		boolean oldShowProtectedMethods = showProtectedMethods;
		showProtectedMethods = newShowProtectedMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 22,
					oldShowProtectedMethods, showProtectedMethods));
		}
	}

	public boolean isShowPublicMethods() {
		return showPublicMethods;
	}

	public void setShowPublicMethods(boolean newShowPublicMethods) {
		boolean oldShowPublicMethods = showPublicMethods;
		showPublicMethods = newShowPublicMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 23,
					oldShowPublicMethods, showPublicMethods));
		}
	}

	public boolean isShowPackageMethods() {
		return showPackageMethods;
	}

	public void setShowPackageMethods(boolean newShowPackageMethods) {
		boolean oldShowPackageMethods = showPackageMethods;
		showPackageMethods = newShowPackageMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 24,
					oldShowPackageMethods, showPackageMethods));
		}
	}

	public boolean isShowPrivateMethods() {
		return showPrivateMethods;
	}

	public void setShowPrivateMethods(boolean newShowPrivateMethods) {
		boolean oldShowPrivateMethods = showPrivateMethods;
		showPrivateMethods = newShowPrivateMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 25,
					oldShowPrivateMethods, showPrivateMethods));
		}
	}

	public boolean isShowStaticMethods() {
		return showStaticMethods;
	}

	public void setShowStaticMethods(boolean newShowStaticMethods) {
		boolean oldShowStaticMethods = showStaticMethods;
		showStaticMethods = newShowStaticMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 26,
					oldShowStaticMethods, showStaticMethods));
		}
	}

	public boolean isShowProtectedInnerClasses() {
		return showProtectedInnerClasses;
	}

	public void setShowProtectedInnerClasses(boolean newShowProtectedInnerClasses) {
		boolean oldShowProtectedInnerClasses = showProtectedInnerClasses;
		showProtectedInnerClasses = newShowProtectedInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 27,
					oldShowProtectedInnerClasses, showProtectedInnerClasses));
		}
	}

	public boolean isShowPublicInnerClasses() {
		return showPublicInnerClasses;
	}

	public void setShowPublicInnerClasses(boolean newShowPublicInnerClasses) {
		boolean oldShowPublicInnerClasses = showPublicInnerClasses;
		showPublicInnerClasses = newShowPublicInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 28,
					oldShowPublicInnerClasses, showPublicInnerClasses));
		}
	}

	public boolean isShowPackageInnerClasses() {
		return showPackageInnerClasses;
	}

	public void setShowPackageInnerClasses(boolean newShowPackageInnerClasses) {
		boolean oldShowPackageInnerClasses = showPackageInnerClasses;
		showPackageInnerClasses = newShowPackageInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 29,
					oldShowPackageInnerClasses, showPackageInnerClasses));
		}
	}

	public boolean isShowPrivateInnerClasses() {
		return showPrivateInnerClasses;
	}

	public void setShowPrivateInnerClasses(boolean newShowPrivateInnerClasses) {
		boolean oldShowPrivateInnerClasses = showPrivateInnerClasses;
		showPrivateInnerClasses = newShowPrivateInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 30,
					oldShowPrivateInnerClasses, showPrivateInnerClasses));
		}
	}

	public boolean isShowStaticInnerClasses() {
		return showStaticInnerClasses;
	}

	public void setShowStaticInnerClasses(boolean newShowStaticInnerClasses) {
		boolean oldShowStaticInnerClasses = showStaticInnerClasses;
		showStaticInnerClasses = newShowStaticInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 31,
					oldShowStaticInnerClasses, showStaticInnerClasses));
		}
	}

	public int getPackageIndication() {
		return packageIndication;
	}

	/**
	 * No range check: any int is stored as given. resetDefaults fills this from the mode level
	 * rather than from the preference store.
	 */
	public void setPackageIndication(int newPackageIndication) {
		int oldPackageIndication = packageIndication;
		packageIndication = newPackageIndication;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 32,
					oldPackageIndication, packageIndication));
		}
	}

	public boolean isComputeAssociations() {
		return computeAssociations;
	}

	public void setComputeAssociations(boolean newComputeAssociations) {
		boolean oldComputeAssociations = computeAssociations;
		computeAssociations = newComputeAssociations;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 33,
					oldComputeAssociations, computeAssociations));
		}
	}

	public boolean isComputeInheritances() {
		return computeInheritances;
	}

	public void setComputeInheritances(boolean newComputeInheritances) {
		boolean oldComputeInheritances = computeInheritances;
		computeInheritances = newComputeInheritances;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 34,
					oldComputeInheritances, computeInheritances));
		}
	}

	public boolean isComputeDependencies() {
		return computeDependencies;
	}

	public void setComputeDependencies(boolean newComputeDependencies) {
		boolean oldComputeDependencies = computeDependencies;
		computeDependencies = newComputeDependencies;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 35,
					oldComputeDependencies, computeDependencies));
		}
	}

	public boolean isDependencyClassDetection() {
		return dependencyClassDetection;
	}

	public void setDependencyClassDetection(boolean newDependencyClassDetection) {
		boolean oldDependencyClassDetection = dependencyClassDetection;
		dependencyClassDetection = newDependencyClassDetection;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 36,
					oldDependencyClassDetection, dependencyClassDetection));
		}
	}

	public boolean isDependencyPackageDetection() {
		return dependencyPackageDetection;
	}

	public void setDependencyPackageDetection(boolean newDependencyPackageDetection) {
		boolean oldDependencyPackageDetection = dependencyPackageDetection;
		dependencyPackageDetection = newDependencyPackageDetection;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 37,
					oldDependencyPackageDetection, dependencyPackageDetection));
		}
	}

	public boolean isDependencyPackageSynchronization() {
		return dependencyPackageSynchronization;
	}

	public void setDependencyPackageSynchronization(boolean newDependencyPackageSynchronization) {
		boolean oldDependencyPackageSynchronization = dependencyPackageSynchronization;
		dependencyPackageSynchronization = newDependencyPackageSynchronization;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 38,
					oldDependencyPackageSynchronization, dependencyPackageSynchronization));
		}
	}

	public boolean isModelPerspective() {
		return modelPerspective;
	}

	public void setModelPerspective(boolean newModelPerspective) {
		boolean oldModelPerspective = modelPerspective;
		modelPerspective = newModelPerspective;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 39,
					oldModelPerspective, modelPerspective));
		}
	}

	public boolean isShowAttributeProperty() {
		return showAttributeProperty;
	}

	public void setShowAttributeProperty(boolean newShowAttributeProperty) {
		boolean oldShowAttributeProperty = showAttributeProperty;
		showAttributeProperty = newShowAttributeProperty;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 40,
					oldShowAttributeProperty, showAttributeProperty));
		}
	}

	public boolean isShowAssociationMember() {
		return showAssociationMember;
	}

	public void setShowAssociationMember(boolean newShowAssociationMember) {
		boolean oldShowAssociationMember = showAssociationMember;
		showAssociationMember = newShowAssociationMember;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 41,
					oldShowAssociationMember, showAssociationMember));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Booleans come back as the shared Boolean.TRUE and Boolean.FALSE constants, so callers
		// can compare them by identity. Feature IDs outside 16 to 41 are answered by the
		// superclass.
		switch (featureID) {
		case 16:
			return getInnerClassSorter();
		case 17:
			return isShowPrivateAttributes() ? Boolean.TRUE : Boolean.FALSE;
		case 18:
			return isShowProtectedAttributes() ? Boolean.TRUE : Boolean.FALSE;
		case 19:
			return isShowPublicAttributes() ? Boolean.TRUE : Boolean.FALSE;
		case 20:
			return isShowPackageAttributes() ? Boolean.TRUE : Boolean.FALSE;
		case 21:
			return isShowStaticAttributes() ? Boolean.TRUE : Boolean.FALSE;
		case 22:
			return isShowProtectedMethods() ? Boolean.TRUE : Boolean.FALSE;
		case 23:
			return isShowPublicMethods() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			return isShowPackageMethods() ? Boolean.TRUE : Boolean.FALSE;
		case 25:
			return isShowPrivateMethods() ? Boolean.TRUE : Boolean.FALSE;
		case 26:
			return isShowStaticMethods() ? Boolean.TRUE : Boolean.FALSE;
		case 27:
			return isShowProtectedInnerClasses() ? Boolean.TRUE : Boolean.FALSE;
		case 28:
			return isShowPublicInnerClasses() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return isShowPackageInnerClasses() ? Boolean.TRUE : Boolean.FALSE;
		case 30:
			return isShowPrivateInnerClasses() ? Boolean.TRUE : Boolean.FALSE;
		case 31:
			return isShowStaticInnerClasses() ? Boolean.TRUE : Boolean.FALSE;
		case 32:
			// A new Integer is created on every read, so callers must compare it with equals, not
			// ==.
			return new Integer(getPackageIndication());
		case 33:
			return isComputeAssociations() ? Boolean.TRUE : Boolean.FALSE;
		case 34:
			return isComputeInheritances() ? Boolean.TRUE : Boolean.FALSE;
		case 35:
			return isComputeDependencies() ? Boolean.TRUE : Boolean.FALSE;
		case 36:
			return isDependencyClassDetection() ? Boolean.TRUE : Boolean.FALSE;
		case 37:
			return isDependencyPackageDetection() ? Boolean.TRUE : Boolean.FALSE;
		case 38:
			return isDependencyPackageSynchronization() ? Boolean.TRUE : Boolean.FALSE;
		case 39:
			return isModelPerspective() ? Boolean.TRUE : Boolean.FALSE;
		case 40:
			return isShowAttributeProperty() ? Boolean.TRUE : Boolean.FALSE;
		case 41:
			return isShowAssociationMember() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Boolean and int features cast and unbox newValue. Passing null for them throws
		// NullPointerException, and a value of the wrong type throws ClassCastException. Only
		// feature 16 accepts null.
		switch (featureID) {
		case 16:
			setInnerClassSorter((String) newValue);
			return;
		case 17:
			setShowPrivateAttributes(((Boolean) newValue).booleanValue());
			return;
		case 18:
			setShowProtectedAttributes(((Boolean) newValue).booleanValue());
			return;
		case 19:
			setShowPublicAttributes(((Boolean) newValue).booleanValue());
			return;
		case 20:
			setShowPackageAttributes(((Boolean) newValue).booleanValue());
			return;
		case 21:
			setShowStaticAttributes(((Boolean) newValue).booleanValue());
			return;
		case 22:
			setShowProtectedMethods(((Boolean) newValue).booleanValue());
			return;
		case 23:
			setShowPublicMethods(((Boolean) newValue).booleanValue());
			return;
		case 24:
			setShowPackageMethods(((Boolean) newValue).booleanValue());
			return;
		case 25:
			setShowPrivateMethods(((Boolean) newValue).booleanValue());
			return;
		case 26:
			setShowStaticMethods(((Boolean) newValue).booleanValue());
			return;
		case 27:
			setShowProtectedInnerClasses(((Boolean) newValue).booleanValue());
			return;
		case 28:
			setShowPublicInnerClasses(((Boolean) newValue).booleanValue());
			return;
		case 29:
			setShowPackageInnerClasses(((Boolean) newValue).booleanValue());
			return;
		case 30:
			setShowPrivateInnerClasses(((Boolean) newValue).booleanValue());
			return;
		case 31:
			setShowStaticInnerClasses(((Boolean) newValue).booleanValue());
			return;
		case 32:
			setPackageIndication(((Integer) newValue).intValue());
			return;
		case 33:
			setComputeAssociations(((Boolean) newValue).booleanValue());
			return;
		case 34:
			setComputeInheritances(((Boolean) newValue).booleanValue());
			return;
		case 35:
			setComputeDependencies(((Boolean) newValue).booleanValue());
			return;
		case 36:
			setDependencyClassDetection(((Boolean) newValue).booleanValue());
			return;
		case 37:
			setDependencyPackageDetection(((Boolean) newValue).booleanValue());
			return;
		case 38:
			setDependencyPackageSynchronization(((Boolean) newValue).booleanValue());
			return;
		case 39:
			setModelPerspective(((Boolean) newValue).booleanValue());
			return;
		case 40:
			setShowAttributeProperty(((Boolean) newValue).booleanValue());
			return;
		case 41:
			setShowAssociationMember(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets go through the public setters, so listeners get a SET notification back to the
		// default, not an UNSET.
		switch (featureID) {
		case 16:
			setInnerClassSorter(DEFAULT_INNER_CLASS_SORTER);
			return;
		case 17:
			setShowPrivateAttributes(DEFAULT_SHOW_PRIVATE_ATTRIBUTES);
			return;
		case 18:
			setShowProtectedAttributes(DEFAULT_SHOW_PROTECTED_ATTRIBUTES);
			return;
		case 19:
			setShowPublicAttributes(DEFAULT_SHOW_PUBLIC_ATTRIBUTES);
			return;
		case 20:
			setShowPackageAttributes(DEFAULT_SHOW_PACKAGE_ATTRIBUTES);
			return;
		case 21:
			setShowStaticAttributes(DEFAULT_SHOW_STATIC_ATTRIBUTES);
			return;
		case 22:
			setShowProtectedMethods(DEFAULT_SHOW_PROTECTED_METHODS);
			return;
		case 23:
			setShowPublicMethods(DEFAULT_SHOW_PUBLIC_METHODS);
			return;
		case 24:
			setShowPackageMethods(DEFAULT_SHOW_PACKAGE_METHODS);
			return;
		case 25:
			setShowPrivateMethods(DEFAULT_SHOW_PRIVATE_METHODS);
			return;
		case 26:
			setShowStaticMethods(DEFAULT_SHOW_STATIC_METHODS);
			return;
		case 27:
			setShowProtectedInnerClasses(DEFAULT_SHOW_PROTECTED_INNER_CLASSES);
			return;
		case 28:
			setShowPublicInnerClasses(DEFAULT_SHOW_PUBLIC_INNER_CLASSES);
			return;
		case 29:
			setShowPackageInnerClasses(DEFAULT_SHOW_PACKAGE_INNER_CLASSES);
			return;
		case 30:
			setShowPrivateInnerClasses(DEFAULT_SHOW_PRIVATE_INNER_CLASSES);
			return;
		case 31:
			setShowStaticInnerClasses(DEFAULT_SHOW_STATIC_INNER_CLASSES);
			return;
		case 32:
			setPackageIndication(DEFAULT_PACKAGE_INDICATION);
			return;
		case 33:
			setComputeAssociations(DEFAULT_COMPUTE_ASSOCIATIONS);
			return;
		case 34:
			setComputeInheritances(DEFAULT_COMPUTE_INHERITANCES);
			return;
		case 35:
			setComputeDependencies(DEFAULT_COMPUTE_DEPENDENCIES);
			return;
		case 36:
			setDependencyClassDetection(DEFAULT_DEPENDENCY_CLASS_DETECTION);
			return;
		case 37:
			setDependencyPackageDetection(DEFAULT_DEPENDENCY_PACKAGE_DETECTION);
			return;
		case 38:
			setDependencyPackageSynchronization(DEFAULT_DEPENDENCY_PACKAGE_SYNCHRONIZATION);
			return;
		case 39:
			setModelPerspective(DEFAULT_MODEL_PERSPECTIVE);
			return;
		case 40:
			setShowAttributeProperty(DEFAULT_SHOW_ATTRIBUTE_PROPERTY);
			return;
		case 41:
			setShowAssociationMember(DEFAULT_SHOW_ASSOCIATION_MEMBER);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// "Set" here means "differs from the default". A boolean feature explicitly set to false
		// reads as unset because every boolean default is false. The same holds for
		// packageIndication set to 0.
		switch (featureID) {
		case 16:
			// The null-safe branch is needed because DEFAULT_INNER_CLASS_SORTER is null, and
			// calling equals on it would throw.
			return DEFAULT_INNER_CLASS_SORTER == null ? innerClassSorter != null : !DEFAULT_INNER_CLASS_SORTER
					.equals(innerClassSorter);
		case 17:
			return showPrivateAttributes != DEFAULT_SHOW_PRIVATE_ATTRIBUTES;
		case 18:
			return showProtectedAttributes != DEFAULT_SHOW_PROTECTED_ATTRIBUTES;
		case 19:
			return showPublicAttributes != DEFAULT_SHOW_PUBLIC_ATTRIBUTES;
		case 20:
			return showPackageAttributes != DEFAULT_SHOW_PACKAGE_ATTRIBUTES;
		case 21:
			return showStaticAttributes != DEFAULT_SHOW_STATIC_ATTRIBUTES;
		case 22:
			return showProtectedMethods != DEFAULT_SHOW_PROTECTED_METHODS;
		case 23:
			return showPublicMethods != DEFAULT_SHOW_PUBLIC_METHODS;
		case 24:
			return showPackageMethods != DEFAULT_SHOW_PACKAGE_METHODS;
		case 25:
			return showPrivateMethods != DEFAULT_SHOW_PRIVATE_METHODS;
		case 26:
			return showStaticMethods != DEFAULT_SHOW_STATIC_METHODS;
		case 27:
			return showProtectedInnerClasses != DEFAULT_SHOW_PROTECTED_INNER_CLASSES;
		case 28:
			return showPublicInnerClasses != DEFAULT_SHOW_PUBLIC_INNER_CLASSES;
		case 29:
			return showPackageInnerClasses != DEFAULT_SHOW_PACKAGE_INNER_CLASSES;
		case 30:
			return showPrivateInnerClasses != DEFAULT_SHOW_PRIVATE_INNER_CLASSES;
		case 31:
			return showStaticInnerClasses != DEFAULT_SHOW_STATIC_INNER_CLASSES;
		case 32:
			return packageIndication != DEFAULT_PACKAGE_INDICATION;
		case 33:
			return computeAssociations != DEFAULT_COMPUTE_ASSOCIATIONS;
		case 34:
			return computeInheritances != DEFAULT_COMPUTE_INHERITANCES;
		case 35:
			return computeDependencies != DEFAULT_COMPUTE_DEPENDENCIES;
		case 36:
			return dependencyClassDetection != DEFAULT_DEPENDENCY_CLASS_DETECTION;
		case 37:
			return dependencyPackageDetection != DEFAULT_DEPENDENCY_PACKAGE_DETECTION;
		case 38:
			return dependencyPackageSynchronization != DEFAULT_DEPENDENCY_PACKAGE_SYNCHRONIZATION;
		case 39:
			return modelPerspective != DEFAULT_MODEL_PERSPECTIVE;
		case 40:
			return showAttributeProperty != DEFAULT_SHOW_ATTRIBUTE_PROPERTY;
		case 41:
			return showAssociationMember != DEFAULT_SHOW_ASSOCIATION_MEMBER;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's fields have not been resolved, so only the superclass text is printed.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (innerClassSorter: ");
		result.append(innerClassSorter);
		result.append(", showPrivateAttributes: ");
		result.append(showPrivateAttributes);
		result.append(", showProtectedAttributes: ");
		result.append(showProtectedAttributes);
		result.append(", showPublicAttributes: ");
		result.append(showPublicAttributes);
		result.append(", showPackageAttributes: ");
		result.append(showPackageAttributes);
		result.append(", showStaticAttributes: ");
		result.append(showStaticAttributes);
		result.append(", showProtectedMethods: ");
		result.append(showProtectedMethods);
		result.append(", showPublicMethods: ");
		result.append(showPublicMethods);
		result.append(", showPackageMethods: ");
		result.append(showPackageMethods);
		result.append(", showPrivateMethods: ");
		result.append(showPrivateMethods);
		result.append(", showStaticMethods: ");
		result.append(showStaticMethods);
		result.append(", showProtectedInnerClasses: ");
		result.append(showProtectedInnerClasses);
		result.append(", showPublicInnerClasses: ");
		result.append(showPublicInnerClasses);
		result.append(", showPackageInnerClasses: ");
		result.append(showPackageInnerClasses);
		result.append(", showPrivateInnerClasses: ");
		result.append(showPrivateInnerClasses);
		result.append(", showStaticInnerClasses: ");
		result.append(showStaticInnerClasses);
		result.append(", packageIndication: ");
		result.append(packageIndication);
		result.append(", computeAssociations: ");
		result.append(computeAssociations);
		result.append(", computeInheritances: ");
		result.append(computeInheritances);
		result.append(", computeDependencies: ");
		result.append(computeDependencies);
		result.append(", dependencyClassDetection: ");
		result.append(dependencyClassDetection);
		result.append(", dependencyPackageDetection: ");
		result.append(dependencyPackageDetection);
		result.append(", dependencyPackageSynchronization: ");
		result.append(dependencyPackageSynchronization);
		result.append(", modelPerspective: ");
		result.append(modelPerspective);
		result.append(", showAttributeProperty: ");
		result.append(showAttributeProperty);
		result.append(", showAssociationMember: ");
		result.append(showAssociationMember);
		result.append(')');
		return result.toString();
	}

	@Override
	public void resetDefaults() {
		super.resetDefaults();
		// The container must be a GraphicalEditModel, otherwise the cast throws
		// ClassCastException. The object therefore has to be attached to its edit model before it
		// is reset.
		ModeConstants mode = DiagramTypeUtil.getModelKind((GraphicalEditModel) eContainer);
		// The option numbers follow a fixed visibility order in each group. For attributes: 1
		// public, 2 protected, 3 private, 4 package, 5 static, 6 property, 7 association member.
		// Methods use 8 to 12 and inner classes use 17 to 21, in the same public, protected,
		// private, package, static order.
		setInnerClassSorter(UMLPreferences.getDefaultSuffix());
		setShowPackageAttributes(UMLPreferences.isClassElementOption4());
		setShowPrivateAttributes(UMLPreferences.isClassElementOption3());
		setShowPublicAttributes(UMLPreferences.isClassElementOption1());
		setShowProtectedAttributes(UMLPreferences.isClassElementOption2());
		setShowStaticAttributes(UMLPreferences.isClassElementOption5());
		setShowAttributeProperty(UMLPreferences.isClassElementOption6());
		setShowAssociationMember(UMLPreferences.isClassElementOption7());
		setShowPackageMethods(UMLPreferences.isClassElementOption11());
		setShowPrivateMethods(UMLPreferences.isClassElementOption10());
		setShowPublicMethods(UMLPreferences.isClassElementOption8());
		setShowProtectedMethods(UMLPreferences.isClassElementOption9());
		setShowStaticMethods(UMLPreferences.isClassElementOption12());
		setShowPackageInnerClasses(UMLPreferences.isClassElementOption20());
		setShowPrivateInnerClasses(UMLPreferences.isClassElementOption19());
		setShowPublicInnerClasses(UMLPreferences.isClassElementOption17());
		setShowProtectedInnerClasses(UMLPreferences.isClassElementOption18());
		setShowStaticInnerClasses(UMLPreferences.isClassElementOption21());

		// These values come from the diagram's model kind, not from the global preferences. They
		// therefore depend on the container resolved above.
		setPackageIndication(mode.getLevel());
		setShowQualifiedName(mode.isShowQualifiedName());
		setShowSuperclass(mode.isShowSuperclass());
		setShowInterfaces(mode.isShowInterfaces());
		setShowRelations(mode.isShowRelations());
		setShowStereotypeIcons(mode.isShowStereotypeIcons());
		setShowPackageName(mode.isShowPackageName());
	}

} //ClassDiagramPreferenceImpl
