package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Class Diagram Preference</b></em>'.
 */
public abstract class ClassDiagramPreferenceImpl2 extends DiagramPreferenceImpl implements ClassDiagramPreference {
	/**
	 * The default value of the '{@link #isShowStereotypes() <em>Show Stereotypes</em>}' attribute.
	 * @see #isShowStereotypes()
	 */
	public static final boolean DEFAULT_SHOW_STEREOTYPES = false;

	/**
	 * The cached value of the '{@link #isShowStereotypes() <em>Show Stereotypes</em>}' attribute.
	 * @see #isShowStereotypes()
	 */
	public boolean showStereotypes = DEFAULT_SHOW_STEREOTYPES;

	/**
	 * The default value of the '{@link #isShowVisibility() <em>Show Visibility</em>}' attribute.
	 * @see #isShowVisibility()
	 */
	public static final boolean DEFAULT_SHOW_VISIBILITY = false;

	/**
	 * The cached value of the '{@link #isShowVisibility() <em>Show Visibility</em>}' attribute.
	 * @see #isShowVisibility()
	 */
	public boolean showVisibility = DEFAULT_SHOW_VISIBILITY;

	/**
	 * The default value of the '{@link #isShowOperations() <em>Show Operations</em>}' attribute.
	 * @see #isShowOperations()
	 */
	public static final boolean DEFAULT_SHOW_OPERATIONS = false;

	/**
	 * The cached value of the '{@link #isShowOperations() <em>Show Operations</em>}' attribute.
	 * @see #isShowOperations()
	 */
	public boolean showOperations = DEFAULT_SHOW_OPERATIONS;

	/**
	 * The default value of the '{@link #isShowAttributes() <em>Show Attributes</em>}' attribute.
	 * @see #isShowAttributes()
	 */
	public static final boolean DEFAULT_SHOW_ATTRIBUTES = false;

	/**
	 * The cached value of the '{@link #isShowAttributes() <em>Show Attributes</em>}' attribute.
	 * @see #isShowAttributes()
	 */
	public boolean showAttributes = DEFAULT_SHOW_ATTRIBUTES;

	/**
	 * The default value of the '{@link #getFontName() <em>Font Name</em>}' attribute.
	 * @see #getFontName()
	 */
	public static final String DEFAULT_FONT_NAME = null;

	/**
	 * The cached value of the '{@link #getFontName() <em>Font Name</em>}' attribute.
	 * @see #getFontName()
	 */
	public String fontName = DEFAULT_FONT_NAME;

	/**
	 * The default value of the '{@link #getFontColor() <em>Font Color</em>}' attribute.
	 * @see #getFontColor()
	 */
	public static final String DEFAULT_FONT_COLOR = null;

	/**
	 * The cached value of the '{@link #getFontColor() <em>Font Color</em>}' attribute.
	 * @see #getFontColor()
	 */
	public String fontColor = DEFAULT_FONT_COLOR;

	/**
	 * The default value of the '{@link #isShowPackageName() <em>Show Package Name</em>}' attribute.
	 * @see #isShowPackageName()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_NAME = false;

	/**
	 * The cached value of the '{@link #isShowPackageName() <em>Show Package Name</em>}' attribute.
	 * @see #isShowPackageName()
	 */
	public boolean showPackageName = DEFAULT_SHOW_PACKAGE_NAME;

	/**
	 * The default value of the '{@link #isShowQualifiedName() <em>Show Qualified Name</em>}' attribute.
	 * @see #isShowQualifiedName()
	 */
	public static final boolean DEFAULT_SHOW_QUALIFIED_NAME = false;

	/**
	 * The cached value of the '{@link #isShowQualifiedName() <em>Show Qualified Name</em>}' attribute.
	 * @see #isShowQualifiedName()
	 */
	public boolean showQualifiedName = DEFAULT_SHOW_QUALIFIED_NAME;

	/**
	 * The default value of the '{@link #isShowStereotypeIcons() <em>Show Stereotype Icons</em>}' attribute.
	 * @see #isShowStereotypeIcons()
	 */
	public static final boolean DEFAULT_SHOW_STEREOTYPE_ICONS = false;

	/**
	 * The cached value of the '{@link #isShowStereotypeIcons() <em>Show Stereotype Icons</em>}' attribute.
	 * @see #isShowStereotypeIcons()
	 */
	public boolean showStereotypeIcons = DEFAULT_SHOW_STEREOTYPE_ICONS;

	/**
	 * The default value of the '{@link #isShowIcons() <em>Show Icons</em>}' attribute.
	 * @see #isShowIcons()
	 */
	public static final boolean DEFAULT_SHOW_ICONS = false;

