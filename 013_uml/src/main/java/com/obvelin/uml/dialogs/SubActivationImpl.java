/*
 * Models an activation nested inside another activation. It holds a two-way reference to its
 * owning activation (feature 27; on the owner's side the ID passed is 25) and a relative location
 * Point (feature 28). setActivation detaches this object from the old owner and attaches it to the
 * new one through their inverse calls, then updates its own field. The notifications from these
 * steps are gathered in one chain and dispatched together at the end. eInverseAdd and
 * eInverseRemove are the entry points the owner's side uses, and they change only the local field,
 * so the two sides do not call each other in a loop. onCreate accepts creation unconditionally.
 */
package com.obvelin.uml.dialogs;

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
 * An implementation of the model object '<em><b>Sub Activation</b></em>'.
 * 
 */
public class SubActivationImpl extends ActivationBase implements SubActivationEditModel {
	
	
	/**
	 * The cached value of the '{@link #getActivation() <em>Activation</em>}' reference.
	 * @see #getActivation()
	 */
	protected AbstractActivationEditModel activation = null;

	/**
	 * Same result as getActivation(); no proxy resolution is involved.
	 */
	public AbstractActivationEditModel getActivationModel() {
		return getActivation();
	}

	@Override
	public boolean onCreate(GraphicalEditModel targetModel){
		// Creation always proceeds, with no dialog or check against the target model.
		return true;
	}

	/**
	 * The default value of the '{@link #getRelativeLocation() <em>Relative Location</em>}' attribute.
	 * @see #getRelativeLocation()
	 */
	protected static final Point DEFAULT_LOCATION = (Point) EditmodelFactory.defaultFactory.createFromString(EditmodelPackage.eINSTANCE.getPoint(), "0,0");

	/**
	 * The cached value of the '{@link #getRelativeLocation() <em>Relative Location</em>}' attribute.
	 * @see #getRelativeLocation()
	 */
	protected Point relativeLocation = DEFAULT_LOCATION;


	protected SubActivationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.SUB_ACTIVATION_EDIT_MODEL;
	}

	public Point getRelativeLocation() {
		return relativeLocation;
	}

	/**
	 * Stores the given Point reference itself, and null is accepted. The field starts out as the
	 * shared DEFAULT_LOCATION instance.
	 */
	public void setRelativeLocation(Point newRelativeLocation) {
		Point oldRelativeLocation = relativeLocation;
		relativeLocation = newRelativeLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldRelativeLocation, relativeLocation));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Called when a new owner adds this activation from its side. The old owner, if any,
			// is first told to drop this object under its ID 25. The field is then set through
			// basicSetActivation, which does not call back into otherEnd.
			case 27:
				if (activation != null)
					msgs = ((InternalEObject)activation).eInverseRemove(this, 25, AbstractActivationEditModel.class, msgs);
				return basicSetActivation((AbstractActivationEditModel)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 27:
				// The owner has already removed this object on its side, so only the local field
				// is cleared.
				return basicSetActivation(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 27:
				// Unlike the wire reference in subclasses, the activation reference ignores the
				// resolve flag.
				return getActivation();
			case 28:
				return getRelativeLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 27:
				setActivation((AbstractActivationEditModel)newValue);
				return;
			case 28:
				setRelativeLocation((Point)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 27:
				setActivation((AbstractActivationEditModel)null);
				return;
			case 28:
				setRelativeLocation(DEFAULT_LOCATION);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 27:
				return activation != null;
			case 28:
				// Comparison uses equals, so any Point equal to 0,0 reports as unset, even a
				// separate instance.
				return DEFAULT_LOCATION == null ? relativeLocation != null : !DEFAULT_LOCATION.equals(relativeLocation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (relativeLocation: ");
		result.append(relativeLocation);
		result.append(')');
		return result.toString();
	}

	public AbstractActivationEditModel getActivation() {
		return activation;
	}

	/**
	 * Updates the field with no inverse handling. The notification becomes the head of the chain
	 * when msgs is null and is appended otherwise, and the caller is responsible for dispatching
	 * the returned chain.
	 */
	public NotificationChain basicSetActivation(AbstractActivationEditModel newActivation, NotificationChain msgs) {
		AbstractActivationEditModel oldActivation = activation;
		activation = newActivation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 27, oldActivation, newActivation);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the owning activation and keeps its inverse reference in sync.
	 */
	public void setActivation(AbstractActivationEditModel newActivation) {
		// When the activation changes, the old owner's inverse is removed before the new owner's
		// is added, and only then is the field set.
		if (newActivation != activation) {
			NotificationChain msgs = null;
			if (activation != null)
				msgs = ((InternalEObject)activation).eInverseRemove(this, 25, AbstractActivationEditModel.class, msgs);
			if (newActivation != null)
				msgs = ((InternalEObject)newActivation).eInverseAdd(this, 25, AbstractActivationEditModel.class, msgs);
			msgs = basicSetActivation(newActivation, msgs);
			// Listeners see all of the removal, addition and field change only after all three
			// steps are done.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, newActivation, newActivation));
	}

} // SubActivationImpl
