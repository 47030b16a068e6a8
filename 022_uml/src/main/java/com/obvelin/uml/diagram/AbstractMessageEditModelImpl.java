/*
 * Stores a message's method string, second string and synchronization type, and exposes them to
 * EMF reflection under the fixed feature IDs 42, 43 and 44. Each setter stores the value and then
 * sends a SET notification with the old and new values. The reflective methods route those IDs to
 * the typed accessors and pass any other ID to the superclass. The method value is also pushed to
 * the delegate, and getParameters reads the delegate's name list back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class AbstractMessageEditModelImpl extends WireEditModelImpl implements
		AbstractMessageEditModel {

	/**
	 * A null default makes eIsSet(42) a plain non-null check.
	 */
	public static final String DEFAULT_METHOD = null;
     public String associatedMethod = DEFAULT_METHOD;
	
	public static final String DEFAULT_SEQUENCE_NUMBER = null;

	public String associatedSequenceNumber = DEFAULT_SEQUENCE_NUMBER;
	
	public static final SynchronizationType DEFAULT_SYNCHRONIZATION = SynchronizationType.synchronous;
    public SynchronizationType synchronization = DEFAULT_SYNCHRONIZATION;

    @Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ABSTRACT_MESSAGE_EDIT_MODEL;
	}

	public String getSignature() {
		return associatedMethod;
	}

	/**
	 * The field and the delegate change before the notification, so listeners see the new value; a
	 * non-null delegate must be a NameListProvider.
	 */
	public void setSignature(String newMethod) {
		String oldMethod = associatedMethod;
		associatedMethod = newMethod;
		if(delegate!=null){
			((NameListProvider)delegate).setName3(newMethod);
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldMethod, associatedMethod));
	}

	public String getArguments() {
		return associatedSequenceNumber;
	}

	public void setArguments(String newSequenceNumber) {
		String oldSequenceNumber = associatedSequenceNumber;
		associatedSequenceNumber = newSequenceNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldSequenceNumber, associatedSequenceNumber));
	}
	
	public SynchronizationType getSynchronization() {
		return synchronization;
	}

	public void setSynchronization(SynchronizationType newSynchronization) {
		SynchronizationType oldSynchronization = synchronization;
		// Null becomes the default, so setSynchronization(null) and eUnset(44) both store
		// synchronous and notify with it.
		synchronization = newSynchronization == null ? DEFAULT_SYNCHRONIZATION : newSynchronization;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldSynchronization, synchronization));
	}


	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The IDs here must match those in the setters' notifications and in eSet, eUnset and
		// eIsSet.
		switch (featureID) {
			case 42:
				return getSignature();
			case 43:
				return getArguments();
			case 44:
				return getSynchronization();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 42:
				setSignature((String)newValue);
				return;
			case 43:
				setArguments((String)newValue);
				return;
			case 44:
				setSynchronization((SynchronizationType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

 
	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters, so it also notifies and, for 42, updates the
		// delegate.
		switch (featureID) {
			case 42:
				setSignature(DEFAULT_METHOD);
				return;
			case 43:
				setArguments(DEFAULT_SEQUENCE_NUMBER);
				return;
			case 44:
				setSynchronization(DEFAULT_SYNCHRONIZATION);
				return;
		}
		super.eUnset(featureID);
	}

 
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 42:
				return
					DEFAULT_METHOD == null ?
					associatedMethod != null :
					!DEFAULT_METHOD.equals(associatedMethod);
			case 43:
				return
					DEFAULT_SEQUENCE_NUMBER == null ?
					associatedSequenceNumber != null :
					!DEFAULT_SEQUENCE_NUMBER.equals(associatedSequenceNumber);
			case 44:
				// This is a reference comparison with the default constant, so after eUnset(44) it
				// is false.
				return synchronization != DEFAULT_SYNCHRONIZATION;
		}
		return super.eIsSet(featureID);
	}

	 
	@Override
	public String toString() {
		// Proxies report only the inherited text, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (associatedMethod: ");
		result.append(associatedMethod);
		result.append(", associatedSequenceNumber: ");
		result.append(associatedSequenceNumber);
		result.append(", synchronization: ");
		result.append(synchronization);
		result.append(')');
		return result.toString();
	}

	/**
	 * Without a delegate, a new empty array is returned rather than null.
	 */
	public String[] getParameters(){
		if(delegate!=null){
			return ((NameListProvider)delegate).getNames();
		}else {
			return new String[0];
		}
	}

	@Override
	public void refresh2() {
		super.refresh2();
		if(isTargetAllowed(null)){
			unlock();
		}
	}
}
