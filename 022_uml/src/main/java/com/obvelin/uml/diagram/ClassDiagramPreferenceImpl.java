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
	 * The default value of the '{@link #getFontName2() <em>Inner Class Sorter</em>}' attribute.
	 * @see #getFontName2()
	 */
	public static final String DEFAULT_INNER_CLASS_SORTER = null;

	/**
	 * The cached value of the '{@link #getFontName2() <em>Inner Class Sorter</em>}' attribute.
	 * @see #getFontName2()
	 */
	public String innerClassSorter = DEFAULT_INNER_CLASS_SORTER;

	/**
	 * The default value of the '{@link #isShowVisibility2() <em>Show Private Attributes</em>}' attribute.
	 * @see #isShowVisibility2()
	 */
	public static final boolean DEFAULT_SHOW_PRIVATE_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowVisibility2() <em>Show Private Attributes</em>}' attribute.
	 * @see #isShowVisibility2()
	 */
	public boolean showPrivateAttributes = DEFAULT_SHOW_PRIVATE_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowStereotype() <em>Show Protected Attributes</em>}' attribute.
	 * @see #isShowStereotype()
	 */
	public static final boolean DEFAULT_SHOW_PROTECTED_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowStereotype() <em>Show Protected Attributes</em>}' attribute.
	 * @see #isShowStereotype()
	 */
	public boolean showProtectedAttributes = DEFAULT_SHOW_PROTECTED_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowAttributes2() <em>Show Public Attributes</em>}' attribute.
	 * @see #isShowAttributes2()
	 */
	public static final boolean DEFAULT_SHOW_PUBLIC_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowAttributes2() <em>Show Public Attributes</em>}' attribute.
	 * @see #isShowAttributes2()
	 */
	public boolean showPublicAttributes = DEFAULT_SHOW_PUBLIC_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowOperations2() <em>Show Package Attributes</em>}' attribute.
	 * @see #isShowOperations2()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowOperations2() <em>Show Package Attributes</em>}' attribute.
	 * @see #isShowOperations2()
	 */
	public boolean showPackageAttributes = DEFAULT_SHOW_PACKAGE_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowKeys() <em>Show Static Attributes</em>}' attribute.
	 * @see #isShowKeys()
	 */
	public static final boolean DEFAULT_SHOW_STATIC_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowKeys() <em>Show Static Attributes</em>}' attribute.
	 * @see #isShowKeys()
	 */
	public boolean showStaticAttributes = DEFAULT_SHOW_STATIC_ATTRIBUTES;

	/**
	 * The default value of the '{@link #isShowNames() <em>Show Protected Methods</em>}' attribute.
	 * @see #isShowNames()
	 */
	public static final boolean DEFAULT_SHOW_PROTECTED_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowNames() <em>Show Protected Methods</em>}' attribute.
	 * @see #isShowNames()
	 */
	public boolean showProtectedMethods = DEFAULT_SHOW_PROTECTED_METHODS;

	/**
	 * The default value of the '{@link #isShowSignature() <em>Show Public Methods</em>}' attribute.
	 * @see #isShowSignature()
	 */
	public static final boolean DEFAULT_SHOW_PUBLIC_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowSignature() <em>Show Public Methods</em>}' attribute.
	 * @see #isShowSignature()
	 */
	public boolean showPublicMethods = DEFAULT_SHOW_PUBLIC_METHODS;

	/**
	 * The default value of the '{@link #isShowMultiplicity() <em>Show Package Methods</em>}' attribute.
	 * @see #isShowMultiplicity()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowMultiplicity() <em>Show Package Methods</em>}' attribute.
	 * @see #isShowMultiplicity()
	 */
	public boolean showPackageMethods = DEFAULT_SHOW_PACKAGE_METHODS;

	/**
	 * The default value of the '{@link #isShowDefaults() <em>Show Private Methods</em>}' attribute.
	 * @see #isShowDefaults()
	 */
	public static final boolean DEFAULT_SHOW_PRIVATE_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowDefaults() <em>Show Private Methods</em>}' attribute.
	 * @see #isShowDefaults()
	 */
	public boolean showPrivateMethods = DEFAULT_SHOW_PRIVATE_METHODS;

	/**
	 * The default value of the '{@link #isShowTags() <em>Show Static Methods</em>}' attribute.
	 * @see #isShowTags()
	 */
	public static final boolean DEFAULT_SHOW_STATIC_METHODS = false;

	/**
	 * The cached value of the '{@link #isShowTags() <em>Show Static Methods</em>}' attribute.
	 * @see #isShowTags()
	 */
	public boolean showStaticMethods = DEFAULT_SHOW_STATIC_METHODS;

	/**
	 * The default value of the '{@link #isShowNotes() <em>Show Protected Inner Classes</em>}'
	 * attribute.
	 * @see #isShowNotes()
	 */
	public static final boolean DEFAULT_SHOW_PROTECTED_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowNotes() <em>Show Protected Inner Classes</em>}'
	 * attribute.
	 * @see #isShowNotes()
	 */
	public boolean showProtectedInnerClasses = DEFAULT_SHOW_PROTECTED_INNER_CLASSES;

	/**
	 * The default value of the '{@link #isShowInherited() <em>Show Public Inner Classes</em>}' attribute.
	 * @see #isShowInherited()
	 */
	public static final boolean DEFAULT_SHOW_PUBLIC_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowInherited() <em>Show Public Inner Classes</em>}' attribute.
	 * @see #isShowInherited()
	 */
	public boolean showPublicInnerClasses = DEFAULT_SHOW_PUBLIC_INNER_CLASSES;

	/**
	 * The default value of the '{@link #isShowPackage() <em>Show Package Inner Classes</em>}' attribute.
	 * @see #isShowPackage()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowPackage() <em>Show Package Inner Classes</em>}' attribute.
	 * @see #isShowPackage()
	 */
	public boolean showPackageInnerClasses = DEFAULT_SHOW_PACKAGE_INNER_CLASSES;

	/**
	 * The default value of the '{@link #isShowCompartments() <em>Show Private Inner Classes</em>}' attribute.
	 * @see #isShowCompartments()
	 */
	public static final boolean DEFAULT_SHOW_PRIVATE_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowCompartments() <em>Show Private Inner Classes</em>}' attribute.
	 * @see #isShowCompartments()
	 */
	public boolean showPrivateInnerClasses = DEFAULT_SHOW_PRIVATE_INNER_CLASSES;

	/**
	 * The default value of the '{@link #isShowDocumentation() <em>Show Static Inner Classes</em>}' attribute.
	 * @see #isShowDocumentation()
	 */
	public static final boolean DEFAULT_SHOW_STATIC_INNER_CLASSES = false;

	/**
	 * The cached value of the '{@link #isShowDocumentation() <em>Show Static Inner Classes</em>}' attribute.
	 * @see #isShowDocumentation()
	 */
	public boolean showStaticInnerClasses = DEFAULT_SHOW_STATIC_INNER_CLASSES;

	/**
	 * The default value of the '{@link #getLineStyle2() <em>Package Indication</em>}' attribute.
	 * @see #getLineStyle2()
	 */
	public static final int DEFAULT_PACKAGE_INDICATION = 0;

	/**
	 * The cached value of the '{@link #getLineStyle2() <em>Package Indication</em>}' attribute.
	 * @see #getLineStyle2()
	 */
	public int packageIndication = DEFAULT_PACKAGE_INDICATION;

	/**
	 * The default value of the '{@link #isAutoSize() <em>Compute Associations</em>}' attribute.
	 * @see #isAutoSize()
	 */
	public static final boolean DEFAULT_COMPUTE_ASSOCIATIONS = false;

	/**
	 * The cached value of the '{@link #isAutoSize() <em>Compute Associations</em>}' attribute.
	 * @see #isAutoSize()
	 */
	public boolean computeAssociations = DEFAULT_COMPUTE_ASSOCIATIONS;

	/**
	 * The default value of the '{@link #isEditable() <em>Compute Inheritances</em>}' attribute.
	 * @see #isEditable()
	 */
	public static final boolean DEFAULT_COMPUTE_INHERITANCES = false;

	/**
	 * The cached value of the '{@link #isEditable() <em>Compute Inheritances</em>}' attribute.
	 * @see #isEditable()
	 */
	public boolean computeInheritances = DEFAULT_COMPUTE_INHERITANCES;

	/**
	 * The default value of the '{@link #isShowGrid2() <em>Compute Dependencies</em>}' attribute.
	 * @see #isShowGrid2()
	 */
	public static final boolean DEFAULT_COMPUTE_DEPENDENCIES = false;

	/**
	 * The cached value of the '{@link #isShowGrid2() <em>Compute Dependencies</em>}' attribute.
	 * @see #isShowGrid2()
	 */
	public boolean computeDependencies = DEFAULT_COMPUTE_DEPENDENCIES;

	/**
	 * The default value of the '{@link #isSnapToGrid2() <em>Dependency Class Detection</em>}' attribute.
	 * @see #isSnapToGrid2()
	 */
	public static final boolean DEFAULT_DEPENDENCY_CLASS_DETECTION = false;

	/**
	 * The cached value of the '{@link #isSnapToGrid2() <em>Dependency Class Detection</em>}' attribute.
	 * @see #isSnapToGrid2()
	 */
	public boolean dependencyClassDetection = DEFAULT_DEPENDENCY_CLASS_DETECTION;

	/**
	 * The default value of the '{@link #isShowLabels() <em>Dependency Package Detection</em>}'
	 * attribute.
	 * @see #isShowLabels()
	 */
	public static final boolean DEFAULT_DEPENDENCY_PACKAGE_DETECTION = false;

	/**
	 * The cached value of the '{@link #isShowLabels() <em>Dependency Package Detection</em>}'
	 * attribute.
	 * @see #isShowLabels()
	 */
	public boolean dependencyPackageDetection = DEFAULT_DEPENDENCY_PACKAGE_DETECTION;

	/**
	 * The default value of the '{@link #isShowIcons2() <em>Dependency Package Synchronization</em>
	 * }' attribute.
	 * @see #isShowIcons2()
	 */
	public static final boolean DEFAULT_DEPENDENCY_PACKAGE_SYNCHRONIZATION = false;

	/**
	 * The cached value of the '{@link #isShowIcons2() <em>Dependency Package Synchronization</em>
	 * }' attribute.
	 * @see #isShowIcons2()
	 */
	public boolean dependencyPackageSynchronization = DEFAULT_DEPENDENCY_PACKAGE_SYNCHRONIZATION;

	/**
	 * The default value of the '{@link #isShowColors() <em>Model Perspective</em>}' attribute.
	 * @see #isShowColors()
	 */
	public static final boolean DEFAULT_MODEL_PERSPECTIVE = false;

	/**
	 * The cached value of the '{@link #isShowColors() <em>Model Perspective</em>}' attribute.
	 * @see #isShowColors()
	 */
	public boolean modelPerspective = DEFAULT_MODEL_PERSPECTIVE;

	/**
	 * The default value of the '{@link #isShowShadows() <em>Show Attribute Property</em>}' attribute.
	 * @see #isShowShadows()
	 */
	public static final boolean DEFAULT_SHOW_ATTRIBUTE_PROPERTY = false;

	/**
	 * The cached value of the '{@link #isShowShadows() <em>Show Attribute Property</em>}' attribute.
	 * @see #isShowShadows()
	 */
	public boolean showAttributeProperty = DEFAULT_SHOW_ATTRIBUTE_PROPERTY;

	/**
	 * The default value of the '{@link #isShowBorders() <em>Show Association Member</em>}' attribute.
	 * @see #isShowBorders()
	 */
	public static final boolean DEFAULT_SHOW_ASSOCIATION_MEMBER = false;

	/**
	 * The cached value of the '{@link #isShowBorders() <em>Show Association Member</em>}' attribute.
	 * @see #isShowBorders()
	 */
	public boolean showAssociationMember = DEFAULT_SHOW_ASSOCIATION_MEMBER;

	public ClassDiagramPreferenceImpl() {
		super();
	}

	@Override
	public EClass eStaticClass() {
		// The metaclass whose features 16 to 41 the switch statements below handle.
		return EditmodelPackage.eINSTANCE.getUMLClassDiagramPreference();
	}

	public String getFontName2() {
		return innerClassSorter;
	}

	/**
	 * Null is accepted and is also the default. The setter does not compare old and new values, so
	 * setting the same value still sends a SET notification.
	 */
	public void setFontName2(String newInnerClassSorter) {
		String oldInnerClassSorter = innerClassSorter;
		innerClassSorter = newInnerClassSorter;
		// A notification is built only when adapters are attached. With no listeners the setter is
		// just a field write.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 16,
					oldInnerClassSorter, innerClassSorter));
		}
	}

	public boolean isShowVisibility2() {
		return showPrivateAttributes;
	}

	public void setShowVisibility2(boolean newShowPrivateAttributes) {
		boolean oldShowPrivateAttributes = showPrivateAttributes;
		showPrivateAttributes = newShowPrivateAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 17,
					oldShowPrivateAttributes, showPrivateAttributes));
		}
	}

	public boolean isShowStereotype() {
		return showProtectedAttributes;
	}

	public void setShowStereotype(boolean newShowProtectedAttributes) {
		boolean oldShowProtectedAttributes = showProtectedAttributes;
		showProtectedAttributes = newShowProtectedAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 18,
					oldShowProtectedAttributes, showProtectedAttributes));
		}
	}

	public boolean isShowAttributes2() {
		return showPublicAttributes;
	}

	public void setShowAttributes2(boolean newShowPublicAttributes) {
		boolean oldShowPublicAttributes = showPublicAttributes;
		showPublicAttributes = newShowPublicAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 19,
					oldShowPublicAttributes, showPublicAttributes));
		}
	}

	public boolean isShowOperations2() {
		return showPackageAttributes;
	}

	public void setShowOperations2(boolean newShowPackageAttributes) {
		boolean oldShowPackageAttributes = showPackageAttributes;
		showPackageAttributes = newShowPackageAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 20,
					oldShowPackageAttributes, showPackageAttributes));
		}
	}

	public boolean isShowKeys() {
		return showStaticAttributes;
	}

	public void setShowKeys(boolean newShowStaticAttributes) {
		boolean oldShowStaticAttributes = showStaticAttributes;
		showStaticAttributes = newShowStaticAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 21,
					oldShowStaticAttributes, showStaticAttributes));
		}
	}

	public boolean isShowNames() {
		return showProtectedMethods;
	}

	public void setShowNames(boolean newShowProtectedMethods) {
		boolean oldShowProtectedMethods = showProtectedMethods;
		showProtectedMethods = newShowProtectedMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 22,
					oldShowProtectedMethods, showProtectedMethods));
		}
	}

	public boolean isShowSignature() {
		return showPublicMethods;
	}

	public void setShowSignature(boolean newShowPublicMethods) {
		boolean oldShowPublicMethods = showPublicMethods;
		showPublicMethods = newShowPublicMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 23,
					oldShowPublicMethods, showPublicMethods));
		}
	}

	public boolean isShowMultiplicity() {
		return showPackageMethods;
	}

	public void setShowMultiplicity(boolean newShowPackageMethods) {
		boolean oldShowPackageMethods = showPackageMethods;
		showPackageMethods = newShowPackageMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 24,
					oldShowPackageMethods, showPackageMethods));
		}
	}

	public boolean isShowDefaults() {
		return showPrivateMethods;
	}

	public void setShowDefaults(boolean newShowPrivateMethods) {
		boolean oldShowPrivateMethods = showPrivateMethods;
		showPrivateMethods = newShowPrivateMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 25,
					oldShowPrivateMethods, showPrivateMethods));
		}
	}

	public boolean isShowTags() {
		return showStaticMethods;
	}

	public void setShowTags(boolean newShowStaticMethods) {
		boolean oldShowStaticMethods = showStaticMethods;
		showStaticMethods = newShowStaticMethods;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 26,
					oldShowStaticMethods, showStaticMethods));
		}
	}

	public boolean isShowNotes() {
		return showProtectedInnerClasses;
	}

	public void setShowNotes(boolean newShowProtectedInnerClasses) {
		boolean oldShowProtectedInnerClasses = showProtectedInnerClasses;
		showProtectedInnerClasses = newShowProtectedInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 27,
					oldShowProtectedInnerClasses, showProtectedInnerClasses));
		}
	}

	public boolean isShowInherited() {
		return showPublicInnerClasses;
	}

	public void setShowInherited(boolean newShowPublicInnerClasses) {
		boolean oldShowPublicInnerClasses = showPublicInnerClasses;
		showPublicInnerClasses = newShowPublicInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 28,
					oldShowPublicInnerClasses, showPublicInnerClasses));
		}
	}

	public boolean isShowPackage() {
		return showPackageInnerClasses;
	}

	public void setShowPackage(boolean newShowPackageInnerClasses) {
		boolean oldShowPackageInnerClasses = showPackageInnerClasses;
		showPackageInnerClasses = newShowPackageInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 29,
					oldShowPackageInnerClasses, showPackageInnerClasses));
		}
	}

	public boolean isShowCompartments() {
		return showPrivateInnerClasses;
	}

	public void setShowCompartments(boolean newShowPrivateInnerClasses) {
		boolean oldShowPrivateInnerClasses = showPrivateInnerClasses;
		showPrivateInnerClasses = newShowPrivateInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 30,
					oldShowPrivateInnerClasses, showPrivateInnerClasses));
		}
	}

	public boolean isShowDocumentation() {
		return showStaticInnerClasses;
	}

	public void setShowDocumentation(boolean newShowStaticInnerClasses) {
		boolean oldShowStaticInnerClasses = showStaticInnerClasses;
		showStaticInnerClasses = newShowStaticInnerClasses;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 31,
					oldShowStaticInnerClasses, showStaticInnerClasses));
		}
	}

	public int getLineStyle2() {
		return packageIndication;
	}

	/**
	 * No range check: any int is stored as given. resetDefaults fills this from the mode level
	 * rather than from the preference store.
	 */
	public void setLineStyle(int newPackageIndication) {
		int oldPackageIndication = packageIndication;
		packageIndication = newPackageIndication;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 32,
					oldPackageIndication, packageIndication));
		}
	}

	public boolean isAutoSize() {
		return computeAssociations;
	}

	public void setAutoSize(boolean newComputeAssociations) {
		boolean oldComputeAssociations = computeAssociations;
		computeAssociations = newComputeAssociations;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 33,
					oldComputeAssociations, computeAssociations));
		}
	}

	public boolean isEditable() {
		return computeInheritances;
	}

	public void setEditable(boolean newComputeInheritances) {
		boolean oldComputeInheritances = computeInheritances;
		computeInheritances = newComputeInheritances;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 34,
					oldComputeInheritances, computeInheritances));
		}
	}

	public boolean isShowGrid2() {
		return computeDependencies;
	}

	public void setShowGrid2(boolean newComputeDependencies) {
		boolean oldComputeDependencies = computeDependencies;
		computeDependencies = newComputeDependencies;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 35,
					oldComputeDependencies, computeDependencies));
		}
	}

	public boolean isSnapToGrid2() {
		return dependencyClassDetection;
	}

	public void setSnapToGrid2(boolean newDependencyClassDetection) {
		boolean oldDependencyClassDetection = dependencyClassDetection;
		dependencyClassDetection = newDependencyClassDetection;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 36,
					oldDependencyClassDetection, dependencyClassDetection));
		}
	}

	public boolean isShowLabels() {
		return dependencyPackageDetection;
	}

	public void setShowLabels(boolean newDependencyPackageDetection) {
		boolean oldDependencyPackageDetection = dependencyPackageDetection;
		dependencyPackageDetection = newDependencyPackageDetection;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 37,
					oldDependencyPackageDetection, dependencyPackageDetection));
		}
	}

	public boolean isShowIcons2() {
		return dependencyPackageSynchronization;
	}

	public void setShowIcons2(boolean newDependencyPackageSynchronization) {
		boolean oldDependencyPackageSynchronization = dependencyPackageSynchronization;
		dependencyPackageSynchronization = newDependencyPackageSynchronization;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 38,
					oldDependencyPackageSynchronization, dependencyPackageSynchronization));
		}
	}

	public boolean isShowColors() {
		return modelPerspective;
	}

	public void setShowColors(boolean newModelPerspective) {
		boolean oldModelPerspective = modelPerspective;
		modelPerspective = newModelPerspective;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 39,
					oldModelPerspective, modelPerspective));
		}
	}

	public boolean isShowShadows() {
		return showAttributeProperty;
	}

	public void setShowShadows(boolean newShowAttributeProperty) {
		boolean oldShowAttributeProperty = showAttributeProperty;
		showAttributeProperty = newShowAttributeProperty;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 40,
					oldShowAttributeProperty, showAttributeProperty));
		}
	}

	public boolean isShowBorders() {
		return showAssociationMember;
	}

	public void setShowBorders(boolean newShowAssociationMember) {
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
			return getFontName2();
		case 17:
			return isShowVisibility2() ? Boolean.TRUE : Boolean.FALSE;
		case 18:
			return isShowStereotype() ? Boolean.TRUE : Boolean.FALSE;
		case 19:
			return isShowAttributes2() ? Boolean.TRUE : Boolean.FALSE;
		case 20:
			return isShowOperations2() ? Boolean.TRUE : Boolean.FALSE;
		case 21:
			return isShowKeys() ? Boolean.TRUE : Boolean.FALSE;
		case 22:
			return isShowNames() ? Boolean.TRUE : Boolean.FALSE;
		case 23:
			return isShowSignature() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			return isShowMultiplicity() ? Boolean.TRUE : Boolean.FALSE;
		case 25:
			return isShowDefaults() ? Boolean.TRUE : Boolean.FALSE;
		case 26:
			return isShowTags() ? Boolean.TRUE : Boolean.FALSE;
		case 27:
			return isShowNotes() ? Boolean.TRUE : Boolean.FALSE;
		case 28:
			return isShowInherited() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return isShowPackage() ? Boolean.TRUE : Boolean.FALSE;
		case 30:
			return isShowCompartments() ? Boolean.TRUE : Boolean.FALSE;
		case 31:
			return isShowDocumentation() ? Boolean.TRUE : Boolean.FALSE;
		case 32:
			// A new Integer is created on every read, so callers must compare it with equals, not
			// ==.
			return new Integer(getLineStyle2());
		case 33:
			return isAutoSize() ? Boolean.TRUE : Boolean.FALSE;
		case 34:
			return isEditable() ? Boolean.TRUE : Boolean.FALSE;
		case 35:
			return isShowGrid2() ? Boolean.TRUE : Boolean.FALSE;
		case 36:
			return isSnapToGrid2() ? Boolean.TRUE : Boolean.FALSE;
		case 37:
			return isShowLabels() ? Boolean.TRUE : Boolean.FALSE;
		case 38:
			return isShowIcons2() ? Boolean.TRUE : Boolean.FALSE;
		case 39:
			return isShowColors() ? Boolean.TRUE : Boolean.FALSE;
		case 40:
			return isShowShadows() ? Boolean.TRUE : Boolean.FALSE;
		case 41:
			return isShowBorders() ? Boolean.TRUE : Boolean.FALSE;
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
			setFontName2((String) newValue);
			return;
		case 17:
			setShowVisibility2(((Boolean) newValue).booleanValue());
			return;
		case 18:
			setShowStereotype(((Boolean) newValue).booleanValue());
			return;
		case 19:
			setShowAttributes2(((Boolean) newValue).booleanValue());
			return;
		case 20:
			setShowOperations2(((Boolean) newValue).booleanValue());
			return;
		case 21:
			setShowKeys(((Boolean) newValue).booleanValue());
			return;
		case 22:
			setShowNames(((Boolean) newValue).booleanValue());
			return;
		case 23:
			setShowSignature(((Boolean) newValue).booleanValue());
			return;
		case 24:
			setShowMultiplicity(((Boolean) newValue).booleanValue());
			return;
		case 25:
			setShowDefaults(((Boolean) newValue).booleanValue());
			return;
		case 26:
			setShowTags(((Boolean) newValue).booleanValue());
			return;
		case 27:
			setShowNotes(((Boolean) newValue).booleanValue());
			return;
		case 28:
			setShowInherited(((Boolean) newValue).booleanValue());
			return;
		case 29:
			setShowPackage(((Boolean) newValue).booleanValue());
			return;
		case 30:
			setShowCompartments(((Boolean) newValue).booleanValue());
			return;
		case 31:
			setShowDocumentation(((Boolean) newValue).booleanValue());
			return;
		case 32:
			setLineStyle(((Integer) newValue).intValue());
			return;
		case 33:
			setAutoSize(((Boolean) newValue).booleanValue());
			return;
		case 34:
			setEditable(((Boolean) newValue).booleanValue());
			return;
		case 35:
			setShowGrid2(((Boolean) newValue).booleanValue());
			return;
		case 36:
			setSnapToGrid2(((Boolean) newValue).booleanValue());
			return;
		case 37:
			setShowLabels(((Boolean) newValue).booleanValue());
			return;
		case 38:
			setShowIcons2(((Boolean) newValue).booleanValue());
			return;
		case 39:
			setShowColors(((Boolean) newValue).booleanValue());
			return;
		case 40:
			setShowShadows(((Boolean) newValue).booleanValue());
			return;
		case 41:
			setShowBorders(((Boolean) newValue).booleanValue());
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
			setFontName2(DEFAULT_INNER_CLASS_SORTER);
			return;
		case 17:
			setShowVisibility2(DEFAULT_SHOW_PRIVATE_ATTRIBUTES);
			return;
		case 18:
			setShowStereotype(DEFAULT_SHOW_PROTECTED_ATTRIBUTES);
			return;
		case 19:
			setShowAttributes2(DEFAULT_SHOW_PUBLIC_ATTRIBUTES);
			return;
		case 20:
			setShowOperations2(DEFAULT_SHOW_PACKAGE_ATTRIBUTES);
			return;
		case 21:
			setShowKeys(DEFAULT_SHOW_STATIC_ATTRIBUTES);
			return;
		case 22:
			setShowNames(DEFAULT_SHOW_PROTECTED_METHODS);
			return;
		case 23:
			setShowSignature(DEFAULT_SHOW_PUBLIC_METHODS);
			return;
		case 24:
			setShowMultiplicity(DEFAULT_SHOW_PACKAGE_METHODS);
			return;
		case 25:
			setShowDefaults(DEFAULT_SHOW_PRIVATE_METHODS);
			return;
		case 26:
			setShowTags(DEFAULT_SHOW_STATIC_METHODS);
			return;
		case 27:
			setShowNotes(DEFAULT_SHOW_PROTECTED_INNER_CLASSES);
			return;
		case 28:
			setShowInherited(DEFAULT_SHOW_PUBLIC_INNER_CLASSES);
			return;
		case 29:
			setShowPackage(DEFAULT_SHOW_PACKAGE_INNER_CLASSES);
			return;
		case 30:
			setShowCompartments(DEFAULT_SHOW_PRIVATE_INNER_CLASSES);
			return;
		case 31:
			setShowDocumentation(DEFAULT_SHOW_STATIC_INNER_CLASSES);
			return;
		case 32:
			setLineStyle(DEFAULT_PACKAGE_INDICATION);
			return;
		case 33:
			setAutoSize(DEFAULT_COMPUTE_ASSOCIATIONS);
			return;
		case 34:
			setEditable(DEFAULT_COMPUTE_INHERITANCES);
			return;
		case 35:
			setShowGrid2(DEFAULT_COMPUTE_DEPENDENCIES);
			return;
		case 36:
			setSnapToGrid2(DEFAULT_DEPENDENCY_CLASS_DETECTION);
			return;
		case 37:
			setShowLabels(DEFAULT_DEPENDENCY_PACKAGE_DETECTION);
			return;
		case 38:
			setShowIcons2(DEFAULT_DEPENDENCY_PACKAGE_SYNCHRONIZATION);
			return;
		case 39:
			setShowColors(DEFAULT_MODEL_PERSPECTIVE);
			return;
		case 40:
			setShowShadows(DEFAULT_SHOW_ATTRIBUTE_PROPERTY);
			return;
		case 41:
			setShowBorders(DEFAULT_SHOW_ASSOCIATION_MEMBER);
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
		ModeConstants mode = ClassDiagramOptionsUtil.getModelKind((GraphicalEditModel) eContainer);
		// The option numbers follow a fixed visibility order in each group. For attributes: 1
		// public, 2 protected, 3 private, 4 package, 5 static, 6 property, 7 association member.
		// Methods use 8 to 12 and inner classes use 17 to 21, in the same public, protected,
		// private, package, static order.
		setFontName2(UMLPreferences.getDefaultSuffix());
		setShowOperations2(UMLPreferences.isClassElementOption4());
		setShowVisibility2(UMLPreferences.isClassElementOption3());
		setShowAttributes2(UMLPreferences.isClassElementOption1());
		setShowStereotype(UMLPreferences.isClassElementOption2());
		setShowKeys(UMLPreferences.isClassElementOption5());
		setShowShadows(UMLPreferences.isClassElementOption6());
		setShowBorders(UMLPreferences.isClassElementOption7());
		setShowMultiplicity(UMLPreferences.isClassElementOption11());
		setShowDefaults(UMLPreferences.isClassElementOption10());
		setShowSignature(UMLPreferences.isClassElementOption8());
		setShowNames(UMLPreferences.isClassElementOption9());
		setShowTags(UMLPreferences.isClassElementOption12());
		setShowPackage(UMLPreferences.isClassElementOption20());
		setShowCompartments(UMLPreferences.isClassElementOption19());
		setShowInherited(UMLPreferences.isClassElementOption17());
		setShowNotes(UMLPreferences.isClassElementOption18());
		setShowDocumentation(UMLPreferences.isClassElementOption21());

		// These values come from the diagram's model kind, not from the global preferences. They
		// therefore depend on the container resolved above.
		setLineStyle(mode.getLevel());
		setShowQualifiedName(mode.isClassStereotypeShown());
		setShowSuperclass(mode.isDependencyStereotypeShown());
		setShowInterfaces(mode.isInterfaceStereotypeShown());
		setShowRelations(mode.isEnumerationStereotypeShown());
		setShowStereotypeIcons(mode.isPackageStereotypeShown());
		setShowPackageName(mode.isShortNameFormat());
	}

} //ClassDiagramPreferenceImpl
