package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.Direction;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of an index column of a database index.
 */
public class IndexColumn extends AggregateEditModelImpl implements
		IndexColumnEditModel {

	/**
	 * The default value of the direction attribute.
	 */
	public static final Direction DEFAULT_DIRECTION = Direction.ASCENDING;

	/**
	 * The cached value of the direction attribute.
	 */
	public Direction direction = DEFAULT_DIRECTION;

	/**
	 * The default value of the position attribute.
	 */
	public static final int DEFAULT_POSITION = 0;

	/**
	 * The cached value of the position attribute.
	 */
	public int position = DEFAULT_POSITION;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.INDEX_COLUMN_EDIT_MODEL;
	}

	/**
	 * The delegate element must be an IndexColumnDelegate, or every accessor below throws.
	 */
	private IndexColumnDelegate delegate() {
		return (IndexColumnDelegate) delegateElement;
	}

	/**
	 * Returns the direction of the delegate.
	 */
	public Direction getDirection() {
		// Direction and position are read from and written to the delegate, not the fields of this
		// class.
		return delegate().getDirection();
	}

	/**
	 * Sets the direction of the delegate.
	 */
	public void setDirection(Direction newDirection) {
		delegate().setDirection(newDirection);
	}

	/**
	 * Returns the position of the delegate.
	 */
	public int getPosition() {
		return delegate().getPosition();
	}

	/**
	 * Sets the position of the delegate.
	 */
	public void setPosition(int newPosition) {
		delegate().setPosition(newPosition);
	}

	/**
	 * Feature IDs 31 and 32 stand for direction and position; any other ID goes to the superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31:
				return getDirection();
			case 32:
				// Position is boxed, since eGet returns an Object.
				return new Integer(getPosition());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				setDirection((Direction)newValue);
				return;
			case 32:
				// The new value must be a non-null Integer for ID 32.
				setPosition(((Integer)newValue).intValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 31:
				setDirection(DEFAULT_DIRECTION);
				return;
			case 32:
				setPosition(DEFAULT_POSITION);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31:
				return direction != DEFAULT_DIRECTION;
			case 32:
				return position != DEFAULT_POSITION;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (direction: ");
		result.append(getDirection());
		result.append(", position: ");
		result.append(getPosition());
		result.append(')');
		return result.toString();
	}

}
