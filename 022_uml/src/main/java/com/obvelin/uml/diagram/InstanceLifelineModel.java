package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class InstanceLifelineModel extends AbstractSequenceItem implements
		InstanceEditModel {

	/** The start activation. */
	public ActivationEditModel startActivation = null;

	/** The end activation. */
	public ActivationEditModel endActivation = null;

	/** The default value of the creation flag. */
	public static final boolean DEFAULT_CREATION = false;

	/** The creation flag. */
	public boolean creation = DEFAULT_CREATION;

	/** The creation activation held by setCreationActivation. */
	private ActivationEditModel creationActivation;

	/** The default value of the destruction flag. */
	public static final boolean DEFAULT_DESTRUCTION = false;

	/** The destruction flag. */
	public boolean destruction = DEFAULT_DESTRUCTION;

	/**
	 * Returns the first incoming sequence message, or null when there is none.
	 */
	public SequenceMessageEditModel getCreateMessage() {
		for (Iterator iterator = getInWires().iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			if (o instanceof SequenceMessageEditModel) {
				return (SequenceMessageEditModel) o;
			}
		}
		return null;
	}

	@Override
	public void setDefaultY(Point result) {
		// A created lifeline is placed level with its creating message and requires one incoming
		// message; without it findSequenceMessage returns null and the calls below fail.
		if (creation) {
			boolean lost = findSequenceMessage().isLost();

			SequenceMessageEditModel message = findSequenceMessage();
			Point sourceLocation = message.getSource().getAbsoluteLocation();
			Point sourceEnd = message.getSourceEnd().getLocation2();
			// Division binds first: source y 200, source end y 40 and header height 30 give
			// 200 + 40 - 15 + 15 = 240, or 225 for a lost message.
			result.y = sourceLocation.y + sourceEnd.y - SequenceItemSizeHelper.headerHeight
					/ 2 + (lost ? 0 : 15);
		} else {
			super.setDefaultY(result);
		}
	}

	/**
	 * Returns the source of the first incoming message as an activation; null when the creation
	 * flag is off, IllegalStateException when it is on but no incoming message exists.
	 */
	public ActivationEditModel getCreationActivation() {
		if (creationActivation != null) {
			return creationActivation;
		}
		if (!creation) {
			return null;
		}
		for (Object element : getInWires()) {
			if (element instanceof SequenceMessageEditModel) {
				return (ActivationEditModel) ((SequenceMessageEditModel) element)
						.getSource();
			}
		}
		throw new IllegalStateException();
	}

	public void setCreationActivation(ActivationEditModel activation) {
		creationActivation = activation;
	}

	public void setCreated(boolean created) {
		setDestroyed(created);
	}

	private SequenceMessageEditModel findSequenceMessage() {
		for (Object element : getInWires()) {
			if (element instanceof SequenceMessageEditModel) {
				return (SequenceMessageEditModel) element;
			}
		}
		return null;
	}

	public String getLifelineName() {
		// An empty name is returned when there is no delegate.
		return delegate == null ? "" : ((JavaBindable) delegate).getBindingName();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.INSTANCE_EDIT_MODEL;
	}

	/**
	 * Returns the creation flag.
	 * 
	 * @return the creation flag
	 */
	public boolean isDestroyed() {
		return creation;
	}

	/**
	 * Sets the creation flag and notifies listeners.
	 * 
	 * @param newDestruction
	 *            the new value of the creation flag
	 */
	public void setDestroyed(boolean newDestruction) {
		boolean oldDestruction = creation;
		creation = newDestruction;
		// Listeners are only notified when eNotificationRequired() is true; ID 34 must match the
		// cases in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, oldDestruction, creation));
	}

	/**
	 * Returns the destruction flag.
	 * 
	 * @return the destruction flag
	 */
	public boolean isActive() {
		return destruction;
	}

	/**
	 * Sets the destruction flag and notifies listeners.
	 * 
	 * @param newDestruction
	 *            the new value of the destruction flag
	 */
	public void setActive(boolean newDestruction) {
		boolean oldDestruction = destruction;
		destruction = newDestruction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					35, oldDestruction, destruction));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 32 to 35 are the features of this class; any other ID goes to the superclass.
		switch (featureID) {
		case 32:
			// resolve=true resolves a proxy first; otherwise the stored reference is returned
			// unchanged.
			if (resolve)
				return getActivation();
			return basicGetStartActivation();
		case 33:
			if (resolve)
				return getLastActivation2();
			return basicGetEndActivation();
		case 34:
			return isDestroyed() ? Boolean.TRUE : Boolean.FALSE;
		case 35:
			return isActive() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 32:
			setActivation((ActivationEditModel) newValue);
			return;
		case 33:
			setLastActivation((ActivationEditModel) newValue);
			return;
		case 34:
			// The value is unboxed, so a null value throws NullPointerException.
			setDestroyed(((Boolean) newValue).booleanValue());
			return;
		case 35:
			setActive(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 32:
			setActivation((ActivationEditModel) null);
			return;
		case 33:
			setLastActivation((ActivationEditModel) null);
			return;
		case 34:
			setDestroyed(DEFAULT_CREATION);
			return;
		case 35:
			setActive(DEFAULT_DESTRUCTION);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 32:
			// Flags count as set only when they differ from their defaults, so a flag explicitly
			// set to false reads as unset.
			return startActivation != null;
		case 33:
			return endActivation != null;
		case 34:
			return creation != DEFAULT_CREATION;
		case 35:
			return destruction != DEFAULT_DESTRUCTION;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Returns the start activation, resolving it if it is a proxy.
	 * 
	 * @return the start activation
	 */
	public ActivationEditModel getActivation() {
		// A proxy is replaced by the resolved object, and RESOLVE is sent only when resolution
		// yields a different object.
		if (startActivation != null && startActivation.eIsProxy()) {
			InternalEObject oldStart = (InternalEObject) startActivation;
			startActivation = (ActivationEditModel) eResolveProxy(oldStart);
			if (startActivation != oldStart) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							32, oldStart, startActivation));
			}
		}
		return startActivation;
	}

	/**
	 * Returns the stored reference without resolving a proxy.
	 */
	public ActivationEditModel basicGetStartActivation() {
		return startActivation;
	}

	/**
	 * Sets the start activation and notifies listeners.
	 * 
	 * @param newStartActivation
	 *            the new start activation
	 */
	public void setActivation(ActivationEditModel newStartActivation) {
		ActivationEditModel oldStart = startActivation;
		startActivation = newStartActivation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					32, oldStart, startActivation));
	}

	public ActivationEditModel createActivation() {
		ActivationEditModel activation = getController().getEditModelFactory().createActivation();
		addChild(activation);
		return activation;
	}

	/**
	 * Returns the end activation, resolving it if it is a proxy.
	 * 
	 * @return the end activation
	 */
	public ActivationEditModel getLastActivation2() {
		if (endActivation != null && endActivation.eIsProxy()) {
			InternalEObject oldEnd = (InternalEObject) endActivation;
			endActivation = (ActivationEditModel) eResolveProxy(oldEnd);
			if (endActivation != oldEnd) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							33, oldEnd, endActivation));
			}
		}
		return endActivation;
	}

	public ActivationEditModel basicGetEndActivation() {
		return endActivation;
	}

	/**
	 * Sets the end activation and notifies listeners.
	 * 
	 * @param newEndActivation
	 *            the new end activation
	 */
	public void setLastActivation(ActivationEditModel newEndActivation) {
		ActivationEditModel oldEnd = endActivation;
		endActivation = newEndActivation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, oldEnd, endActivation));
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (creation: ");
		result.append(creation);
		result.append(", destruction: ");
		result.append(destruction);
		result.append(')');
		return result.toString();
	}

}
