/*
 * Models an interface node whose kind follows the wires attached to it. Every in-wire or out-wire
 * that is added or removed calls normalize. Unless the kind is CLASSIFIER, normalize picks
 * CONNECTION, PROVIDER, REQUIRED or ORPHAN and moves or clears the container. setKind swaps the
 * property change listener when the kind changes and notifies both EMF and fireChange listeners.
 * Kind, icon orientation and icon label location are features 38, 39 and 40 in eGet, eSet, eUnset
 * and eIsSet, each with its own default.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class InterfaceEditModelImpl extends ClassifierEditModelImpl implements InterfaceEditModel {

	public static final InterfaceKind DEFAULT_KIND = InterfaceKind.CLASSIFIER;

	/**
	 * The kind starts as CLASSIFIER, and while it stays CLASSIFIER normalize leaves kind and
	 * container untouched.
	 */
	public InterfaceKind kind = DEFAULT_KIND;

	public static final int DEFAULT_ICON_ORIENTATION = 8;

	public int iconOrientation = DEFAULT_ICON_ORIENTATION;

	public static final int DEFAULT_ICON_LABEL_LOCATION = 4;

	public int iconLabelLocation = DEFAULT_ICON_LABEL_LOCATION;

	public boolean hasNonDefaultKind() {
		return kind != InterfaceKind.CLASSIFIER;
	}

	public void addInWire(WireEditModel wireModel) {
		super.addInWire(wireModel);
		normalize();
	}

	public PropertyChangeListener createPropertyChangeListener() {
		if (hasNonDefaultKind()) {
			// The listener type follows the kind: any kind other than CLASSIFIER gets a
			// FigureResizeListener.
			return new FigureResizeListener(this);
		} else
			return super.createPropertyChangeListener();
	}

	/**
	 * Returns whether the provided and the required side are wired to the same classifier.
	 */
	public boolean isRealized() {
		if (getKind() != InterfaceKind.CONNECTION) {
			return false;
		}
		ClassifierEditModel providedClassifier = null;
		ClassifierEditModel requiredClassifier = null;
		// If several wires of one type exist, the last one in getWires order decides, and the two
		// classifiers are then compared by identity.
		for (Iterator iter = Arrays.asList(getWires()).iterator(); iter.hasNext();) {
			WireEditModel wireModel = (WireEditModel) iter.next();
			if (wireModel instanceof InterfaceProviderEditModel) {
				providedClassifier = ((InterfaceProviderEditModel) wireModel).getSourceClassifier();
			} else if (wireModel instanceof RequiredInterfaceEditModel) {
				requiredClassifier = ((RequiredInterfaceEditModel) wireModel).getSourceClassifier();
			}
		}
		if (providedClassifier == null || requiredClassifier == null || providedClassifier != requiredClassifier) {
			return false;
		}
		return true;
	}

	public void addOutWire(WireEditModel wireModel) {
		super.addOutWire(wireModel);
		normalize();
	}

	public void removeInWire(WireEditModel wireModel) {
		super.removeInWire(wireModel);
		normalize();
	}

	public void removeOutWire(WireEditModel wireModel) {
		super.removeOutWire(wireModel);
		normalize();
	}

	/**
	 * Derives the kind from the attached provider and required-interface wires.
	 */
	public void normalize() {
		if (!hasNonDefaultKind()) {
			return;
		}
		InterfaceProviderEditModel provider = null;
		RequiredInterfaceEditModel requirer = null;
		// As in isRealized, the last provider and the last requirer found are the ones used.
		for (Iterator iter = Arrays.asList(getWires()).iterator(); iter.hasNext();) {
			Object wireModel = iter.next();
			if (wireModel instanceof InterfaceProviderEditModel) {
				provider = (InterfaceProviderEditModel) wireModel;
			} else if (wireModel instanceof RequiredInterfaceEditModel) {
				requirer = (RequiredInterfaceEditModel) wireModel;
			}
		}
		// Example: a provider and a requirer both sourced from classifier C give kind CONNECTION
		// and container C; sources C and D give CONNECTION with no container.
		if (provider != null && requirer != null) {
			setKind(InterfaceKind.CONNECTION);
			ClassifierEditModel providedClassifier = provider.getSourceClassifier();
			if (providedClassifier != null && providedClassifier.equals(requirer.getSourceClassifier())) {
				setContainer(providedClassifier);
			} else {
				setContainer(null);
			}
		} else if (provider != null) {
			setKind(InterfaceKind.PROVIDER);
			// attachToWireEnd only moves a container that is already set, so a detached interface
			// stays detached here.
			attachToWireEnd(provider);
		} else if (requirer != null) {
			setKind(InterfaceKind.REQUIRED);
			attachToWireEnd((WireEditModel) requirer);
		} else {
			setKind(InterfaceKind.ORPHAN);
			attachToWireEnd((WireEditModel) null);
		}
	}

	public boolean isAttached() {
		return getContainer() != null;
	}

	/**
	 * Does nothing unless attached to a container. It attaches to the wire's opposite end, and a null wire
	 * detaches.
	 */
	public void attachToWireEnd(WireEditModel wireModel) {
		if (isAttached()) {
			if (wireModel == null) {
				setContainer(null);
			} else {
				GraphicalEditModel src = wireModel.getSource();
				GraphicalEditModel tgt = wireModel.getTarget();
				// For a wire from this interface to class C, the container becomes C; for any
				// other wire, even one that does not touch this interface, the container becomes
				// the wire's source.
				if (src == this) {
					setContainer(tgt);
				} else {
					setContainer(src);
				}
			}
		}
	}

	public boolean isAncestorOf(GraphicalEditModel object) {
		// Only CLASSIFIER-kind interfaces report descendants; every wired kind answers false.
		if (getKind() != InterfaceKind.CLASSIFIER) {
			return false;
		}
		return super.isAncestorOf(object);
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.INTERFACE_EDIT_MODEL;
	}

	public InterfaceKind getKind() {
		return kind;
	}

	/**
	 * @param newKind
	 *            the new kind of this interface
	 */
	public void setKind(InterfaceKind newKind) {
		InterfaceKind oldKind = kind;
		// A null argument falls back to DEFAULT_KIND, so setKind never stores null.
		kind = newKind == null ? DEFAULT_KIND : newKind;
		// The listener is rebuilt only if the kind changed and a listener is already installed,
		// since createPropertyChangeListener depends on the kind.
		if (oldKind != kind && propertyChangeListener != null) {
			setPropertyChangeListener(createPropertyChangeListener());
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldKind, kind));
		// fireChange runs on every call, even when the kind is unchanged; setSlot and setIndex
		// send only the EMF notification.
		fireChange("Model");
	}

	public int getSlot() {
		return iconOrientation;
	}

	/**
	 * @param newIconOrientation
	 *            the new iconOrientation of this interface
	 */
	public void setSlot(int newIconOrientation) {
		int oldIconOrientation = iconOrientation;
		iconOrientation = newIconOrientation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldIconOrientation, iconOrientation));
	}

	public int getIndex() {
		return iconLabelLocation;
	}

	/**
	 * @param newIconLabelLocation
	 *            the new iconLabelLocation of this interface
	 */
	public void setIndex(int newIconLabelLocation) {
		int oldIconLabelLocation = iconLabelLocation;
		iconLabelLocation = newIconLabelLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldIconLabelLocation,
					iconLabelLocation));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 38:
			return getKind();
		case 39:
			// The int features are boxed for the reflective getter; eSet unboxes them and fails on
			// any value that is not an Integer.
			return new Integer(getSlot());
		case 40:
			return new Integer(getIndex());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 38:
			setKind((InterfaceKind) newValue);
			return;
		case 39:
			setSlot(((Integer) newValue).intValue());
			return;
		case 40:
			setIndex(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 38:
			// Unsetting goes through the setters, so listeners see the reset as an ordinary
			// change.
			setKind(DEFAULT_KIND);
			return;
		case 39:
			setSlot(DEFAULT_ICON_ORIENTATION);
			return;
		case 40:
			setIndex(DEFAULT_ICON_LABEL_LOCATION);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 38:
			// A feature counts as set only when it differs from its default, so eSet with the
			// default value reads back as unset.
			return kind != DEFAULT_KIND;
		case 39:
			return iconOrientation != DEFAULT_ICON_ORIENTATION;
		case 40:
			return iconLabelLocation != DEFAULT_ICON_LABEL_LOCATION;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// With the default icon values, the suffix reads " (kind: " followed by the kind, then ",
		// iconOrientation: 8, iconLabelLocation: 4)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (kind: ");
		result.append(kind);
		result.append(", iconOrientation: ");
		result.append(iconOrientation);
		result.append(", iconLabelLocation: ");
		result.append(iconLabelLocation);
		result.append(')');
		return result.toString();
	}

}
