package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.graphics.Color;

/**
 * An implementation of the model object '<em><b>Label</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link #isAutoSize() <em>Automatic Relocation Allowed</em>}</li>
 * <li>{@link #getOffsetX() <em>Location On Wire From Source</em>}</li>
 * <li>{@link #getOffsetY() <em>Distance From Wire</em>}</li>
 * <li>{@link #getAnchorType() <em>Anchor Kind</em>}</li>
 * </ul>
 * </p>
 */
public class EdgeLabelImpl extends LabelEditModelImpl implements LabelEditModel {
	/**
	 * The default value of the '{@link #isAutoSize() <em>Automatic Relocation
	 * Allowed</em>}' attribute.
	 * 
	 * @see #isAutoSize()
	 */
	public static final boolean DEFAULT_AUTOMATIC_RELOCATION_ALLOWED = true;

	/**
	 * The cached value of the '{@link #isAutoSize() <em>Automatic Relocation
	 * Allowed</em>}' attribute.
	 * 
	 * @see #isAutoSize()
	 */
	public boolean automaticRelocationAllowed = DEFAULT_AUTOMATIC_RELOCATION_ALLOWED;

	/**
	 * The default value of the '{@link #getOffsetX()
	 * <em>Location On Wire From Source</em>}' attribute.
	 * 
	 * @see #getOffsetX()
	 */
	public static final double DEFAULT_LOCATION_ON_WIRE_FROM_SOURCE = 0.0;

	/**
	 * The cached value of the '{@link #getOffsetX() <em>Location On Wire From
	 * Source</em>}' attribute.
	 * 
	 * @see #getOffsetX()
	 */
	public double locationOnWireFromSource = DEFAULT_LOCATION_ON_WIRE_FROM_SOURCE;

	/**
	 * The default value of the '{@link #getOffsetY()
	 * <em>Distance From Wire</em>}' attribute.
	 * 
	 * @see #getOffsetY()
	 */
	public static final double DEFAULT_DISTANCE_FROM_WIRE = 0.0;

	/**
	 * The cached value of the '{@link #getOffsetY() <em>Distance From Wire</em>}'
	 * attribute.
	 * 
	 * @see #getOffsetY()
	 */
	public double distanceFromWire = DEFAULT_DISTANCE_FROM_WIRE;

	/**
	 * The default value of the '{@link #getAnchorType() <em>Anchor Kind</em>}'
	 * attribute.
	 * 
	 * @see #getAnchorType()
	 */
	public static final LabelAnchorType DEFAULT_ANCHOR_KIND = LabelAnchorType.ALL;

	/**
	 * The cached value of the '{@link #getAnchorType() <em>Anchor Kind</em>}'
	 * attribute.
	 * 
	 * @see #getAnchorType()
	 */
	public LabelAnchorType anchorKind = DEFAULT_ANCHOR_KIND;

	/**
	 * A label with a parent takes the parent's colour. ColorDefaults is used only for a label with
	 * no parent.
	 */
	@Override
	public Color getBackgroundColor() {
		if (getParent() != null) {
			return getParent().getBackgroundColor();
		}

		return ColorDefaults.getBackgroundColor(this);
	}

	@Override
	public Color getForegroundColor() {
		if (getParent() != null)
			return getParent().getForegroundColor();
		return ColorDefaults.getForegroundColor(this);
	}

	@Override
	public EClass eStaticClass() {
		// Feature IDs 24 to 27 below are this class's four attributes. Any other ID falls through
		// to the superclass.
		return EditmodelPackage.Literals.LABEL_EDIT_MODEL;
	}

	public boolean isAutoSize() {
		return automaticRelocationAllowed;
	}

