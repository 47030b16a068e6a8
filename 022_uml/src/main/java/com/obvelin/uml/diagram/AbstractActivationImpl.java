/*
 * Models an activation bar of a sequence diagram as an EMF object with three features: a start
 * item (24), a depth kept in length (26, default 40) and nested sub-activations (25) whose list
 * stays linked to each child's feature 27. The reflective eGet, eSet, eUnset and eIsSet methods
 * send those IDs to the typed accessors and every other ID to the superclass. Wire queries scan
 * in-wires and out-wires for the incoming message, the message targets and the single return
 * arrow. setSize uses that arrow to move it along with a height change.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Activation</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link #getStartItem <em>Start Item</em>}</li>
 * <li>{@link #getDepth <em>Depth</em>}</li>
 * <li>{@link #getNestedActivations <em>Nested Activations</em>}</li>
 * </ul>
 * </p>
 */
public abstract class AbstractActivationImpl extends AbstractGraphicalEditModel implements AbstractActivationEditModel {

    public boolean isVisible() {
		return false;
	}

	/**
	 * Scans in-wires, not out-wires, and returns the first sequence message found, or null.
	 */
	public SequenceMessageEditModel getIncomingMessage() {
		Iterator it = this.getInWires().iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof SequenceMessageEditModel)
				return (SequenceMessageEditModel) next;
		}
		return null;
	}
	/**
	 * The cached value of the '{@link #getStartItem() <em>Start Item</em>}'
	 * reference.
	 * 
	 * @see #getStartItem()
	 */
	public SequenceItemEditModel sequenceItem = null;

	/**
	 * The cached value of the '{@link #getNestedActivations() <em>Nested
	 * Activations</em>}' reference list.
	 * 
	 * @see #getNestedActivations()
	 */
	public EList subActivations = null;

	/**
	 * The default value of the '{@link #getDepth() <em>Depth</em>}' attribute.
	 * 
	 * @see #getDepth()
	 */
	public static final int DEFAULT_LENGTH = 40;

	/**
	 * The cached value of the '{@link #getDepth() <em>Depth</em>}' attribute.
	 * 
	 * @see #getDepth()
	 */
	public int length = DEFAULT_LENGTH;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ABSTRACT_ACTIVATION_EDIT_MODEL;
	}

	public int getDepth() {
		return length;
	}

	/**
	 * Notifies a SET on feature 26 with the old and new depth, even when the two are equal.
	 */
	public void setDepth(int newdDepth) {
		int oldDepth = length;
		length = newdDepth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					26, oldDepth, length));
	}

	/**
	 * Reached when a sub-activation sets its feature 27 to this activation. basicAdd updates the
	 * nested list without calling back to the other end, so the inverse update does not loop.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 25:
				return ((InternalEList) getNestedActivations()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 25:
				return ((InternalEList) getNestedActivations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * With resolve false the start item is returned as stored, possibly as an unresolved proxy.
	 * The depth is boxed into an Integer because the reflective API returns objects.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 24:
				if (resolve)
					return getStartItem();
				return getSequenceItem();
			case 26:
				return new Integer(getDepth());
			case 25:
				return getNestedActivations();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 24:
				setStartItem((SequenceItemEditModel) newValue);
				return;
			case 26:
				setDepth(((Integer) newValue).intValue());
				return;
			// Replacing the nested list clears it first, so each old sub-activation gets an
			// inverse remove before the new collection is added.
			case 25:
				getNestedActivations().clear();
				getNestedActivations().addAll((Collection) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 24:
				setStartItem((SequenceItemEditModel) null);
				return;
			case 26:
				setDepth(DEFAULT_LENGTH);
				return;
			case 25:
				getNestedActivations().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Depth counts as set only when it differs from 40. The nested list counts only when it has
	 * been created and holds an element, so an empty list reads as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 24:
				return sequenceItem != null;
			case 26:
				return length != DEFAULT_LENGTH;
			case 25:
				return subActivations != null && !subActivations.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Resolves a proxy start item in place, overwriting the cached field. It sends a RESOLVE
	 * notification on feature 24 only when resolution yields a different object.
	 */
	public SequenceItemEditModel getStartItem() {
		if(sequenceItem!=null && sequenceItem.eIsProxy()){
			final InternalEObject oldItem = (InternalEObject) sequenceItem;
			sequenceItem = (SequenceItemEditModel) eResolveProxy(oldItem);
			if (sequenceItem != oldItem) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this,
							Notification.RESOLVE, 24,
							oldItem, sequenceItem));
			}
		}
		return sequenceItem;
	}

	public SequenceItemEditModel getSequenceItem() {
		return sequenceItem;
	}

	public void setStartItem(SequenceItemEditModel newStartItem) {
		SequenceItemEditModel oldItem = sequenceItem;
		sequenceItem = newStartItem;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					24, oldItem, sequenceItem));
	}

	/**
	 * Creates the list on first use. 25 is this side's feature and 27 is the feature on each
	 * SubActivationEditModel that the list keeps pointing back here.
	 */
	public EList getNestedActivations() {
		if (subActivations == null) {
			subActivations = new EObjectWithInverseEList(SubActivationEditModel.class, this,
					25, 27);
		}
		return subActivations;
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (length: ");
		result.append(length);
		result.append(')');
		return result.toString();
	}

	/**
	 * True when any out-wire is a sequence message.
	 */
	public boolean isNested() {
		Iterator wires = getOutWires().iterator();
		while(wires.hasNext()){
			if(wires.next() instanceof SequenceMessageEditModel){
				return true;
			}
		}
		return false;
	}

	public boolean isReturn() {
		if (getEndActivation() != null){
			return true;
		}
		return false;
	}

	/**
	 * Nested activations come first, then the targets of outgoing sequence messages, skipping any
	 * already in the list.
	 */
	public List getMessages() {
		List list = new ArrayList();
		list.addAll(getNestedActivations());
		Iterator wires = getOutWires().iterator();
		while(wires.hasNext()){
			Object next = wires.next();
			if(next instanceof SequenceMessageEditModel){
				GraphicalEditModel target = ((SequenceMessageEditModel) next).getTarget();
				// contains uses equals, so a target that is already a nested activation or an
				// earlier message's target is not added again. For nested [A] and out-messages to
				// A and then B, the result is [A, B].
				if (!list.contains(target)) {
					list.add(target);
				}
			}
		}
		return list;
	}


	/**
	 * Width is fixed at 16 and height follows length, so a default activation measures 16 by 40.
	 */
	@Override
	public Dimension getSize() {
		return new Dimension(16, length);
	}


	/**
	 * Counts ReturnArrowEditModel out-wires. It returns null for none and the arrow for one, and
	 * throws IllegalStateException for two or more, which setSize passes on.
	 */
	public ReturnArrowEditModel getReturnArrow(){
		ReturnArrowEditModel ret = null;
		Iterator iter = getOutWires().iterator();
		int count = 0;
		while(iter.hasNext()){
			Object next = iter.next();
			if(next instanceof ReturnArrowEditModel){
				count++;
				ret = (ReturnArrowEditModel)next;
			}
		}
		if (count > 1) {
			throw new IllegalStateException("Cannot have more than one input message.");
		}
		return ret;
	}

	@Override
	public void setSize(Dimension newSize) {
		// The caller's Dimension is changed in place, and any requested width is replaced by 16.
		newSize.width = 16;
		ReturnArrowEditModel ret = getReturnArrow();
		if (ret != null) {
			// dx is the height change, taken before length and super.setSize apply the new height.
			// Going from 40 to 60 gives dx 20, and both ends of the return arrow move 20 down.
			int dx = newSize.height - size.height;
			ret.getSourceEnd().setLocation(
					ret.getSourceEnd().getLocation2().translate(
							0, dx
							));
			ret.getTargetEnd().setLocation(
					ret.getTargetEnd().getLocation2().translate(
							0, dx
							));
		}
		length = newSize.height;
		super.setSize(newSize);
	}

	/**
	 * Follows getEndActivation links from this activation and returns the last one reached. An
	 * activation with no end activation returns itself, and a chain this to B to C, where C has
	 * none, returns C.
	 */
	public AbstractActivationEditModel getParentActivation() {
		AbstractActivationEditModel top = null;
		AbstractActivationEditModel current = this;
		while(current != null){
			top = current;
			current = current.getEndActivation();
		}
		return top;
	}
}
