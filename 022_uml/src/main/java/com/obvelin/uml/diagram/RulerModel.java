package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Feature ID 0 is the guides list in every reflective method below, and it matches the ID given to
 * the containment list.
 */
public class RulerModel extends AbstractActiveObject implements Ruler {
	public EList guides = null;

	/**
	 * Returns the meta object for the class '{@link com.obvelin.uml.ui.editors.editmodel.board.Ruler
	 * <em>Ruler</em>}'.
	 * 
	 * @return the meta object for the class '<em>Ruler</em>'.
	 * @see Ruler
	 */
	@Override
	public EClass eStaticClass() {
		return BoardPackage.Literals.RULER;
	}


	/**
	 * Returns the value of the '<em><b>Guides</b></em>' containment reference list.
	 * The list contents are of type {@link Guide}.
	 * 
	 * @return the value of the '<em>Guides</em>' containment reference list.
	 */
	public EList getGuides() {
		if (guides == null) {
			// The list is created lazily. It is a containment list, so an added guide is contained
			// by this ruler.
			guides = new EObjectContainmentEList(Guide.class, this, 0);
		}
		return guides;
	}

	/**
	 * Returns whether the {@link Ruler} is vertical.
	 * 
	 * @return whether the {@link Ruler} is vertical.
	 */
	public boolean isVertical() {
		// Throws IllegalStateException when the ruler has no container. Any ruler that is not the
		// board's vertical ruler counts as horizontal.
		final Board board = (Board) eContainer();
		if (board == null) {
			throw new IllegalStateException();
		} else if (board.getVerticalRuler() == this) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getGuides()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getGuides();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Replaces the whole contents. newValue must be a Collection of Guide.
				getGuides().clear();
				getGuides().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getGuides().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A list that was never created and an empty list both count as unset.
				return guides != null && !guides.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public void addGuide(final Guide guide) {
		getGuides().add(guide);
		// Add and remove fire the same event with a null old value, so listeners cannot tell them
		// apart by the event alone. The event fires even if the list did not change.
		firePropertyChange("Ruler.children.changed", null, guide);
	}
	
	public void removeGuide(final Guide guide) {
		getGuides().remove(guide);
		firePropertyChange("Ruler.children.changed", null, guide);
	}
} // RulerModel