	/**
	 * The cached value of the '{@link #isShowIcons() <em>Show Icons</em>}' attribute.
	 * @see #isShowIcons()
	 */
	public boolean showIcons = DEFAULT_SHOW_ICONS;

	/**
	 * The default value of the '{@link #getLineStyle() <em>Line Style</em>}' attribute.
	 * @see #getLineStyle()
	 */
	public static final String DEFAULT_LINE_STYLE = null;

	/**
	 * The cached value of the '{@link #getLineStyle() <em>Line Style</em>}' attribute.
	 * @see #getLineStyle()
	 */
	public String lineStyle = DEFAULT_LINE_STYLE;

	/**
	 * The default value of the '{@link #isShowSuperclass() <em>Show Superclass</em>}' attribute.
	 * @see #isShowSuperclass()
	 */
	public static final boolean DEFAULT_SHOW_SUPERCLASS = false;

	/**
	 * The cached value of the '{@link #isShowSuperclass() <em>Show Superclass</em>}' attribute.
	 * @see #isShowSuperclass()
	 */
	public boolean showSuperclass = DEFAULT_SHOW_SUPERCLASS;

	/**
	 * The default value of the '{@link #isShowInterfaces() <em>Show Interfaces</em>}' attribute.
	 * @see #isShowInterfaces()
	 */
	public static final boolean DEFAULT_SHOW_INTERFACES = false;

	/**
	 * The cached value of the '{@link #isShowInterfaces() <em>Show Interfaces</em>}' attribute.
	 * @see #isShowInterfaces()
	 */
	public boolean showInterfaces = DEFAULT_SHOW_INTERFACES;

	/**
	 * The default value of the '{@link #isShowRelations() <em>Show Relations</em>}' attribute.
	 * @see #isShowRelations()
	 */
	public static final boolean DEFAULT_SHOW_RELATIONS = true;

	/**
	 * The cached value of the '{@link #isShowRelations() <em>Show Relations</em>}' attribute.
	 * @see #isShowRelations()
	 */
	public boolean showRelations = DEFAULT_SHOW_RELATIONS;

