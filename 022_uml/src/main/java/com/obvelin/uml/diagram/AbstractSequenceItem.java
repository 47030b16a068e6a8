/*
 * Models a sequence-diagram item that holds activation children and a title. The constructor
 * installs ActivationSorter2.INSTANCE as the renderer. Activations are ordered by vertical
 * position to find the first and last one. The title is exposed through EMF reflective feature 31,
 * with change notifications. Outside the CREATING state, location and size are constrained: y is
 * pinned, and height is locked once it leaves the default.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class AbstractSequenceItem extends
		SequenceAssistantEditModelImpl implements SequenceItemEditModel {
	public static final String DEFAULT_NAME = null;
	public String itemName = DEFAULT_NAME;

	/**
	 * Orders activations by the y of getLocation2(), ascending. Equal y returns 0, and
	 * Collections.sort is stable, so ties keep their child-list order. Any child that is not an
	 * AbstractActivationEditModel throws ClassCastException here.
	 */
	private static final Comparator ORDER_BY_Y = new Comparator() {
		public int compare(Object o1, Object o2) {
			AbstractActivationEditModel impl1 = (AbstractActivationEditModel) o1;
			AbstractActivationEditModel impl2 = (AbstractActivationEditModel) o2;

			int y1 = impl1.getLocation2().y;
			int y2 = impl2.getLocation2().y;

			if (y1 == y2) {
				return 0;
			} else {
				return y1 < y2 ? -1 : 1;
			}
		}

	};

	public AbstractSequenceItem() {
		setRenderer(ActivationSorter2.INSTANCE);
	}

	public void refreshAssistant() {
		super.sortChildren();
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_ITEM_EDIT_MODEL;
	}

	/**
	 * Throws if there are no child models. A sub-activation is mapped to its parent activation.
	 */
	public AbstractActivationEditModel getFirstActivation() {
		// Sorts a copy, so the model's own child order is left unchanged. Example: children at y
		// 40, 10 and 25 sort to 10, 25, 40, and the child at y 10 is picked.
		ArrayList list = new ArrayList(getChildEditModels());
		Collections.sort(list, ORDER_BY_Y);
		Object object = list.get(0);
		if (object instanceof SubActivationEditModel) {
			return ((SubActivationEditModel) object).getParentActivation2();
		}
		return (AbstractActivationEditModel) object;
	}

	public AbstractActivationEditModel getLastActivation() {
		ArrayList list = new ArrayList(getChildEditModels());
		Collections.sort(list, ORDER_BY_Y);
		// Takes the highest y after sorting. For the same children at y 40, 10 and 25 it picks y
		// 40. An empty child list throws here as well.
		Object object = list.get(list.size() - 1);
		if (object instanceof SubActivationEditModel) {
			return ((SubActivationEditModel) object).getParentActivation2();
		}
		return (AbstractActivationEditModel) object;
	}

	/**
	 * Only activations are inserted, and setStartItem(this) runs before the super insert so the
	 * activation already points at this item. Any other child is returned without being added.
	 */
	public GraphicalEditModel insertChild(GraphicalEditModel child, int index) {
		if (child instanceof AbstractActivationEditModel) {
			AbstractActivationEditModel activation = (AbstractActivationEditModel) child;
			activation.setStartItem(this);
			return super.insertChild(child, index);
		}
		return child;
	}

	public String getTitle() {
		return itemName;
	}

	public void setTitle(String newTitle) {
		String oldTitle = itemName;
		itemName = newTitle;
		// Notifies with feature ID 31, the same ID that eGet, eSet, eUnset and eIsSet map to the
		// title.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldTitle, itemName));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getTitle();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setTitle((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			// Unsetting restores DEFAULT_NAME, which is null.
			setTitle(DEFAULT_NAME);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// DEFAULT_NAME is null, so the title counts as set exactly when itemName is non-null.
			return DEFAULT_NAME == null ? itemName != null
					: !DEFAULT_NAME.equals(itemName);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: "); //$NON-NLS-1$
		result.append(itemName);
		result.append(')');
		return result.toString();
	}

	public void setLocation(Point p) {

		// Outside CREATING, setDefaultY overwrites the caller's point before it is stored.
		// Example: (100, 300) becomes (100, 20), with x kept.
		if (!state.equals(EditModelState.CREATING)) {
			setDefaultY(p);
		}

		super.setLocation(p);
	}

	public void setDefaultY(Point p) {
		p.y = 20;
	}

	public void setSizeUnconstrained(Dimension size) {
		super.setSize(size);
	}

	public void setSize(Dimension size) {
		// A 0x0 size is ignored. Once the height differs from DEFAULT_SIZE, the incoming height is
		// overwritten, so only the width changes. setSizeUnconstrained bypasses this, and the argument is
		// mutated.
		if (size.width == 0 && size.height == 0) {
			return;
		}
		if (this.size.height != DEFAULT_SIZE.height) {
			// Example: if the current height is 200 and differs from DEFAULT_SIZE.height, an
			// incoming (80, 50) is stored as (80, 200).
			size.height = this.size.height;
		}
		super.setSize(size);
	}
}