	/**
	 * Unlike the other setters, this one also calls refresh after notifying.
	 */
	public void setAutoSize(boolean newAutomaticRelocationAllowed) {
		boolean oldAutomaticRelocationAllowed = automaticRelocationAllowed;
		automaticRelocationAllowed = newAutomaticRelocationAllowed;
		// A notification is built only when eNotificationRequired reports that someone is
		// listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					24,
					oldAutomaticRelocationAllowed,
					automaticRelocationAllowed));
		refresh();
	}

	public double getOffsetX() {
		return locationOnWireFromSource;
	}

	/**
	 * No refresh here, so a view updates only through listeners of feature 25.
	 */
	public void setOffsetX(double newLocationOnWireFromSource) {
		double oldLocationOnWireFromSource = locationOnWireFromSource;
		locationOnWireFromSource = newLocationOnWireFromSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					25,
					oldLocationOnWireFromSource,
					locationOnWireFromSource));
	}

	public double getOffsetY() {
		return distanceFromWire;
	}

	public void setOffsetY(double newDistanceFromWire) {
		double oldDistanceFromWire = distanceFromWire;
		distanceFromWire = newDistanceFromWire;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					26,
					oldDistanceFromWire, distanceFromWire));
	}

	public LabelAnchorType getAnchorType() {
		return anchorKind;
	}

	public void setAnchorType(LabelAnchorType newAnchorKind) {
		LabelAnchorType oldAnchorKind = anchorKind;
		// Null is stored as DEFAULT_ANCHOR_KIND, so anchorKind is never null. eSet(27, null)
		// therefore has the same effect as eUnset(27).
		anchorKind = newAnchorKind == null ? DEFAULT_ANCHOR_KIND : newAnchorKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					27, oldAnchorKind,
					anchorKind));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 24:
			// Primitive values are boxed for reflective access.
			return isAutoSize() ? Boolean.TRUE : Boolean.FALSE;
		case 25:
			return new Double(getOffsetX());
		case 26:
			return new Double(getOffsetY());
		case 27:
			return getAnchorType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 24:
			// The casts are unchecked. A null Boolean or Double throws NullPointerException, and a
			// wrong type throws ClassCastException. Only feature 27 accepts null.
			setAutoSize(((Boolean) newValue).booleanValue());
			return;
		case 25:
			setOffsetX(((Double) newValue).doubleValue());
			return;
		case 26:
			setOffsetY(((Double) newValue).doubleValue());
			return;
		case 27:
			setAnchorType((LabelAnchorType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 24:
			// Unset goes through the setters, so it sends notifications, and for feature 24 it
			// also refreshes.
			setAutoSize(DEFAULT_AUTOMATIC_RELOCATION_ALLOWED);
			return;
		case 25:
			setOffsetX(DEFAULT_LOCATION_ON_WIRE_FROM_SOURCE);
			return;
		case 26:
			setOffsetY(DEFAULT_DISTANCE_FROM_WIRE);
			return;
		case 27:
			setAnchorType(DEFAULT_ANCHOR_KIND);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 24:
			// Set means "differs from the default", so setting a value equal to its default reads
			// as unset.
			return automaticRelocationAllowed != DEFAULT_AUTOMATIC_RELOCATION_ALLOWED;
		case 25:
			// Numeric comparison: setOffsetX(-0.0) reports unset because -0.0 == 0.0. NaN reports
			// set because NaN != 0.0.
			return locationOnWireFromSource != DEFAULT_LOCATION_ON_WIRE_FROM_SOURCE;
		case 26:
			return distanceFromWire != DEFAULT_DISTANCE_FROM_WIRE;
		case 27:
			return anchorKind != DEFAULT_ANCHOR_KIND;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base description, without attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (automaticRelocationAllowed: ");
		result.append(automaticRelocationAllowed);
		result.append(", locationOnWireFromSource: ");
		result.append(locationOnWireFromSource);
		result.append(", distanceFromWire: ");
		result.append(distanceFromWire);
		result.append(", anchorKind: ");
		result.append(anchorKind);
		result.append(')');
		return result.toString();
	}
}