	/**
	 * Feature IDs in the switches below belong to this EClass. IDs 2 to 15 are handled here, and
	 * every other ID is passed to the superclass.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.CLASS_DIAGRAM_PREFERENCE;
	}

	public boolean isShowStereotypes() {
		return showStereotypes;
	}

	/**
	 * Fires a SET notification with feature ID 2 only when adapters are listening, and fires it
	 * even if the value did not change. The ID must stay in step with case 2 of eGet, eSet, eUnset
	 * and eIsSet.
	 */
	public void setShowStereotypesFlag(boolean newShowStereotypes) {
		boolean oldShowStereotypes = showStereotypes;
		showStereotypes = newShowStereotypes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				2, oldShowStereotypes, showStereotypes));
	}

	public boolean isShowVisibility() {
		return showVisibility;
	}

	public void setShowVisibility(boolean newShowVisibility) {
		boolean oldShowVisibility = showVisibility;
		showVisibility = newShowVisibility;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldShowVisibility,
				showVisibility));
	}

	public boolean isShowOperations() {
		return showOperations;
	}

	public void setShowOperations(boolean newShowOperations) {
		boolean oldShowOperations = showOperations;
		showOperations = newShowOperations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldShowOperations,
				showOperations));
	}

	public boolean isShowAttributes() {
		return showAttributes;
	}

	public void setShowAttributes(boolean newShowAttributes) {
		boolean oldShowAttributes = showAttributes;
		showAttributes = newShowAttributes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
				oldShowAttributes, showAttributes));
	}

	public String getFontName() {
		return fontName;
	}

	/**
	 * A null font name is accepted and equals the default, so eIsSet then reports the attribute as
	 * unset.
	 */
	public void setFontName(String newFontName) {
		String oldFontName = fontName;
		fontName = newFontName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldFontName, fontName));
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String newFontColor) {
		String oldFontColor = fontColor;
		fontColor = newFontColor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldFontColor,
				fontColor));
	}

	public boolean isShowPackageName() {
		return showPackageName;
	}

	public void setShowPackageName(boolean newShowPackageName) {
		boolean oldShowPackageName = showPackageName;
		showPackageName = newShowPackageName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
				oldShowPackageName, showPackageName));
	}

	public boolean isShowQualifiedName() {
		return showQualifiedName;
	}

	public void setShowQualifiedName(boolean newShowQualifiedName) {
		boolean oldShowQualifiedName = showQualifiedName;
		showQualifiedName = newShowQualifiedName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
				oldShowQualifiedName, showQualifiedName));
	}

	public boolean isShowStereotypeIcons() {
		return showStereotypeIcons;
	}

	public void setShowStereotypeIcons(boolean newShowStereotypeIcons) {
		boolean oldShowStereotypeIcons = showStereotypeIcons;
		showStereotypeIcons = newShowStereotypeIcons;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
				oldShowStereotypeIcons, showStereotypeIcons));
	}

	public boolean isShowIcons() {
		return showIcons;
	}

	public void setShowIcons(boolean newShowIcons) {
		boolean oldShowIcons = showIcons;
		showIcons = newShowIcons;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldShowIcons,
				showIcons));
	}

	public String getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(String newLineStyle) {
		String oldLineStyle = lineStyle;
		lineStyle = newLineStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldLineStyle,
				lineStyle));
	}

	public boolean isShowSuperclass() {
		return showSuperclass;
	}

	public void setShowSuperclass(boolean newShowSuperclass) {
		boolean oldShowSuperclass = showSuperclass;
		showSuperclass = newShowSuperclass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13,
				oldShowSuperclass, showSuperclass));
	}

	public boolean isShowInterfaces() {
		return showInterfaces;
	}

	public void setShowInterfaces(boolean newShowInterfaces) {
		boolean oldShowInterfaces = showInterfaces;
		showInterfaces = newShowInterfaces;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14,
				oldShowInterfaces, showInterfaces));
	}

	public boolean isShowRelations() {
		return showRelations;
	}

	public void setShowRelations(boolean newShowRelations) {
		boolean oldShowRelations = showRelations;
		showRelations = newShowRelations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15,
				oldShowRelations, showRelations));
	}

	/**
	 * Boolean attributes are returned boxed. resolve and coreType only matter to the superclass,
	 * because none of the attributes handled here is a reference.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return isShowStereotypes() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isShowVisibility() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return isShowOperations() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isShowAttributes() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return getFontName();
			case 7:
				return getFontColor();
			case 8:
				return isShowPackageName() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				return isShowQualifiedName() ? Boolean.TRUE : Boolean.FALSE;
			case 10:
				return isShowStereotypeIcons() ? Boolean.TRUE : Boolean.FALSE;
			case 11:
				return isShowIcons() ? Boolean.TRUE : Boolean.FALSE;
			case 12:
				return getLineStyle();
			case 13:
				return isShowSuperclass() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return isShowInterfaces() ? Boolean.TRUE : Boolean.FALSE;
			case 15:
				return isShowRelations() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * For boolean features, newValue must be a non-null Boolean. A null throws
	 * NullPointerException on unboxing, and any other type throws ClassCastException. The string
	 * features accept null.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setShowStereotypesFlag(((Boolean) newValue).booleanValue());
				return;
			case 3:
				setShowVisibility(((Boolean) newValue).booleanValue());
				return;
			case 4:
				setShowOperations(((Boolean) newValue).booleanValue());
				return;
			case 5:
				setShowAttributes(((Boolean) newValue).booleanValue());
				return;
			case 6:
				setFontName((String) newValue);
				return;
			case 7:
				setFontColor((String) newValue);
				return;
			case 8:
				setShowPackageName(((Boolean) newValue).booleanValue());
				return;
			case 9:
				setShowQualifiedName(((Boolean) newValue).booleanValue());
				return;
			case 10:
				setShowStereotypeIcons(((Boolean) newValue).booleanValue());
				return;
			case 11:
				setShowIcons(((Boolean) newValue).booleanValue());
				return;
			case 12:
				setLineStyle((String) newValue);
				return;
			case 13:
				setShowSuperclass(((Boolean) newValue).booleanValue());
				return;
			case 14:
				setShowInterfaces(((Boolean) newValue).booleanValue());
				return;
			case 15:
				setShowRelations(((Boolean) newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the setters, so listeners get an ordinary SET notification carrying
	 * the default value. Feature 15 returns to true, the other flags return to false, and the
	 * strings return to null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setShowStereotypesFlag(DEFAULT_SHOW_STEREOTYPES);
				return;
			case 3:
				setShowVisibility(DEFAULT_SHOW_VISIBILITY);
				return;
			case 4:
				setShowOperations(DEFAULT_SHOW_OPERATIONS);
				return;
			case 5:
				setShowAttributes(DEFAULT_SHOW_ATTRIBUTES);
				return;
			case 6:
				setFontName(DEFAULT_FONT_NAME);
				return;
			case 7:
				setFontColor(DEFAULT_FONT_COLOR);
				return;
			case 8:
				setShowPackageName(DEFAULT_SHOW_PACKAGE_NAME);
				return;
			case 9:
				setShowQualifiedName(DEFAULT_SHOW_QUALIFIED_NAME);
				return;
			case 10:
				setShowStereotypeIcons(DEFAULT_SHOW_STEREOTYPE_ICONS);
				return;
			case 11:
				setShowIcons(DEFAULT_SHOW_ICONS);
				return;
			case 12:
				setLineStyle(DEFAULT_LINE_STYLE);
				return;
			case 13:
				setShowSuperclass(DEFAULT_SHOW_SUPERCLASS);
				return;
			case 14:
				setShowInterfaces(DEFAULT_SHOW_INTERFACES);
				return;
			case 15:
				setShowRelations(DEFAULT_SHOW_RELATIONS);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Here "set" means the value differs from its DEFAULT_ constant, so every case must change if
	 * one of those constants changes.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			// The default is false, so the flag itself tells whether the value differs from the
			// default. This holds for every boolean case except 15.
			case 2:
				return showStereotypes;
			case 3:
				return showVisibility;
			case 4:
				return showOperations;
			case 5:
				return showAttributes;
			case 6:
				// This is a null-safe comparison with the default. Because the default is null, it
				// reduces to fontName != null.
				return DEFAULT_FONT_NAME == null ? fontName != null : !DEFAULT_FONT_NAME.equals(fontName);
			case 7:
				return DEFAULT_FONT_COLOR == null ? fontColor != null : !DEFAULT_FONT_COLOR.equals(fontColor);
			case 8:
				return showPackageName;
			case 9:
				return showQualifiedName;
			case 10:
				return showStereotypeIcons;
			case 11:
				return showIcons;
			case 12:
				return DEFAULT_LINE_STYLE == null ? lineStyle != null : !DEFAULT_LINE_STYLE.equals(lineStyle);
			case 13:
				return showSuperclass;
			case 14:
				return showInterfaces;
			case 15:
				// defaults to true, so only false counts as set
				if (showRelations) {
					return false;
				}
				return true;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, because its attribute values have not been
		// loaded.
		if (eIsProxy())
			return super.toString();

		// Values are appended in field order, showStereotypes first and showRelations last. Each
		// value follows the label appended on the line before it.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showMethodsParameterTypes: ");
		result.append(showStereotypes);
		result.append(", showMethodsReturnType: ");
		result.append(showVisibility);
		result.append(", showMethodsParameterNames: ");
		result.append(showOperations);
		result.append(", showMethodsParameterKinds: ");
		result.append(showAttributes);
		result.append(", attributeSorter: ");
		result.append(fontName);
		result.append(", methodSorter: ");
		result.append(fontColor);
		result.append(", shortPackageNameFormat: ");
		result.append(showPackageName);
		result.append(", showClassStereotype: ");
		result.append(showQualifiedName);
		result.append(", showPackageStereotype: ");
		result.append(showStereotypeIcons);
		result.append(", enumerationClassMode: ");
		result.append(showIcons);
		result.append(", literalSorter: ");
		result.append(lineStyle);
		result.append(", showDependencyStereotype: ");
		result.append(showSuperclass);
		result.append(", showInterfaceStereotype: ");
		result.append(showInterfaces);
		result.append(", showEnumerationStereotype: ");
		result.append(showRelations);
		result.append(')');
		return result.toString();
	}

	/**
	 * Reloads the values from the workbench preferences.
	 */
	public void resetDefaults() {
		// Only the first four flags, the two string attributes and the two handle flags are
		// reloaded. Package name, qualified name, both icon flags, line style, superclass,
		// interfaces and relations keep their current values. Each setter here notifies on its
		// own, so listeners do not get a single batched event.
		setShowOperations(UMLPreferences.isClassElementOption15());
		setShowStereotypesFlag(UMLPreferences.isClassElementOption13());
		setShowAttributes(UMLPreferences.isClassElementOption16());
		setShowVisibility(UMLPreferences.isClassElementOption14());
		setFontName(UMLPreferences.getDefaultExtension());
		setFontColor(UMLPreferences.getDefaultPrefix());

		// Popup-bar and link-handle visibility are read from DiagramPreferences rather than
		// UMLPreferences.
		setShowGrid(DiagramPreferences.isClassPopupBarShown());
		setSnapToGrid(DiagramPreferences.isClassLinkHandleShown());
	}

}
