package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.Direction;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Index column edit model whose direction and position are read from and written to a
 * DirectedConnection delegate.
 */
public class IndexColumnEditModelImpl extends AggregateEditModelImpl
    implements IndexColumnEditModel {

    /**
     * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute.
     * @see #getDirection()
     */
    public static final Direction DEFAULT_DIRECTION =
        Direction.ASCENDING;

    /**
     * The cached value of the '{@link #getDirection() <em>Direction</em>}' attribute.
     * @see #getDirection()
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

    /**
     *
     * @return EditmodelPackage.Literals.INDEX_COLUMN_EDIT_MODEL
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.INDEX_COLUMN_EDIT_MODEL;
    }

    private DirectedConnection getDelegate() {
        // The delegate must be a DirectedConnection, or every accessor throws ClassCastException.
        return (DirectedConnection)delegate;
    }

    /**
     * Returns the direction of the delegate.
     *
     * @return the value of the '<em>Direction</em>' attribute.
     * @see #setDirection(Direction)
     */
    public Direction getDirection() {
        return getDelegate().getDirection();
    }

    /**
     * Sets the direction of the delegate.
     *
     * @param newDirection the new value of the '<em>Direction</em>' attribute.
     * @see #getDirection()
     */
    public void setDirection(Direction newDirection) {
        getDelegate().setDirection(newDirection);
    }

    /**
     * Returns the spacing of the delegate.
     *
     * @see #setPosition(int)
     */
    public int getDataType() {
        // Feature 32 is read as the delegate's spacing.
        return getDelegate().getSpacing();
    }

    /**
     * Sets the spacing of the delegate.
     *
     * @param newDataType the new spacing
     * @see #getDataType()
     */
    public void setPosition(int newDataType) {
        // Feature 32 is written as the delegate's spacing.
        getDelegate().setSpacing(newDataType);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            // Only IDs 31 and 32 are handled here. Others go to the superclass.
            case 31 :
                return getDirection();
            case 32 :
                // Feature 32 is boxed as an Integer, which is the type eSet expects back.
                return new Integer(getDataType());
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 31 :
                setDirection((Direction)newValue);
                return;
            case 32 :
                // A null or non-Integer value throws an exception here.
                setPosition(((Integer)newValue).intValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 31 :
                // Unset writes ASCENDING and 0 through the delegate.
                setDirection(DEFAULT_DIRECTION);
                return;
            case 32 :
                setPosition(DEFAULT_POSITION);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 31 :
                return direction != DEFAULT_DIRECTION;
            case 32 :
                return position != DEFAULT_POSITION;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (direction: ");
        result.append(direction);
        result.append(", position: ");
        result.append(position);
        result.append(')');
        return result.toString();
    }

}
