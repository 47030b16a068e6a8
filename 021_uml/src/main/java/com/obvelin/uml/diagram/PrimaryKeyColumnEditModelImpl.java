/*
 * An EMF edit model for a primary key column that keeps its position in the wrapped
 * ColumnEditModel2, not locally. The reflective eGet, eSet and eUnset route feature 31 to the
 * position accessors and pass every other feature id to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;

import org.eclipse.emf.ecore.EClass;

public class PrimaryKeyColumnEditModelImpl extends AggregateEditModelImpl
		implements PrimaryKeyColumnEditModel {

	/**
	 * The default value of the position attribute.
	 */
	public static final int POSITION_EDEFAULT = 0;

	/**
	 * The cached value of the position attribute.
	 */
	public int position = POSITION_EDEFAULT;

	public PrimaryKeyColumnEditModelImpl() {
		super();
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.PRIMARY_KEY_COLUMN_EDIT_MODEL;
	}

	/**
	 * Returns the wrapped column's position; getWrappedModel must hold a ColumnEditModel2, or the
	 * cast fails.
	 */
	public int getDelegate() {
		return getDelegate2().getPosition();
	}

	private ColumnEditModel2 getDelegate2() {
		return (ColumnEditModel2) getWrappedModel();
	}

	public void setPosition(int position) {
		getDelegate2().setPosition(position);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		// position feature
		case 31:
			// The position is boxed because reflective access returns objects.
			return new Integer(getDelegate());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		// position feature
		case 31:
			setPosition(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		// position feature
		case 31:
			// Unsetting writes the default 0 through to the wrapped column.
			setPosition(POSITION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		// position feature
		case 31:
			return position != POSITION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Example: a position of 3 appends " (position: 3)" to the superclass text; proxies return
		// the superclass text alone.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (position: "); //$NON-NLS-1$
		result.append(getDelegate());
		result.append(')');
		return result.toString();
	}

} // PrimaryKeyColumnEditModelImpl
