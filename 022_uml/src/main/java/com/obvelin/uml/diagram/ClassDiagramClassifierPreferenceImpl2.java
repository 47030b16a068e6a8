package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Class diagram classifier preference.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link #getNameFormat <em>Name Format</em>}</li>
 * <li>{@link #isShowVisibility <em>Show Visibility</em>}</li>
 * <li>{@link #isShowStereotype <em>Show Stereotype</em>}</li>
 * <li>{@link #isShowAttributes3 <em>Show Attributes3</em>}</li>
 * <li>{@link #isShowOperations3 <em>Show Operations3</em>}</li>
 * <li>{@link #isShowKeys <em>Show Keys</em>}</li>
 * <li>{@link #isShowNames2 <em>Show Names2</em>}</li>
 * <li>{@link #isShowSignature <em>Show Signature</em>}</li>
 * <li>{@link #isShowMultiplicity <em>Show Multiplicity</em>}</li>
 * <li>{@link #isShowDefaults <em>Show Defaults</em>}</li>
 * <li>{@link #isShowTags <em>Show Tags</em>}</li>
 * <li>{@link #isShowNotes <em>Show Notes</em>}</li>
 * <li>{@link #isShowInherited <em>Show Inherited</em>}</li>
 * <li>{@link #isShowPackage <em>Show Package</em>}</li>
 * <li>{@link #isShowCompartments <em>Show Compartments</em>}</li>
 * <li>{@link #isShowDocumentation <em>Show Documentation</em>}</li>
 * <li>{@link #getTextAlignment <em>Text Alignment</em>}</li>
 * <li>{@link #isAutoSize <em>Auto Size</em>}</li>
 * <li>{@link #isEditable <em>Editable</em>}</li>
 * </ul>
 * </p>
 */
public class ClassDiagramClassifierPreferenceImpl2 extends
		ClassDiagramClassifierPreferenceImpl implements
		UMLClassDiagramClassifierPreference {
	/**
	 * The default value of the '{@link #getNameFormat() <em>Name Format</em>}'
	 * attribute.
	 * 
	 * @see #getNameFormat()
	 */
	public static final String DEFAULT_INNER_CLASS_SORTER = null;
	/**
	 * The cached value of the '{@link #getNameFormat() <em>Name Format</em>}'
	 * attribute.
	 * 
	 * @see #getNameFormat()
	 */
	public String innerClassSorter = DEFAULT_INNER_CLASS_SORTER;
	/**
	 * The default value of the '{@link #isShowVisibility() <em>Show
	 * Visibility</em>}' attribute.
	 * 
	 * @see #isShowVisibility()
	 */
	public static final boolean DEFAULT_SHOW_PRIVATE_ATTRIBUTES = false;
	/**
	 * The cached value of the '{@link #isShowVisibility() <em>Show
	 * Visibility</em>}' attribute.
	 * 
	 * @see #isShowVisibility()
	 */
	public boolean showPrivateAttributes = DEFAULT_SHOW_PRIVATE_ATTRIBUTES;
	/**
	 * The default value of the '{@link #isShowStereotype() <em>Show
	 * Stereotype</em>}' attribute.
	 * 
	 * @see #isShowStereotype()
	 */
	public static final boolean DEFAULT_SHOW_PROTECTED_ATTRIBUTES = false;
	/**
	 * The cached value of the '{@link #isShowStereotype() <em>Show
	 * Stereotype</em>}' attribute.
	 * 
	 * @see #isShowStereotype()
	 */
	public boolean showProtectedAttributes = DEFAULT_SHOW_PROTECTED_ATTRIBUTES;
	/**
	 * The default value of the '{@link #isShowAttributes3() <em>Show
	 * Attributes3</em>}' attribute.
	 * 
	 * @see #isShowAttributes3()
	 */
	public static final boolean DEFAULT_SHOW_PUBLIC_ATTRIBUTES = false;
	/**
	 * The cached value of the '{@link #isShowAttributes3() <em>Show
	 * Attributes3</em>}' attribute.
	 * 
	 * @see #isShowAttributes3()
	 */
	public boolean showPublicAttributes = DEFAULT_SHOW_PUBLIC_ATTRIBUTES;
	/**
	 * The default value of the '{@link #isShowOperations3() <em>Show
	 * Operations3</em>}' attribute.
	 * 
	 * @see #isShowOperations3()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_ATTRIBUTES = false;
	/**
	 * The cached value of the '{@link #isShowOperations3() <em>Show
	 * Operations3</em>}' attribute.
	 * 
	 * @see #isShowOperations3()
	 */
	public boolean showPackageAttributes = DEFAULT_SHOW_PACKAGE_ATTRIBUTES;
	/**
	 * The default value of the '{@link #isShowKeys() <em>Show Keys</em>}'
	 * attribute.
	 * 
	 * @see #isShowKeys()
	 */
	public static final boolean DEFAULT_SHOW_STATIC_ATTRIBUTES = false;
	/**
	 * The cached value of the '{@link #isShowKeys() <em>Show Keys</em>}'
	 * attribute.
	 * 
	 * @see #isShowKeys()
	 */
	public boolean showStaticAttributes = DEFAULT_SHOW_STATIC_ATTRIBUTES;
	/**
	 * The default value of the '{@link #isShowNames2() <em>Show Names2</em>}'
	 * attribute.
	 * 
	 * @see #isShowNames2()
	 */
	public static final boolean DEFAULT_SHOW_PROTECTED_METHODS = false;
	/**
	 * The cached value of the '{@link #isShowNames2() <em>Show Names2</em>}'
	 * attribute.
	 * 
	 * @see #isShowNames2()
	 */
	public boolean showProtectedMethods = DEFAULT_SHOW_PROTECTED_METHODS;
	/**
	 * The default value of the '{@link #isShowSignature() <em>Show
	 * Signature</em>}' attribute.
	 * 
	 * @see #isShowSignature()
	 */
	public static final boolean DEFAULT_SHOW_PUBLIC_METHODS = false;
	/**
	 * The cached value of the '{@link #isShowSignature() <em>Show
	 * Signature</em>}' attribute.
	 * 
	 * @see #isShowSignature()
	 */
	public boolean showPublicMethods = DEFAULT_SHOW_PUBLIC_METHODS;
	/**
	 * The default value of the '{@link #isShowMultiplicity() <em>Show
	 * Multiplicity</em>}' attribute.
	 * 
	 * @see #isShowMultiplicity()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_METHODS = false;
	/**
	 * The cached value of the '{@link #isShowMultiplicity() <em>Show
	 * Multiplicity</em>}' attribute.
	 * 
	 * @see #isShowMultiplicity()
	 */
	public boolean showPackageMethods = DEFAULT_SHOW_PACKAGE_METHODS;
	/**
	 * The default value of the '{@link #isShowDefaults() <em>Show
	 * Defaults</em>}' attribute.
	 * 
	 * @see #isShowDefaults()
	 */
	public static final boolean DEFAULT_SHOW_PRIVATE_METHODS = false;
	/**
	 * The cached value of the '{@link #isShowDefaults() <em>Show Defaults</em>}'
	 * attribute.
	 * 
	 * @see #isShowDefaults()
	 */
	public boolean showPrivateMethods = DEFAULT_SHOW_PRIVATE_METHODS;
	/**
	 * The default value of the '{@link #isShowTags() <em>Show Tags</em>}'
	 * attribute.
	 * 
	 * @see #isShowTags()
	 */
	public static final boolean DEFAULT_SHOW_STATIC_METHODS = false;
	/**
	 * The cached value of the '{@link #isShowTags() <em>Show Tags</em>}'
	 * attribute.
	 * 
	 * @see #isShowTags()
	 */
	public boolean showStaticMethods = DEFAULT_SHOW_STATIC_METHODS;
	/**
	 * The default value of the '{@link #isShowNotes() <em>Show Notes</em>}'
	 * attribute.
	 * 
	 * @see #isShowNotes()
	 */
	public static final boolean DEFAULT_SHOW_PROTECTED_INNER_CLASSES = false;
	/**
	 * The cached value of the '{@link #isShowNotes() <em>Show Notes</em>}'
	 * attribute.
	 * 
	 * @see #isShowNotes()
	 */
	public boolean showProtectedInnerClasses = DEFAULT_SHOW_PROTECTED_INNER_CLASSES;
	/**
	 * The default value of the '{@link #isShowInherited() <em>Show
	 * Inherited</em>}' attribute.
	 * 
	 * @see #isShowInherited()
	 */
	public static final boolean DEFAULT_SHOW_PUBLIC_INNER_CLASSES = false;
	/**
	 * The cached value of the '{@link #isShowInherited() <em>Show
	 * Inherited</em>}' attribute.
	 * 
	 * @see #isShowInherited()
	 */
	public boolean showPublicInnerClasses = DEFAULT_SHOW_PUBLIC_INNER_CLASSES;
	/**
	 * The default value of the '{@link #isShowPackage() <em>Show Package</em>}'
	 * attribute.
	 * 
	 * @see #isShowPackage()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_INNER_CLASSES = false;
	/**
	 * The cached value of the '{@link #isShowPackage() <em>Show Package</em>}'
	 * attribute.
	 * 
	 * @see #isShowPackage()
	 */
	public boolean showPackageInnerClasses = DEFAULT_SHOW_PACKAGE_INNER_CLASSES;
	/**
	 * The default value of the '{@link #isShowCompartments() <em>Show
	 * Compartments</em>}' attribute.
	 * 
	 * @see #isShowCompartments()
	 */
	public static final boolean DEFAULT_SHOW_PRIVATE_INNER_CLASSES = false;
	/**
	 * The cached value of the '{@link #isShowCompartments() <em>Show
	 * Compartments</em>}' attribute.
	 * 
	 * @see #isShowCompartments()
	 */
	public boolean showPrivateInnerClasses = DEFAULT_SHOW_PRIVATE_INNER_CLASSES;
	/**
	 * The default value of the '{@link #isShowDocumentation() <em>Show
	 * Documentation</em>}' attribute.
	 * 
	 * @see #isShowDocumentation()
	 */
	public static final boolean DEFAULT_SHOW_STATIC_INNER_CLASSES = false;
	/**
	 * The cached value of the '{@link #isShowDocumentation() <em>Show
	 * Documentation</em>}' attribute.
	 * 
	 * @see #isShowDocumentation()
	 */
	public boolean showStaticInnerClasses = DEFAULT_SHOW_STATIC_INNER_CLASSES;
	/**
	 * The default value of the '{@link #getTextAlignment()
	 * <em>Text Alignment</em>}' attribute.
	 * 
	 * @see #getTextAlignment()
	 */
	public static final int DEFAULT_PACKAGE_INDICATION = 0;
	/**
	 * The cached value of the '{@link #getTextAlignment()
	 * <em>Text Alignment</em>}' attribute.
	 * 
	 * @see #getTextAlignment()
	 */
	public int packageIndication = DEFAULT_PACKAGE_INDICATION;
	/**
	 * The default value of the '{@link #isAutoSize() <em>Auto Size</em>}'
	 * attribute.
	 * 
	 * @see #isAutoSize()
	 */
	public static final boolean DEFAULT_SHOW_ATTRIBUTE_PROPERTY = false;
	/**
	 * The cached value of the '{@link #isAutoSize() <em>Auto Size</em>}'
	 * attribute.
	 * 
	 * @see #isAutoSize()
	 */
	public boolean showAttributeProperty = DEFAULT_SHOW_ATTRIBUTE_PROPERTY;
	/**
	 * The default value of the '{@link #isEditable() <em>Editable</em>}'
	 * attribute.
	 * 
	 * @see #isEditable()
	 */
	public static final boolean DEFAULT_SHOW_ASSOCIATION_MEMBER = false;
	/**
	 * The cached value of the '{@link #isEditable() <em>Editable</em>}'
	 * attribute.
	 * 
	 * @see #isEditable()
	 */
	public boolean showAssociationMember = DEFAULT_SHOW_ASSOCIATION_MEMBER;

	/**
	 * The feature IDs 9 to 27 used in this class index features of this EClass. The superclass
	 * handles every other ID, so these numbers must stay in step with the EClass's feature order.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.UMLCLASS_DIAGRAM_CLASSIFIER_PREFERENCE;
	}

	/**
	 * Returns the value of the '<em><b>Name Format</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Name Format</em>' attribute.
	 * @see #setNameFormat(String)
	 */
	public String getNameFormat() {
		// Name Format is stored in innerClassSorter. Field names in this class do not match the
		// feature they back, so go by the accessor, not the field name.
		return innerClassSorter;
	}

	/**
	 * Sets the value of the '{@link #getNameFormat <em>Name Format</em>}'
	 * attribute.
	 * 
	 * @param newInnerClassSorter
	 *            the new value of the '<em>Name Format</em>' attribute.
	 * @see #getNameFormat()
	 */
	public void setNameFormat(String newInnerClassSorter) {
		String oldInnerClassSorter = innerClassSorter;
		innerClassSorter = newInnerClassSorter;
		// Fires SET under feature ID 9 whenever adapters listen, even if the new value equals the
		// old one. Null is stored as given and is also the default.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9,
					oldInnerClassSorter, innerClassSorter));
	}

	/**
	 * Returns the value of the '<em><b>Show Visibility</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Visibility</em>' attribute.
	 * @see #setShowVisibility(boolean)
	 */
	public boolean isShowVisibility() {
		// Show Visibility is backed by showPrivateAttributes.
		return showPrivateAttributes;
	}

	/**
	 * Sets the value of the '{@link #isShowVisibility <em>Show Visibility</em>}'
	 * attribute.
	 * 
	 * @param newShowPrivateAttributes
	 *            the new value of the '<em>Show Visibility</em>' attribute.
	 * @see #isShowVisibility()
	 */
	public void setShowVisibility(boolean newShowPrivateAttributes) {
		boolean oldShowPrivateAttributes = showPrivateAttributes;
		showPrivateAttributes = newShowPrivateAttributes;
		// Feature ID 10. The same number must be used for this feature in eGet, eSet, eUnset and
		// eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10,
					oldShowPrivateAttributes, showPrivateAttributes));
	}

	/**
	 * Returns the value of the '<em><b>Show Stereotype</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Stereotype</em>' attribute.
	 * @see #setShowStereotype(boolean)
	 */
	public boolean isShowStereotype() {
		// Show Stereotype is backed by showProtectedAttributes.
		return showProtectedAttributes;
	}

	/**
	 * Sets the value of the '{@link #isShowStereotype <em>Show Stereotype</em>}'
	 * attribute.
	 * 
	 * @param newShowProtectedAttributes
	 *            the new value of the '<em>Show Stereotype</em>' attribute.
	 * @see #isShowStereotype()
	 */
	public void setShowStereotype(boolean newShowProtectedAttributes) {
		boolean oldShowProtectedAttributes = showProtectedAttributes;
		showProtectedAttributes = newShowProtectedAttributes;
		// Feature ID 11, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11,
					oldShowProtectedAttributes, showProtectedAttributes));
	}

	/**
	 * Returns the value of the '<em><b>Show Attributes3</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Attributes3</em>' attribute.
	 * @see #setShowAttributes3(boolean)
	 */
	public boolean isShowAttributes3() {
		// Show Attributes3 is backed by showPublicAttributes.
		return showPublicAttributes;
	}

	/**
	 * Sets the value of the '{@link #isShowAttributes3 <em>Show Attributes3</em>}'
	 * attribute.
	 * 
	 * @param newShowPublicAttributes
	 *            the new value of the '<em>Show Attributes3</em>' attribute.
	 * @see #isShowAttributes3()
	 */
	public void setShowAttributes3(boolean newShowPublicAttributes) {
		boolean oldShowPublicAttributes = showPublicAttributes;
		showPublicAttributes = newShowPublicAttributes;
		// Feature ID 12, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12,
					oldShowPublicAttributes, showPublicAttributes));
	}

	/**
	 * Returns the value of the '<em><b>Show Operations3</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Operations3</em>' attribute.
	 * @see #setShowOperations3(boolean)
	 */
	public boolean isShowOperations3() {
		// Show Operations3 is backed by showPackageAttributes.
		return showPackageAttributes;
	}

	/**
	 * Sets the value of the '{@link #isShowOperations3 <em>Show Operations3</em>}'
	 * attribute.
	 * 
	 * @param newShowPackageAttributes
	 *            the new value of the '<em>Show Operations3</em>' attribute.
	 * @see #isShowOperations3()
	 */
	public void setShowOperations3(boolean newShowPackageAttributes) {
		boolean oldShowPackageAttributes = showPackageAttributes;
		showPackageAttributes = newShowPackageAttributes;
		// Feature ID 13, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13,
					oldShowPackageAttributes, showPackageAttributes));
	}

	/**
	 * Returns the value of the '<em><b>Show Keys</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Keys</em>' attribute.
	 * @see #setShowKeys(boolean)
	 */
	public boolean isShowKeys() {
		// Show Keys is backed by showStaticAttributes.
		return showStaticAttributes;
	}

	/**
	 * Sets the value of the '{@link #isShowKeys <em>Show Keys</em>}'
	 * attribute.
	 * 
	 * @param newShowStaticAttributes
	 *            the new value of the '<em>Show Keys</em>' attribute.
	 * @see #isShowKeys()
	 */
	public void setShowKeys(boolean newShowStaticAttributes) {
		boolean oldShowStaticAttributes = showStaticAttributes;
		showStaticAttributes = newShowStaticAttributes;
		// Feature ID 14, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					14,
					oldShowStaticAttributes, showStaticAttributes));
	}

	/**
	 * Returns the value of the '<em><b>Show Names2</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Names2</em>' attribute.
	 * @see #setShowNames2(boolean)
	 */
	public boolean isShowNames2() {
		// Show Names2 is backed by showProtectedMethods.
		return showProtectedMethods;
	}

	/**
	 * Sets the value of the '{@link #isShowNames2 <em>Show Names2</em>}'
	 * attribute.
	 * 
	 * @param newShowProtectedMethods
	 *            the new value of the '<em>Show Names2</em>' attribute.
	 * @see #isShowNames2()
	 */
	public void setShowNames2(boolean newShowProtectedMethods) {
		boolean oldShowProtectedMethods = showProtectedMethods;
		showProtectedMethods = newShowProtectedMethods;
		// Feature ID 15, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					15,
					oldShowProtectedMethods, showProtectedMethods));
	}

	/**
	 * Returns the value of the '<em><b>Show Signature</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Signature</em>' attribute.
	 * @see #setShowSignature(boolean)
	 */
	public boolean isShowSignature() {
		// Show Signature is backed by showPublicMethods.
		return showPublicMethods;
	}

	/**
	 * Sets the value of the '{@link #isShowSignature <em>Show Signature</em>}'
	 * attribute.
	 * 
	 * @param newShowPublicMethods
	 *            the new value of the '<em>Show Signature</em>' attribute.
	 * @see #isShowSignature()
	 */
	public void setShowSignature(boolean newShowPublicMethods) {
		boolean oldShowPublicMethods = showPublicMethods;
		showPublicMethods = newShowPublicMethods;
		// Feature ID 16, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					16,
					oldShowPublicMethods, showPublicMethods));
	}

	/**
	 * Returns the value of the '<em><b>Show Multiplicity</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Multiplicity</em>' attribute.
	 * @see #setShowMultiplicity(boolean)
	 */
	public boolean isShowMultiplicity() {
		// Show Multiplicity is backed by showPackageMethods.
		return showPackageMethods;
	}

	/**
	 * Sets the value of the '{@link #isShowMultiplicity <em>Show Multiplicity</em>}'
	 * attribute.
	 * 
	 * @param newShowPackageMethods
	 *            the new value of the '<em>Show Multiplicity</em>' attribute.
	 * @see #isShowMultiplicity()
	 */
	public void setShowMultiplicity(boolean newShowPackageMethods) {
		boolean oldShowPackageMethods = showPackageMethods;
		showPackageMethods = newShowPackageMethods;
		// Feature ID 17, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					17,
					oldShowPackageMethods, showPackageMethods));
	}

	/**
	 * Returns the value of the '<em><b>Show Defaults</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Defaults</em>' attribute.
	 * @see #setShowDefaults(boolean)
	 */
	public boolean isShowDefaults() {
		// Show Defaults is backed by showPrivateMethods.
		return showPrivateMethods;
	}

	/**
	 * Sets the value of the '{@link #isShowDefaults <em>Show Defaults</em>}'
	 * attribute.
	 * 
	 * @param newShowPrivateMethods
	 *            the new value of the '<em>Show Defaults</em>' attribute.
	 * @see #isShowDefaults()
	 */
	public void setShowDefaults(boolean newShowPrivateMethods) {
		boolean oldShowPrivateMethods = showPrivateMethods;
		showPrivateMethods = newShowPrivateMethods;
		// Feature ID 18, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					18,
					oldShowPrivateMethods, showPrivateMethods));
	}

	/**
	 * Returns the value of the '<em><b>Show Tags</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Tags</em>' attribute.
	 * @see #setShowTags(boolean)
	 */
	public boolean isShowTags() {
		// Show Tags is backed by showStaticMethods.
		return showStaticMethods;
	}

	/**
	 * Sets the value of the '{@link #isShowTags <em>Show Tags</em>}'
	 * attribute.
	 * 
	 * @param newShowStaticMethods
	 *            the new value of the '<em>Show Tags</em>' attribute.
	 * @see #isShowTags()
	 */
	public void setShowTags(boolean newShowStaticMethods) {
		boolean oldShowStaticMethods = showStaticMethods;
		showStaticMethods = newShowStaticMethods;
		// Feature ID 19, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					19,
					oldShowStaticMethods, showStaticMethods));
	}

	/**
	 * Returns the value of the '<em><b>Show Notes</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Notes</em>' attribute.
	 * @see #setShowNotes(boolean)
	 */
	public boolean isShowNotes() {
		// Show Notes is backed by showProtectedInnerClasses.
		return showProtectedInnerClasses;
	}

	/**
	 * Sets the value of the '{@link #isShowNotes <em>Show Notes</em>}'
	 * attribute.
	 * 
	 * @param newShowProtectedInnerClasses
	 *            the new value of the '<em>Show Notes</em>' attribute.
	 * @see #isShowNotes()
	 */
	public void setShowNotes(boolean newShowProtectedInnerClasses) {
		boolean oldShowProtectedInnerClasses = showProtectedInnerClasses;
		showProtectedInnerClasses = newShowProtectedInnerClasses;
		// Feature ID 20, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					20,
					oldShowProtectedInnerClasses, showProtectedInnerClasses));
	}

	/**
	 * Returns the value of the '<em><b>Show Inherited</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Inherited</em>' attribute.
	 * @see #setShowInherited(boolean)
	 */
	public boolean isShowInherited() {
		// Show Inherited is backed by showPublicInnerClasses.
		return showPublicInnerClasses;
	}

	/**
	 * Sets the value of the '{@link #isShowInherited <em>Show Inherited</em>}'
	 * attribute.
	 * 
	 * @param newShowPublicInnerClasses
	 *            the new value of the '<em>Show Inherited</em>' attribute.
	 * @see #isShowInherited()
	 */
	public void setShowInherited(boolean newShowPublicInnerClasses) {
		boolean oldShowPublicInnerClasses = showPublicInnerClasses;
		showPublicInnerClasses = newShowPublicInnerClasses;
		// Feature ID 21, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					21,
					oldShowPublicInnerClasses, showPublicInnerClasses));
	}

	/**
	 * Returns the value of the '<em><b>Show Package</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Package</em>' attribute.
	 * @see #setShowPackage(boolean)
	 */
	public boolean isShowPackage() {
		// Show Package is backed by showPackageInnerClasses.
		return showPackageInnerClasses;
	}

	/**
	 * Sets the value of the '{@link #isShowPackage <em>Show Package</em>}'
	 * attribute.
	 * 
	 * @param newShowPackageInnerClasses
	 *            the new value of the '<em>Show Package</em>' attribute.
	 * @see #isShowPackage()
	 */
	public void setShowPackage(boolean newShowPackageInnerClasses) {
		boolean oldShowPackageInnerClasses = showPackageInnerClasses;
		showPackageInnerClasses = newShowPackageInnerClasses;
		// Feature ID 22, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					22,
					oldShowPackageInnerClasses, showPackageInnerClasses));
	}

	/**
	 * Returns the value of the '<em><b>Show Compartments</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Compartments</em>' attribute.
	 * @see #setShowCompartments(boolean)
	 */
	public boolean isShowCompartments() {
		// Show Compartments is backed by showPrivateInnerClasses.
		return showPrivateInnerClasses;
	}

	/**
	 * Sets the value of the '{@link #isShowCompartments <em>Show Compartments</em>}'
	 * attribute.
	 * 
	 * @param newShowPrivateInnerClasses
	 *            the new value of the '<em>Show Compartments</em>' attribute.
	 * @see #isShowCompartments()
	 */
	public void setShowCompartments(boolean newShowPrivateInnerClasses) {
		boolean oldShowPrivateInnerClasses = showPrivateInnerClasses;
		showPrivateInnerClasses = newShowPrivateInnerClasses;
		// Feature ID 23, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					23,
					oldShowPrivateInnerClasses, showPrivateInnerClasses));
	}

	/**
	 * Returns the value of the '<em><b>Show Documentation</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Show Documentation</em>' attribute.
	 * @see #setShowDocumentation(boolean)
	 */
	public boolean isShowDocumentation() {
		// Show Documentation is backed by showStaticInnerClasses.
		return showStaticInnerClasses;
	}

	/**
	 * Sets the value of the '{@link #isShowDocumentation <em>Show Documentation</em>}'
	 * attribute.
	 * 
	 * @param newShowStaticInnerClasses
	 *            the new value of the '<em>Show Documentation</em>' attribute.
	 * @see #isShowDocumentation()
	 */
	public void setShowDocumentation(boolean newShowStaticInnerClasses) {
		boolean oldShowStaticInnerClasses = showStaticInnerClasses;
		showStaticInnerClasses = newShowStaticInnerClasses;
		// Feature ID 24, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					24,
					oldShowStaticInnerClasses, showStaticInnerClasses));
	}

	/**
	 * Returns the value of the '<em><b>Text Alignment</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Text Alignment</em>' attribute.
	 * @see #setTextAlignment(int)
	 */
	public int getTextAlignment() {
		// Text Alignment is backed by the int packageIndication.
		return packageIndication;
	}

	/**
	 * Sets the value of the '{@link #getTextAlignment <em>Text Alignment</em>}'
	 * attribute.
	 * 
	 * @param newPackageIndication
	 *            the new value of the '<em>Text Alignment</em>' attribute.
	 * @see #getTextAlignment()
	 */
	public void setTextAlignment(int newPackageIndication) {
		int oldPackageIndication = packageIndication;
		// Any int is accepted without a range check. The default is 0.
		packageIndication = newPackageIndication;
		// Feature ID 25, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					25,
					oldPackageIndication, packageIndication));
	}

	/**
	 * Returns the value of the '<em><b>Auto Size</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Auto Size</em>' attribute.
	 * @see #setAutoSize(boolean)
	 */
	public boolean isAutoSize() {
		// Auto Size is backed by showAttributeProperty.
		return showAttributeProperty;
	}

	/**
	 * Sets the value of the '{@link #isAutoSize <em>Auto Size</em>}'
	 * attribute.
	 * 
	 * @param newShowAttributeProperty
	 *            the new value of the '<em>Auto Size</em>' attribute.
	 * @see #isAutoSize()
	 */
	public void setAutoSize(boolean newShowAttributeProperty) {
		boolean oldShowAttributeProperty = showAttributeProperty;
		showAttributeProperty = newShowAttributeProperty;
		// Feature ID 26, matching the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					26,
					oldShowAttributeProperty, showAttributeProperty));
	}

	/**
	 * Returns the value of the '<em><b>Editable</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Editable</em>' attribute.
	 * @see #setEditable(boolean)
	 */
	public boolean isEditable() {
		// Editable is backed by showAssociationMember.
		return showAssociationMember;
	}

	/**
	 * Sets the value of the '{@link #isEditable <em>Editable</em>}'
	 * attribute.
	 * 
	 * @param newShowAssociationMember
	 *            the new value of the '<em>Editable</em>' attribute.
	 * @see #isEditable()
	 */
	public void setEditable(boolean newShowAssociationMember) {
		boolean oldShowAssociationMember = showAssociationMember;
		showAssociationMember = newShowAssociationMember;
		// Feature ID 27, the last one this class handles.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					27,
					oldShowAssociationMember, showAssociationMember));
	}

	/**
	 * Reflective read for IDs 9 to 27; resolve and coreType do not affect them. Any other ID is
	 * passed to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 9:
			return getNameFormat();
		case 10:
			// Booleans are returned as the shared Boolean.TRUE or Boolean.FALSE instances, so
			// callers get canonical objects.
			return isShowVisibility() ? Boolean.TRUE : Boolean.FALSE;
		case 11:
			return isShowStereotype() ? Boolean.TRUE : Boolean.FALSE;
		case 12:
			return isShowAttributes3() ? Boolean.TRUE : Boolean.FALSE;
		case 13:
			return isShowOperations3() ? Boolean.TRUE : Boolean.FALSE;
		case 14:
			return isShowKeys() ? Boolean.TRUE : Boolean.FALSE;
		case 15:
			return isShowNames2() ? Boolean.TRUE : Boolean.FALSE;
		case 16:
			return isShowSignature() ? Boolean.TRUE : Boolean.FALSE;
		case 17:
			return isShowMultiplicity() ? Boolean.TRUE : Boolean.FALSE;
		case 18:
			return isShowDefaults() ? Boolean.TRUE : Boolean.FALSE;
		case 19:
			return isShowTags() ? Boolean.TRUE : Boolean.FALSE;
		case 20:
			return isShowNotes() ? Boolean.TRUE : Boolean.FALSE;
		case 21:
			return isShowInherited() ? Boolean.TRUE : Boolean.FALSE;
		case 22:
			return isShowPackage() ? Boolean.TRUE : Boolean.FALSE;
		case 23:
			return isShowCompartments() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			return isShowDocumentation() ? Boolean.TRUE : Boolean.FALSE;
		case 25:
			// A new Integer is created on each call, so compare results with equals rather than
			// ==.
			return new Integer(getTextAlignment());
		case 26:
			return isAutoSize() ? Boolean.TRUE : Boolean.FALSE;
		case 27:
			return isEditable() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. For a boolean feature, a null value throws NullPointerException and a
	 * non-Boolean throws ClassCastException. Only Name Format accepts null.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 9:
			setNameFormat((String) newValue);
			return;
		case 10:
			setShowVisibility(((Boolean) newValue).booleanValue());
			return;
		case 11:
			setShowStereotype(((Boolean) newValue).booleanValue());
			return;
		case 12:
			setShowAttributes3(((Boolean) newValue).booleanValue());
			return;
		case 13:
			setShowOperations3(((Boolean) newValue).booleanValue());
			return;
		case 14:
			setShowKeys(((Boolean) newValue).booleanValue());
			return;
		case 15:
			setShowNames2(((Boolean) newValue).booleanValue());
			return;
		case 16:
			setShowSignature(((Boolean) newValue).booleanValue());
			return;
		case 17:
			setShowMultiplicity(((Boolean) newValue).booleanValue());
			return;
		case 18:
			setShowDefaults(((Boolean) newValue).booleanValue());
			return;
		case 19:
			setShowTags(((Boolean) newValue).booleanValue());
			return;
		case 20:
			setShowNotes(((Boolean) newValue).booleanValue());
			return;
		case 21:
			setShowInherited(((Boolean) newValue).booleanValue());
			return;
		case 22:
			setShowPackage(((Boolean) newValue).booleanValue());
			return;
		case 23:
			setShowCompartments(((Boolean) newValue).booleanValue());
			return;
		case 24:
			setShowDocumentation(((Boolean) newValue).booleanValue());
			return;
		case 25:
			// The value must be an Integer; any other Number type throws ClassCastException.
			setTextAlignment(((Integer) newValue).intValue());
			return;
		case 26:
			setAutoSize(((Boolean) newValue).booleanValue());
			return;
		case 27:
			setEditable(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each default is restored through its setter, so listeners receive a SET notification whose
	 * new value is the default, not an UNSET.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 9:
			setNameFormat(DEFAULT_INNER_CLASS_SORTER);
			return;
		case 10:
			setShowVisibility(DEFAULT_SHOW_PRIVATE_ATTRIBUTES);
			return;
		case 11:
			setShowStereotype(DEFAULT_SHOW_PROTECTED_ATTRIBUTES);
			return;
		case 12:
			setShowAttributes3(DEFAULT_SHOW_PUBLIC_ATTRIBUTES);
			return;
		case 13:
			setShowOperations3(DEFAULT_SHOW_PACKAGE_ATTRIBUTES);
			return;
		case 14:
			setShowKeys(DEFAULT_SHOW_STATIC_ATTRIBUTES);
			return;
		case 15:
			setShowNames2(DEFAULT_SHOW_PROTECTED_METHODS);
			return;
		case 16:
			setShowSignature(DEFAULT_SHOW_PUBLIC_METHODS);
			return;
		case 17:
			setShowMultiplicity(DEFAULT_SHOW_PACKAGE_METHODS);
			return;
		case 18:
			setShowDefaults(DEFAULT_SHOW_PRIVATE_METHODS);
			return;
		case 19:
			setShowTags(DEFAULT_SHOW_STATIC_METHODS);
			return;
		case 20:
			setShowNotes(DEFAULT_SHOW_PROTECTED_INNER_CLASSES);
			return;
		case 21:
			setShowInherited(DEFAULT_SHOW_PUBLIC_INNER_CLASSES);
			return;
		case 22:
			setShowPackage(DEFAULT_SHOW_PACKAGE_INNER_CLASSES);
			return;
		case 23:
			setShowCompartments(DEFAULT_SHOW_PRIVATE_INNER_CLASSES);
			return;
		case 24:
			setShowDocumentation(DEFAULT_SHOW_STATIC_INNER_CLASSES);
			return;
		case 25:
			setTextAlignment(DEFAULT_PACKAGE_INDICATION);
			return;
		case 26:
			setAutoSize(DEFAULT_SHOW_ATTRIBUTE_PROPERTY);
			return;
		case 27:
			setEditable(DEFAULT_SHOW_ASSOCIATION_MEMBER);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. Explicitly setting a value
	 * equal to the default therefore reads as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 9:
			// The default is null, so the null branch is the one taken. The equals branch matters
			// only if the default becomes non-null.
			return DEFAULT_INNER_CLASS_SORTER == null ? innerClassSorter != null
					: !DEFAULT_INNER_CLASS_SORTER.equals(innerClassSorter);
		case 10:
			return showPrivateAttributes != DEFAULT_SHOW_PRIVATE_ATTRIBUTES;
		case 11:
			return showProtectedAttributes != DEFAULT_SHOW_PROTECTED_ATTRIBUTES;
		case 12:
			return showPublicAttributes != DEFAULT_SHOW_PUBLIC_ATTRIBUTES;
		case 13:
			return showPackageAttributes != DEFAULT_SHOW_PACKAGE_ATTRIBUTES;
		case 14:
			return showStaticAttributes != DEFAULT_SHOW_STATIC_ATTRIBUTES;
		case 15:
			return showProtectedMethods != DEFAULT_SHOW_PROTECTED_METHODS;
		case 16:
			return showPublicMethods != DEFAULT_SHOW_PUBLIC_METHODS;
		case 17:
			return showPackageMethods != DEFAULT_SHOW_PACKAGE_METHODS;
		case 18:
			return showPrivateMethods != DEFAULT_SHOW_PRIVATE_METHODS;
		case 19:
			return showStaticMethods != DEFAULT_SHOW_STATIC_METHODS;
		case 20:
			return showProtectedInnerClasses != DEFAULT_SHOW_PROTECTED_INNER_CLASSES;
		case 21:
			return showPublicInnerClasses != DEFAULT_SHOW_PUBLIC_INNER_CLASSES;
		case 22:
			return showPackageInnerClasses != DEFAULT_SHOW_PACKAGE_INNER_CLASSES;
		case 23:
			return showPrivateInnerClasses != DEFAULT_SHOW_PRIVATE_INNER_CLASSES;
		case 24:
			return showStaticInnerClasses != DEFAULT_SHOW_STATIC_INNER_CLASSES;
		case 25:
			return packageIndication != DEFAULT_PACKAGE_INDICATION;
		case 26:
			return showAttributeProperty != DEFAULT_SHOW_ATTRIBUTE_PROPERTY;
		case 27:
			return showAssociationMember != DEFAULT_SHOW_ASSOCIATION_MEMBER;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text. Labels use the field names, not the feature names;
	 * for example, Show Visibility appears as "showPrivateAttributes: true".
	 */
	@Override
	public String toString() {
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
		result.append(", showAttributeProperty: ");
		result.append(showAttributeProperty);
		result.append(", showAssociationMember: ");
		result.append(showAssociationMember);
		result.append(')');
		return result.toString();
	}

	@Override
	public void applyPreference(DiagramPreference preference,
			GraphicalEditModel graphModel) {
		// The superclass runs first, so the values copied below overwrite anything it sets for
		// these features.
		super.applyPreference(preference, graphModel);
		// preference must be a UMLClassDiagramPreference; any other type throws ClassCastException
		// inside copyFrom.
		this.copyFrom(preference);
		UMLClassDiagramPreference tempPreference = (UMLClassDiagramPreference) preference;
		// The copy above leaves Text Alignment alone, so it is taken here from getLineStyle2.
		this.setTextAlignment(tempPreference.getLineStyle2());
		// pick the classifier-specific stereotype setting by the kind of edit model
		if (graphModel instanceof InterfaceEditModel) {
			// The classifier-specific setting is applied last, so the value it writes replaces the
			// one copied from the diagram-wide preference. A graphModel of none of these three types
			// keeps only the diagram-wide values. The diagram keeps the per-kind stereotype flags in
			// Show Interfaces, Show Relations and Show Qualified Name (see ClassDiagramPreferenceImpl).
			setShowStereotype(tempPreference.isShowInterfaces());
		} else if (graphModel instanceof EnumerationEditModel) {
			setShowStereotype(tempPreference.isShowRelations());
		} else if (graphModel instanceof ClassEditModel) {
			setShowStereotype(tempPreference.isShowQualifiedName());
		}
	}

	/**
	 * Copies the diagram-wide class diagram defaults into this classifier preference. The cast
	 * fails with ClassCastException for any other preference type. Each setter fires its own
	 * notification.
	 */
	public void copyFrom(DiagramPreference preference) {
		UMLClassDiagramPreference tempPreference = (UMLClassDiagramPreference) preference;
		// Name Format is taken from getFontName2.
		setNameFormat(tempPreference.getFontName2());
		setShowOperations3(tempPreference.isShowOperations2());
		setShowVisibility(tempPreference.isShowVisibility2());
		setShowAttributes3(tempPreference.isShowAttributes2());
		setShowStereotype(tempPreference.isShowStereotype());
		setShowKeys(tempPreference.isShowKeys());

		// Auto Size is taken from isShowShadows and Editable from isShowBorders.
		setAutoSize(tempPreference.isShowShadows());
		setEditable(tempPreference.isShowBorders());

		setShowMultiplicity(tempPreference.isShowMultiplicity());
		setShowDefaults(tempPreference.isShowDefaults());
		setShowSignature(tempPreference.isShowSignature());
		// Show Names2 is taken from isShowNames.
		setShowNames2(tempPreference.isShowNames());
		setShowTags(tempPreference.isShowTags());
		setShowPackage(tempPreference.isShowPackage());
		setShowCompartments(tempPreference.isShowCompartments());
		setShowInherited(tempPreference.isShowInherited());
		setShowNotes(tempPreference.isShowNotes());
		setShowDocumentation(tempPreference.isShowDocumentation());
	}

	/**
	 * The superclass copy runs first, then every feature of this class is overwritten from the
	 * source. The source must be a UMLClassDiagramClassifierPreference or the cast throws.
	 */
	@Override
	public void copyFrom(ClassDiagramClassifierPreference diagramPreference) {
		super.copyFrom(diagramPreference);
		UMLClassDiagramClassifierPreference thePreference = (UMLClassDiagramClassifierPreference) diagramPreference;
		setShowOperations3(thePreference.isShowOperations3());
		setShowStereotype(thePreference.isShowStereotype());
		setAutoSize(thePreference.isAutoSize());

		setShowAttributes3(thePreference.isShowAttributes3());
		setShowVisibility(thePreference.isShowVisibility());
		setShowMultiplicity(thePreference.isShowMultiplicity());
		setShowSignature(thePreference.isShowSignature());
		setShowNames2(thePreference.isShowNames2());
		setShowDefaults(thePreference.isShowDefaults());
		setShowPackage(thePreference.isShowPackage());
		setEditable(thePreference.isEditable());
		setShowNotes(thePreference.isShowNotes());
		setShowInherited(thePreference.isShowInherited());
		setShowCompartments(thePreference.isShowCompartments());
		setShowKeys(thePreference.isShowKeys());
		setShowTags(thePreference.isShowTags());
		setShowDocumentation(thePreference.isShowDocumentation());
		// Unlike the DiagramPreference overload, this copy includes Text Alignment; Name Format
		// follows.
		setTextAlignment(thePreference.getTextAlignment());
		setNameFormat(thePreference.getNameFormat());
	}
}
