/*
 * EMF edit model for a statement activation whose text and kind live on a referenced statement
 * wire; the four statement accessors read and write that wire directly. The wire is also exposed
 * as reflective feature 29, with proxy resolution and change notifications.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.graphics.RGB;

public class StatementActivationEditModelImpl extends SubActivationImpl
		implements StatementActivationEditModel {
	public StatementWireEditModel wire = null;

	public StatementActivationEditModelImpl() {
		// New activations are drawn in mid grey (128, 128, 128).
		setForeground(new RGB(128, 128, 128));
	}

	/**
	 * The statement accessors use the field without resolving proxies and require a wire to have
	 * been set.
	 */
	public String getStatementText() {
		return wire.getCondition();
	}

	public StatementType getStatementKind() {
		return wire.getStatementType();
	}

	public void setStatementText(String anItem) {
		wire.setCondition(anItem);
	}

	public void setStatementKind(StatementType anItem) {
		wire.setStatementType(anItem);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATEMENT_ACTIVATION_EDIT_MODEL;
	}

	/**
	 * Resolves a proxy wire in place and sends a RESOLVE notification only when resolution
	 * produced a different object and listeners are present; basicGetWire skips this resolution.
	 */
	public StatementWireEditModel getStatementWire() {
		if (wire != null && wire.eIsProxy()) {
			InternalEObject oldWire = (InternalEObject) wire;
			wire = (StatementWireEditModel) eResolveProxy(oldWire);
			if (wire != oldWire) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							29,
							oldWire, wire));
			}
		}
		return wire;
	}

	public StatementWireEditModel basicGetWire() {
		return wire;
	}

	public void setStatementWire(StatementWireEditModel newWire) {
		StatementWireEditModel oldWire = wire;
		wire = newWire;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					29, oldWire,
					wire));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// With resolve false, the raw field is returned, which may still be an unresolved proxy.
		switch (featureID) {
		case 29:
			if (resolve)
				return getStatementWire();
			return basicGetWire();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 29:
			setStatementWire((StatementWireEditModel) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 29:
			// Unsetting stores null, so eIsSet reports false afterwards.
			setStatementWire((StatementWireEditModel) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 29:
			return wire != null;
		}
		return super.eIsSet(featureID);
	}
}
