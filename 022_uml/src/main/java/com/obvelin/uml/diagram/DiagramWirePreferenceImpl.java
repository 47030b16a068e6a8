package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.DiagramWirePreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Wire preference.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link #getAnchorType <em>Anchor Type</em>}</li>
 * <li>{@link #getRouterType <em>Router Type</em>}</li>
 * </ul>
 * </p>
 */
public class DiagramWirePreferenceImpl extends AbstractShowStereotypePreference
		implements DiagramWirePreference {
	/**
	 * The default value of the '{@link #getAnchorType() <em>Anchor Type</em>}'
	 * attribute.
	 * 
	 * @see #getAnchorType()
	 */
	public static final AnchorType DEFAULT_ANCHOR_KIND = AnchorType.AUTOMATIC_LITERAL;
	/**
	 * The cached value of the '{@link #getAnchorType() <em>Anchor Type</em>}'
	 * attribute.
	 * 
	 * @see #getAnchorType()
	 */
	public AnchorType anchorKind = DEFAULT_ANCHOR_KIND;
	/**
	 * The default value of the '{@link #getRouterType() <em>Router Type</em>}'
	 * attribute.
	 * 
	 * @see #getRouterType()
	 */
	public static final RouterType DEFAULT_ROUTER_KIND = RouterType.DEFAULT_LITERAL;
	/**
	 * The cached value of the '{@link #getRouterType() <em>Router Type</em>}'
	 * attribute.
	 * 
	 * @see #getRouterType()
	 */
	public RouterType routerKind = DEFAULT_ROUTER_KIND;

	/**
	 * Feature IDs 1 and 2 below index features of this EClass; all other IDs go to the superclass.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DIAGRAM_WIRE_PREFERENCE;
	}

	/**
	 * Returns the value of the '<em><b>Anchor Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Anchor Type</em>' attribute.
	 * @see com.obvelin.uml.common.diagrams.AnchorType
	 * @see #setAnchorType(AnchorType)
	 */
	public AnchorType getAnchorType() {
		// Never null, because the setter replaces null with the default.
		return anchorKind;
	}

	/**
	 * Sets the value of the '{@link #getAnchorType <em>Anchor Type</em>}'
	 * attribute; <code>null</code> restores the default.
	 * 
	 * @param newAnchorKind
	 *            the new value of the '<em>Anchor Type</em>' attribute.
	 * @see com.obvelin.uml.common.diagrams.AnchorType
	 * @see #getAnchorType()
	 */
	public void setAnchorType(AnchorType newAnchorKind) {
		AnchorType oldAnchorKind = anchorKind;
		// Null maps to AUTOMATIC_LITERAL. So eSet with null behaves like eUnset, and eIsSet then
		// reports false.
		anchorKind = newAnchorKind == null ? DEFAULT_ANCHOR_KIND
				: newAnchorKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldAnchorKind,
					anchorKind));
	}

	/**
	 * Returns the value of the '<em><b>Router Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Router Type</em>' attribute.
	 * @see com.obvelin.uml.common.diagrams.RouterType
	 * @see #setRouterType(RouterType)
	 */
	public RouterType getRouterType() {
		return routerKind;
	}

	/**
	 * Sets the value of the '{@link #getRouterType <em>Router Type</em>}'
	 * attribute; <code>null</code> restores the default.
	 * 
	 * @param newRouterKind
	 *            the new value of the '<em>Router Type</em>' attribute.
	 * @see com.obvelin.uml.common.diagrams.RouterType
	 * @see #getRouterType()
	 */
	public void setRouterType(RouterType newRouterKind) {
		RouterType oldRouterKind = routerKind;
		// Null maps to DEFAULT_LITERAL, mirroring the anchor setter.
		routerKind = newRouterKind == null ? DEFAULT_ROUTER_KIND
				: newRouterKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldRouterKind,
					routerKind));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getAnchorType();
		case 2:
			return getRouterType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			// A null value passes the cast and is turned into the default by the setter.
			setAnchorType((AnchorType) newValue);
			return;
		case 2:
			setRouterType((RouterType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setAnchorType(DEFAULT_ANCHOR_KIND);
			return;
		case 2:
			setRouterType(DEFAULT_ROUTER_KIND);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// Identity comparison is enough here because enum literals are single shared instances
			// and the field is never null.
			return anchorKind != DEFAULT_ANCHOR_KIND;
		case 2:
			return routerKind != DEFAULT_ROUTER_KIND;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (anchorKind: ");
		result.append(anchorKind);
		result.append(", routerKind: ");
		result.append(routerKind);
		result.append(')');
		return result.toString();
	}

}
