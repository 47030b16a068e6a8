/*
 * Stores one wire bend point as an EMF object: a location, two size offsets and a float ratio.
 * Each setter stores its value and, when eNotificationRequired holds, sends a SET notification
 * with the old and new value under feature ids 0 to 3. The reflective eGet, eSet, eUnset and
 * eIsSet map those ids onto the accessors and hand any other id to EObjectImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A bend point of a wire. Feature ids: 0 location, 1 start size, 2 end size, 3 ratio. The sizes are
 * the bend point's offsets from the wire's two ends.
 */
public class WireBendpointImpl extends EObjectImpl implements WireBendpoint {
	public static final Point LOCATION_EDEFAULT = null;

	public Point location = LOCATION_EDEFAULT;

	public static final Dimension START_SIZE_EDEFAULT = null;

	public Dimension startSize = START_SIZE_EDEFAULT;

	public static final Dimension END_SIZE_EDEFAULT = null;

	public Dimension endSize = END_SIZE_EDEFAULT;

	public static final float RATIO_EDEFAULT = 0.0F;

	public float ratio = RATIO_EDEFAULT;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.WIRE_BENDPOINT;
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point newLocation) {
		Point oldLocation = location;
		location = newLocation;
		// There is no same-value check, so setting an equal value still notifies when listeners
		// need it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLocation, location));
	}

	public Dimension getStartSize() {
		return startSize;
	}

	public void setStartSize(Dimension newStartSize) {
		Dimension oldStartSize = startSize;
		startSize = newStartSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStartSize, startSize));
	}

	public Dimension getEndSize() {
		return endSize;
	}

	public void setEndSize(Dimension newEndSize) {
		Dimension oldEndSize = endSize;
		endSize = newEndSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEndSize, endSize));
	}

	/**
	 * Calls the two setters in turn, so listeners get two separate notifications, start size
	 * first.
	 */
	public void setSizes(Dimension newStartSize, Dimension newEndSize) {
		setStartSize(newStartSize);
		setEndSize(newEndSize);
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float newRatio) {
		float oldRatio = ratio;
		ratio = newRatio;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRatio, ratio));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getLocation();
			case 1:
				return getStartSize();
			case 2:
				return getEndSize();
			case 3:
				// The float is boxed because eGet returns Object, and eSet below expects a Float
				// back.
				return new Float(getRatio());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setLocation((Point) newValue);
				return;
			case 1:
				setStartSize((Dimension) newValue);
				return;
			case 2:
				setEndSize((Dimension) newValue);
				return;
			case 3:
				// A null value throws NullPointerException on unboxing, and a non-Float value
				// throws ClassCastException.
				setRatio(((Float) newValue).floatValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting goes through the setters, so it notifies just like a normal set.
				setLocation(LOCATION_EDEFAULT);
				return;
			case 1:
				setStartSize(START_SIZE_EDEFAULT);
				return;
			case 2:
				setEndSize(END_SIZE_EDEFAULT);
				return;
			case 3:
				setRatio(RATIO_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return location != null;
			case 1:
				return startSize != null;
			case 2:
				return endSize != null;
			case 3:
				// The ratio counts as set only when it differs from 0.0F, so an explicit ratio of
				// 0 reads as unset.
				return ratio != RATIO_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}
}
