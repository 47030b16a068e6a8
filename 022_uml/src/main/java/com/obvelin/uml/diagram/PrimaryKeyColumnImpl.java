package com.obvelin.uml.diagram;

import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * An EditModel for a primary key column.
 */
public class PrimaryKeyColumnImpl extends AggregateEditModelImpl implements PrimaryKeyColumnEditModel {

	/**
	 * Default value of the position.
	 */
	public static final int POSITION_FEATURE_ID = 0;

	/**
	 * The order number of a column in its aggregate.
	 */
	public int position = POSITION_FEATURE_ID;

	/*
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.PRIMARY_KEY_COLUMN_EDIT_MODEL;
	}

	/**
	 * Returns the order number of a column in its aggregate.
	 * @return The order number of a column in its aggregate.
	 */
	public int getPosition() {
		// Read through the model object rather than from the position field.
		return getDataType().getPosition();
	}

	/**
	 * Return the underlying model object (an instance of {@link DatabasePrimaryIndexColumn}) for the receiver.
	 * @return the underlying model object (an instance of {@link DatabasePrimaryIndexColumn}) for the receiver.
	 */
	private DatabasePrimaryIndexColumn getDataType() {
		// Throws a ClassCastException if the model object is not a DatabasePrimaryIndexColumn.
		return (DatabasePrimaryIndexColumn) getModelObject();
	}

	/**
	 * Sets the order number of a column in its aggregate.
	 * @param position The order number of a column in its aggregate.
	 */
	public void setPosition(int position) {
		getDataType().setPosition(position);
	}

	/*
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(int, boolean, boolean)
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		// Feature 31 is handled here before the superclass features.
		case 31:
			return new Integer(getPosition());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/*
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(int, java.lang.Object)
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				// newValue must be a non-null Integer.
				setPosition(((Integer) newValue).intValue());
				return;
		}
			super.eSet(featureID, newValue);
	}

	/*
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(int)
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {

			case 31:
				// Unsetting restores 0.
				setPosition(POSITION_FEATURE_ID);
				return;
		}
			super.eUnset(featureID);
	}

	/*
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(int)
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {

			case 31:
				// Compares the position field with 0.
				return position != POSITION_FEATURE_ID;
		}
		return super.eIsSet(featureID);
	}

	/*
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#toString()
	 */
	@Override
	public String toString() {
		// A proxy prints only the superclass form.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (position: "); //$NON-NLS-1$
		result.append(position);
		result.append(')');
		return result.toString();
	}
}
