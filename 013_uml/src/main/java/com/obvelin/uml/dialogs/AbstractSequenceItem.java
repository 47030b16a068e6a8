/*
 * Base for items placed on sequence-diagram activations. It keeps an item name under EMF feature
 * ID 31, with the reflective get, set, unset and is-set calls routing that ID to the name
 * accessors and all other IDs to the superclass. It finds the topmost and bottommost child
 * activations by sorting a copy of the children on their y coordinate. It attaches itself only to
 * activation parents, and it pins the y of a reset position and the height of a resized item.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class AbstractSequenceItem extends EditModelBase implements SequenceItemEditModel {
	protected static final String defaultItemName = null;
	protected String itemName = defaultItemName;
	/**
	 * Shared comparator that orders activations by location y, smallest first; it casts both
	 * arguments, so every child sorted with it must be an AbstractActivationEditModel.
	 */
	private static final Comparator positionComparator = new ActivationYComparator();

	protected AbstractSequenceItem() {
		this.setItemName(EditModelConstants.DEFAULT_ITEM_NAME);
	}

	@Override
	public void resetItem() {
		super.reset();
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_ITEM_EDIT_MODEL;
	}

	public AbstractActivationEditModel getFirstActivation() {
		// Sorts a copy so the live children list keeps its order; with no children, get(0) throws
		// IndexOutOfBoundsException. Example: children at y 40, 10 and 25 sort to 10, 25, 40,
		// giving the one at 10; a sub-activation found there is swapped for its parent activation.
		List tmp = new ArrayList(this.getChildren());
		Collections.sort(tmp, positionComparator);
		Object o = tmp.get(0);
		if (o instanceof SubActivationEditModel) {
			return ((SubActivationEditModel) o).getParentActivation();
		}
		return (AbstractActivationEditModel) o;
	}

	public AbstractActivationEditModel getLastActivation() {
		List tmp = new ArrayList(this.getChildren());
		Collections.sort(tmp, positionComparator);
		// Same sort as getFirstActivation, taking the largest y; ties keep child order because
		// Collections.sort is stable.
		Object o = tmp.get(tmp.size() - 1);
		if (o instanceof SubActivationEditModel) {
			return ((SubActivationEditModel) o).getParentActivation();
		}
		return (AbstractActivationEditModel) o;
	}

	@Override
	public GraphicalEditModel attachTo(GraphicalEditModel parent, int index) {
		// Only an activation accepts the item, and it records the item before the base attach
		// runs; any other parent is returned unchanged and nothing is attached.
		if (parent instanceof AbstractActivationEditModel) {
			((AbstractActivationEditModel) parent).attachItem(this);
			return super.attachTo(parent, index);
		}
		return parent;
	}

	public String getItemName() {
		return this.itemName;
	}

	public void setItemName(String newItemName) {
		String oldItemName = this.itemName;
		this.itemName = newItemName;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, this.itemName));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31 :
				return this.getItemName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31 :
				this.setItemName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 31 :
				this.setItemName(defaultItemName);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31 :
				return defaultItemName == null ? this.itemName != null : !defaultItemName.equals(this.itemName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (this.eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(this.itemName);
		result.append(')');
		return result.toString();
	}

	@Override
	public void resetPosition(Point position) {
		// During loading the stored position is kept; otherwise y is set to 20 on the caller's
		// Point before the base class applies it.
		if (!state.equals(EditModelState.LOADING)) {
			this.setDefaultPosition(position);
		}
		super.resetPosition(position);
	}

	protected void setDefaultPosition(Point position) {
		position.y = 20;
	}

	// Applies the size without the height correction of this class
	public void updateSize(Dimension newSize) {
		// Also skips the 0 by 0 check below, so an empty size goes straight to the base class.
		super.adjustSize(newSize);
	}

	@Override
	public void adjustSize(Dimension newSize) {
		if (newSize.width == 0 && newSize.height == 0) {
			return;
		}
		// Once the height differs from the default it is kept and only the width changes: with a
		// default height of 30 and a current height of 50, a new size of 80 by 30 becomes 80 by
		// 50. A 0 by 0 size is dropped entirely.
		if (size.height != defaultSize.height) {
			newSize.height = size.height;
		}
		super.adjustSize(newSize);
	}
}
