/*
 * Edit model for a sequence-diagram item whose only children are activations. It orders its
 * activations top to bottom by y to find the first and last ones, and it pins the item to a fixed
 * y unless it is detached. The itemName attribute is wired into EMF reflective access under
 * feature ID 31, so setItemName, eGet, eSet, eUnset and eIsSet must all use that same number. Size
 * requests keep a height that has moved away from the initial height.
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

public abstract class AbstractSequenceItemEditModel extends SequenceAssistantEditModelImpl implements SequenceItemEditModel {

	/**
	 * Orders activations by ascending y of their position. Ties return 0, and because
	 * Collections.sort is stable, activations at the same y keep their list order.
	 */
	private static final Comparator ACTIVATION_ORDER = new Comparator() {
		public int compare(Object o1, Object o2) {
			AbstractActivationEditModel a1 = (AbstractActivationEditModel) o1;
			AbstractActivationEditModel a2 = (AbstractActivationEditModel) o2;
			int i1 = a1.getPosition().y;
			int i2 = a2.getPosition().y;
			if (i1 == i2) {
				return 0;
			} else {
				return i1 < i2 ? -1 : 1;
			}
		}
	};

	public AbstractSequenceItemEditModel() {
		super();
		setSorter(ActivationEditModelSorter.INSTANCE);
	}
	
	public void refreshSequence() {
		super.refresh();
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_ITEM_EDIT_MODEL;
	}


	public AbstractActivationEditModel getFirstActivation() {
		// Sorts a copy, so the model's own activation list keeps its order. There must be at least
		// one activation, or get(0) throws IndexOutOfBoundsException. If the topmost entry is a
		// sub-activation, its owner activation is returned instead.
		ArrayList list = new ArrayList(getActivations());
		Collections.sort(list, ACTIVATION_ORDER);
		Object object = list.get(0);
		if (object instanceof SubActivationEditModel){
			return ((SubActivationEditModel)object).getOwnerActivation();	
		}
		return (AbstractActivationEditModel)object;
	}

	public AbstractActivationEditModel getLastActivation() {
		ArrayList list = new ArrayList(getActivations());
		Collections.sort(list, ACTIVATION_ORDER);
		// Same as getFirstActivation but takes the highest y. For example, activations at y 40,
		// 120 and 90 give the one at 120, or its owner if that one is a sub-activation.
		Object object = list.get(list.size() - 1);
		if (object instanceof SubActivationEditModel){
			return ((SubActivationEditModel)object).getOwnerActivation();	
		}
		return (AbstractActivationEditModel)object;
	}

	@Override
	public GraphicalEditModel addChild(GraphicalEditModel ref, int index) {
		// Only activations are added, and each has its owner set to this item first. Any other
		// model is returned unchanged without being added.
		if (ref instanceof AbstractActivationEditModel) {
			((AbstractActivationEditModel)ref).setOwner(this);
			return super.addChild(ref, index);
		}
		return ref;
	}
	
	/**
	 * The default value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
	 */
	public static final String DEFAULT_NAME = null;
	/**
	 * The cached value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
	 */
	public String itemName = DEFAULT_NAME;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String newItemName) {
		String oldItemName = itemName;
		itemName = newItemName;
		// The old value is captured before the assignment so the SET notification carries both
		// values. No notification is built when nothing is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldItemName, itemName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31 :
				return getItemName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31 :
				setItemName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 31 :
				setItemName(DEFAULT_NAME);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31 :
				// With a null default, the name counts as set whenever it is non-null.
				return DEFAULT_NAME == null ? itemName != null : !DEFAULT_NAME
						.equals(itemName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the name.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: "); //$NON-NLS-1$
		result.append(itemName);
		result.append(')');
		return result.toString();
	}

	@Override
	public void adjustLocation(Point newLocation) {
		// Unless the item is detached, y is forced to 20 before the superclass applies the
		// location, so (50, 130) becomes (50, 20). fixY changes the caller's Point itself.
		if (!state.equals(EditModelState.DETACHED)){
			fixY(newLocation);	
		}
		super.adjustLocation(newLocation);
	}
	public void fixY(Point p){
		p.y = 20;
	}
	/**
	 * Calls the superclass constraint directly, bypassing the height-keeping rule in
	 * constrainSize.
	 */
	public void applyRawSize(Dimension dim) {
		super.constrainSize(dim);
	}
	@Override
	public void constrainSize(Dimension dim) {
		// A 0 by 0 request is ignored, and the size stays as it is.
		if (dim.width == 0 && dim.height == 0) {
			return;
		}
		// Once the height differs from the initial height, every request keeps the current height,
		// and only the width can change.
		if (currentSize.height != initialSize.height){
			dim.height = currentSize.height;
		}
		super.constrainSize(dim);
	}
}
