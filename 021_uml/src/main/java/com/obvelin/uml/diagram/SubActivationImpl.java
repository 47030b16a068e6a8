/*
 * The model object of a sub activation, holding two features: the activation it belongs to (27)
 * and its location relative to that activation (28). The activation reference is bidirectional
 * with feature 25 on the activation, so setParentActivation detaches from the old activation,
 * attaches to the new one and sends all resulting notifications together. The reflective eGet,
 * eSet, eUnset and eIsSet methods route these two feature IDs to the typed accessors and pass
 * every other ID to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object of a sub activation: the activation it belongs to
 * (feature 27) and its location relative to it (feature 28).
 */
public class SubActivationImpl extends AbstractActivationImpl implements SubActivationEditModel {
	/**
	 * The cached value of the activation reference.
	 */
	public AbstractActivationEditModel activation = null;

	/**
	 * The default value of the relative location attribute.
	 */
	public static final Point DEFAULT_LOCATION = (Point)EditmodelFactory.defaultFactory.createFromString(EditmodelPackage.eINSTANCE.getPoint(), "0,0");

	/**
	 * The cached value of the relative location attribute.
	 */
	public Point relativeLocation = DEFAULT_LOCATION;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SUB_ACTIVATION_EDIT_MODEL;
	}

	public Point getLocation() {
		return relativeLocation;
	}

	/**
	 * Notifies observers of feature 28 with the old and new values, but only when a notification
	 * is required.
	 */
	public void setLocation2(Point newRelativeLocation) {
		Point oldRelativeLocation = relativeLocation;
		relativeLocation = newRelativeLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldRelativeLocation, relativeLocation));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// The activation is adding this object from its side, so the link to a previous
			// activation is removed first and only the field is set here, without calling back
			// into the new activation.
			case 27:
				// 25 is the opposite feature on the activation
				if (activation != null)
					msgs = ((InternalEObject)activation).eInverseRemove(this, 25, AbstractActivationEditModel.class, msgs);
				return basicSetActivation((AbstractActivationEditModel)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 27:
				// The activation removes itself from its side, so only the local field is cleared.
				return basicSetActivation(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 27:
				// The resolve flag is not used; the cached reference is returned as is.
				return getParentActivation2();
			case 28:
				return getLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 27:
				setParentActivation((AbstractActivationEditModel)newValue);
				return;
			case 28:
				setLocation2((Point)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 27:
				setParentActivation((AbstractActivationEditModel)null);
				return;
			case 28:
				// Unsetting restores the shared DEFAULT_LOCATION object, which eIsSet then reports
				// as not set.
				setLocation2(DEFAULT_LOCATION);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 27:
				return activation != null;
			case 28:
				// Compares by equals, so a separately created point equal to (0,0) also counts as
				// not set.
				return DEFAULT_LOCATION == null ? relativeLocation != null : !DEFAULT_LOCATION.equals(relativeLocation);
		}
		return super.eIsSet(featureID);
	}

	public AbstractActivationEditModel getEndActivation() {
		return getParentActivation2();
	}

	public boolean isValid(GraphicalEditModel graphicalEditModel) {
		return true;
	}

	public AbstractActivationEditModel getParentActivation2() {
		return activation;
	}

	/**
	 * Sets only the field and adds the SET notification to msgs, or makes it the chain when msgs
	 * is null; the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetActivation(AbstractActivationEditModel newActivationEditModel, NotificationChain msgs) {
		AbstractActivationEditModel oldActivation = activation;
		activation = newActivationEditModel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 27, oldActivation, newActivationEditModel);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setParentActivation(AbstractActivationEditModel activationEditModel) {
		// For a new value the order is: remove from the old activation, add to the new one, set
		// the field, then dispatch every gathered notification in one call.
		if (activationEditModel != activation) {
			NotificationChain msgs = null;
			if (activation != null)
				msgs = ((InternalEObject)activation).eInverseRemove(this, 25, AbstractActivationEditModel.class, msgs);
			if (activationEditModel != null)
				msgs = ((InternalEObject)activationEditModel).eInverseAdd(this, 25, AbstractActivationEditModel.class, msgs);
			msgs = basicSetActivation(activationEditModel, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, activationEditModel, activationEditModel));
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Proxies print only the superclass text; resolved objects add the relative location.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (relativeLocation: ");
		result.append(relativeLocation);
		result.append(')');
		return result.toString();
	}
}
