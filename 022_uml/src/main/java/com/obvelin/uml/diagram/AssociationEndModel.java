/*
 * Holds the diagram-side state of one association end: an aggregation, two int bounds, a navigable
 * flag, an order index, a multiplicity, flags, and up to three label child models in the
 * multiplicityLabel, nameLabel and orderingLabel fields. Each setter stores its value and sends an
 * EMF SET notification under its feature ID. Most setters then refresh the parent through
 * removeQualifier. The eGet, eSet, eUnset and eIsSet switches map feature IDs 33 to 42 onto these
 * accessors, and the label accessor names cross fields (getMultiplicityLabel returns nameLabel,
 * for instance). Several label changes happen only while the model has an EMF container.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.AggregationType;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jdt.core.Flags;

public class AssociationEndModel extends BaseEditModel implements AssociationEndEditModel {
	/**
	 * Label child read and written by getEndLabel and setEndLabel (feature 33); setRoleName and
	 * setMultiplicity put their text into it.
	 */
	public LabelEditModel multiplicityLabel = null;
	/**
	 * Label child behind getMultiplicityLabel and setMultiplicityLabel (feature 34);
	 * setAssociationName creates, fills or drops it.
	 */
	public LabelEditModel nameLabel = null;
	/**
	 * Label child behind getNameLabel and setNameLabel (feature 35); setLowerBound and
	 * setUpperBound give it the text "{order}" while ordering is non-zero.
	 */
	public LabelEditModel orderingLabel = null;
	public static final AggregationType DEFAULT_AGGREGATION = AggregationType.NONE;
	/**
	 * setAggregation maps a null argument to DEFAULT_AGGREGATION before storing it here.
	 */
	public AggregationType aggregation = DEFAULT_AGGREGATION;
	public static final int DEFAULT_SCOPE = 0;
	/**
	 * Exposed as the lower bound, feature 37.
	 */
	public int scope = DEFAULT_SCOPE;
	public static final boolean DEFAULT_NAVIGABLE = false;
	/**
	 * Exposed through isUnique and setUnique, feature 38; a true value also makes updateNameLabel
	 * write the name label.
	 */
	public boolean navigable = DEFAULT_NAVIGABLE;
	public static final int DEFAULT_ORDERING = 0;
	/**
	 * Exposed as the upper bound, feature 39; setting it to non-zero while contained gives
	 * orderingLabel the text "{order}", and setting it to zero drops that label.
	 */
	public int ordering = DEFAULT_ORDERING;
	public static final int DEFAULT_CHANGEABILITY = 0;
	/**
	 * Exposed as the order index, feature 40.
	 */
	public int changeability = DEFAULT_CHANGEABILITY;
	public static final Multiplicity DEFAULT_MULTIPLICITY = null;
	/**
	 * Null by default, so eIsSet counts any non-null multiplicity as set.
	 */
	public Multiplicity multiplicity = DEFAULT_MULTIPLICITY;
	public static final int DEFAULT_FLAGS = 0;
	/**
	 * Access bits tested with the JDT Flags helpers in getRoleName; exposed through getSize3 and
	 * setSize, feature 42.
	 */
	public int flags = DEFAULT_FLAGS;

	/**
	 * The parent is stored first so that updateLabelAnchor then runs for each of the three label
	 * fields with the new parent in place.
	 */
	@Override
	public void setParent2(GraphicalEditModel newParent) {
		super.setParent2(newParent);
		updateLabelAnchor(multiplicityLabel);
		updateLabelAnchor(nameLabel);
		updateLabelAnchor(orderingLabel);
	}

	/**
	 * Only labels whose auto-size is off are placed along the new route; null and auto-sized
	 * labels are left where they are.
	 */
	@Override
	public void setPoints(PointList points) {
		if (multiplicityLabel != null && !multiplicityLabel.isAutoSize())
				LabelAnchorType.placeLabelAlongPath(multiplicityLabel, points);
		if (nameLabel != null && !nameLabel.isAutoSize())
				LabelAnchorType.placeLabelAlongPath(nameLabel, points);
		if (orderingLabel != null && !orderingLabel.isAutoSize())
				LabelAnchorType.placeLabelAlongPath(orderingLabel, points);
	}

	/**
	 * Clears navigability and detaches all three labels: setMultiplicityLabel(null) clears
	 * nameLabel, setEndLabel(null) clears multiplicityLabel and setNameLabel(null) clears
	 * orderingLabel, and each call also refreshes the parent.
	 */
	public void reverseDirection() {
		setUnique(false);
		setMultiplicityLabel(null);
		setEndLabel(null);
		setNameLabel(null);
	}

	/**
	 * A qualifier child takes over connection placement through a QualifierLocator; without one,
	 * the inherited locator is used.
	 */
	@Override
	public ConnectorLocator getLocator() {
		QualifierAttributeEditModel qualifier = getQualifier();
		if (qualifier != null) { return new QualifierLocator(qualifier); }
		return super.getLocator();
	}

	/**
	 * Returns the first child model that is a qualifier, or null when there is none; any later
	 * qualifiers are ignored.
	 */
	public QualifierAttributeEditModel getQualifier() {
		for (Iterator iter = getChildEditModels().iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof QualifierAttributeEditModel) { return (QualifierAttributeEditModel) element; }
		}
		return null;
	}

	/**
	 * The qualifier is held among the child models, where getQualifier finds it.
	 */
	public void setQualifier(QualifierAttributeEditModel qualifier) {
		// The earlier qualifier is taken out first because getQualifier returns the first match,
		// and the new one is appended at the end of the list.
		QualifierAttributeEditModel old = getQualifier();
		if (old != null) {
			getChildEditModels().remove(old);
		}
		getChildEditModels().add(qualifier);
	}

	/**
	 * Turns auto-size on for each existing label and refreshes only the labels where it was off
	 * before. For example, a nameLabel with autoSize false becomes true and is refreshed once.
	 * After this, setPoints skips these labels.
	 */
	@Override
	public void refreshLocation() {
		if (multiplicityLabel != null) {
			boolean autoSize = multiplicityLabel.isAutoSize();
			multiplicityLabel.setAutoSize(true);
			if (!autoSize) {
				multiplicityLabel.refresh();
			}
		}
		if (nameLabel != null) {
			boolean autoSize = nameLabel.isAutoSize();
			nameLabel.setAutoSize(true);
			if (!autoSize) {
				nameLabel.refresh();
			}
		}
		if (orderingLabel != null) {
			boolean autoSize = orderingLabel.isAutoSize();
			orderingLabel.setAutoSize(true);
			if (!autoSize) {
				orderingLabel.refresh();
			}
		}
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ASSOCIATION_END_EDIT_MODEL;
	}

	public AggregationType getAggregation() {
		return aggregation;
	}

	/**
	 * There is no equality check, so the notification (when required) and the parent refresh
	 * happen even when the value does not change.
	 */
	public void setAggregation(AggregationType newAggregation) {
		AggregationType oldAggregation = aggregation;
		aggregation = newAggregation == null ? DEFAULT_AGGREGATION : newAggregation;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldAggregation, aggregation));
		}
		removeQualifier();
	}

	public int getLowerBound() {
		return scope;
	}

	public void setLowerBound(int newScope) {
		// An unchanged value returns before any label work, notification or parent refresh.
		if (scope == newScope) { return; }
		// Labels change only while the model is contained. A non-zero ordering reuses or creates
		// the "{order}" label and zero removes it. A detached model just stores the value.
		if (eContainer() != null) {
			if (ordering != 0) {
				if (orderingLabel == null) {
					orderingLabel = createLabel();
				}
				orderingLabel.setDisplayName("{order}"); //$NON-NLS-1$
			} else if (orderingLabel != null) {
				moveChildToFront(orderingLabel);
				orderingLabel = null;
			}
		}
		int oldScope = scope;
		scope = newScope;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldScope, scope));
		}
		removeQualifier();
	}

	public boolean isUnique() {
		return navigable;
	}

	/**
	 * There is no equality check, so the notification (when required) and the parent refresh also
	 * happen for an unchanged value.
	 */
	public void setUnique(boolean newNavigable) {
		boolean oldNavigable = navigable;
		navigable = newNavigable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldNavigable, navigable));
		}
		removeQualifier();
	}

	public int getUpperBound() {
		return ordering;
	}

	/**
	 * Does the same label work as setLowerBound, but based on newOrdering. While contained, zero
	 * drops orderingLabel through moveChildToFront, and any other value reuses or creates the
	 * label with "{order}". For example, going from 0 to 1 creates the label, while going from 1
	 * to 2 only rewrites its text.
	 */
	public void setUpperBound(int newOrdering) {
		if (ordering == newOrdering) { return; }
		if (eContainer() != null) {
			if (newOrdering == 0) {
				if (orderingLabel != null) {
					moveChildToFront(orderingLabel);
					orderingLabel = null;
				}
			} else {
				if (orderingLabel == null){
					orderingLabel = createLabel();
				}
				orderingLabel.setDisplayName("{order}"); //$NON-NLS-1$
			}
		}
		int oldOrdering = ordering;
		ordering = newOrdering;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldOrdering, ordering));
		}
		removeQualifier();
	}

	/**
	 * True only when a delegate is attached and, cast to AssociationEndListener, reports a
	 * secondary end; a delegate of another type makes the cast throw ClassCastException.
	 */
	public boolean isQualified() {
		if (delegate != null) { return ((AssociationEndListener) delegate)
				.isSecondaryEnd(); }
		return false;
	}

	public int getOrderIndex() {
		return changeability;
	}

	/**
	 * Unlike most setters here, it does not refresh the parent.
	 */
	public void setOrderIndex(int newChangeability) {
		int oldChangeability = changeability;
		changeability = newChangeability;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldChangeability, changeability));
		}
	}

	public Multiplicity getMultiplicity() {
		return multiplicity;
	}

	/**
	 * A null value drops multiplicityLabel. A non-null value reuses or creates the label, even on
	 * a detached model, and shows multiplicity.getCardinality(). No equality check is made.
	 */
	public void setMultiplicity(Multiplicity newMultiplicity) {
		if (newMultiplicity == null) {
			if (multiplicityLabel != null) {
				moveChildToFront(multiplicityLabel);
				multiplicityLabel = null;
			}
		} else if (multiplicityLabel == null) {
			multiplicityLabel = createLabel();
		}
		Multiplicity oldMultiplicity = multiplicity;
		multiplicity = newMultiplicity;
		// multiplicityLabel can be non-null here only when newMultiplicity is non-null, so
		// getCardinality is never called on null.
		if (multiplicityLabel != null) {
			multiplicityLabel.setDisplayName(multiplicity.getCardinality());
		}
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldMultiplicity, multiplicity));
		}
		removeQualifier();
	}

	public int getSize3() {
		return flags;
	}

	/**
	 * Returns "" without a delegate. Otherwise the JDT Flags tests run in the order protected,
	 * public, private, and the first match picks the provider text. For example, flags 0x0001
	 * (AccPublic) gives getTitle(), and flags with none of these bits give getId().
	 */
	public String getRoleName() {
		if (delegate == null) { return ""; } //$NON-NLS-1$
		ModelImageProvider imageProvider = getController().getIconProvider();
		if (Flags.isProtected(flags)) { return imageProvider.getCategory(); }
		if (Flags.isPublic(flags)) { return imageProvider.getTitle(); }
		if (Flags.isPrivate(flags)) { return imageProvider.getToolTip(); }
		else { return imageProvider.getId(); }
	}

	/**
	 * Stores the flags that getRoleName reads; it neither refreshes the parent nor updates the
	 * name label.
	 */
	public void setSize(int newFlags) {
		int oldFlags = flags;
		flags = newFlags;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldFlags, flags));
		}
	}

	/**
	 * Feature IDs 33 to 42 match the IDs used in the setters' notifications. For the three labels,
	 * resolve chooses the proxy-resolving getter over the basic one: 34 with resolve returns
	 * nameLabel through getMultiplicityLabel, and without resolve through basicGetNameLabel. Int
	 * and boolean features are returned boxed.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 33:
				if (resolve) {
					return getEndLabel();
				}
				return basicGetMultiplicityLabel();
			case 34:
				if (resolve) {
					return getMultiplicityLabel();
				}
				return basicGetNameLabel();
			case 35:
				if (resolve) {
					return getNameLabel();
				}
				return basicGetOrderingLabel();
			case 36:
				return getAggregation();
			case 37:
				return new Integer(getLowerBound());
			case 38:
				return isUnique() ? Boolean.TRUE : Boolean.FALSE;
			case 39:
				return new Integer(getUpperBound());
			case 40:
				return new Integer(getOrderIndex());
			case 41:
				return getMultiplicity();
			case 42:
				return new Integer(getSize3());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Values are cast by feature ID, so a value of the wrong type throws ClassCastException, and a
	 * null Integer or Boolean throws NullPointerException on unboxing. IDs outside 33 to 42 go to
	 * the superclass.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 33:
				setEndLabel((LabelEditModel) newValue);
				return;
			case 34:
				setMultiplicityLabel((LabelEditModel) newValue);
				return;
			case 35:
				setNameLabel((LabelEditModel) newValue);
				return;
			case 36:
				setAggregation((AggregationType) newValue);
				return;
			case 37:
				setLowerBound(((Integer) newValue).intValue());
				return;
			case 38:
				setUnique(((Boolean) newValue).booleanValue());
				return;
			case 39:
				setUpperBound(((Integer) newValue).intValue());
				return;
			case 40:
				setOrderIndex(((Integer) newValue).intValue());
				return;
			case 41:
				setMultiplicity((Multiplicity) newValue);
				return;
			case 42:
				setSize(((Integer) newValue).intValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each feature through its own setter using the DEFAULT_ constants, so the setters'
	 * label work, notifications and parent refresh also happen on unset; for example, 41 drops
	 * multiplicityLabel.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 33:
				setEndLabel((LabelEditModel) null);
				return;
			case 34:
				setMultiplicityLabel((LabelEditModel) null);
				return;
			case 35:
				setNameLabel((LabelEditModel) null);
				return;
			case 36:
				setAggregation(DEFAULT_AGGREGATION);
				return;
			case 37:
				setLowerBound(DEFAULT_SCOPE);
				return;
			case 38:
				setUnique(DEFAULT_NAVIGABLE);
				return;
			case 39:
				setUpperBound(DEFAULT_ORDERING);
				return;
			case 40:
				setOrderIndex(DEFAULT_CHANGEABILITY);
				return;
			case 41:
				setMultiplicity(DEFAULT_MULTIPLICITY);
				return;
			case 42:
				setSize(DEFAULT_FLAGS);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A value feature counts as set when it differs from its default, and a label when its field
	 * is non-null; feature 41 reduces to multiplicity != null because DEFAULT_MULTIPLICITY is
	 * null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 33:
				return multiplicityLabel != null;
			case 34:
				return nameLabel != null;
			case 35:
				return orderingLabel != null;
			case 36:
				return aggregation != DEFAULT_AGGREGATION;
			case 37:
				return scope != DEFAULT_SCOPE;
			case 38:
				return navigable != DEFAULT_NAVIGABLE;
			case 39:
				return ordering != DEFAULT_ORDERING;
			case 40:
				return changeability != DEFAULT_CHANGEABILITY;
			case 41:
				return DEFAULT_MULTIPLICITY == null ? multiplicity != null : !DEFAULT_MULTIPLICITY.equals(multiplicity);
			case 42:
				return flags != DEFAULT_FLAGS;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy in multiplicityLabel is resolved and stored in place, and a RESOLVE notification is
	 * sent only when resolution returns a different object.
	 */
	public LabelEditModel getEndLabel() {
		if (multiplicityLabel != null && multiplicityLabel.eIsProxy()) {
			InternalEObject oldMultiplicityLabel = (InternalEObject) multiplicityLabel;
			multiplicityLabel = (LabelEditModel) eResolveProxy(oldMultiplicityLabel);
			if (multiplicityLabel != oldMultiplicityLabel) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldMultiplicityLabel, multiplicityLabel));
				}
			}
		}
		return multiplicityLabel;
	}

	/**
	 * Returns the field without resolving a proxy.
	 */
	public LabelEditModel basicGetMultiplicityLabel() {
		return multiplicityLabel;
	}

	/**
	 * The same instance returns early. Otherwise the old label goes through moveChildToFront, and
	 * the field is replaced before the new label is passed to addChild. Notification and the
	 * parent refresh come last.
	 */
	public void setEndLabel(LabelEditModel newMultiplicityLabel) {
		if (newMultiplicityLabel == multiplicityLabel) { return; }
		if (multiplicityLabel != null) {
			moveChildToFront(multiplicityLabel);
		}
		LabelEditModel oldMultiplicityLabel = multiplicityLabel;
		multiplicityLabel = newMultiplicityLabel;
		if (multiplicityLabel != null) {
			addChild(multiplicityLabel);
		}
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldMultiplicityLabel, multiplicityLabel));
		}
		removeQualifier();
	}

	/**
	 * Creates multiplicityLabel only while contained; on a detached model without that label, the
	 * name is not kept, though the parent is still refreshed.
	 */
	public void setRoleName(String name) {
		if (eContainer() != null && multiplicityLabel == null) {
			multiplicityLabel = createLabel();
		}
		if (multiplicityLabel != null) {
			multiplicityLabel.setDisplayName(name);
		}
		removeQualifier();
	}

	/**
	 * Refreshes the parent model if there is one; a model without a parent does nothing here.
	 * Setters call it last so that the refresh sees the values they have already stored.
	 */
	public void removeQualifier() {
		GraphicalEditModel qualifier = getParent();
		if (qualifier != null) {
			qualifier.refresh();
		}
	}

	/**
	 * The superclass stores the name first so that updateNameLabel reads the new value.
	 */
	@Override
	public void setDisplayName(String name) {
		super.setDisplayName(name);
		updateNameLabel();
	}

	/**
	 * && binds tighter than ||, so the label is written when the end is navigable or the display
	 * name is non-empty. For example, navigable true with a null display name gives
	 * setAssociationName(getRoleName() + ""), while navigable false with "" does nothing.
	 */
	public void updateNameLabel() {
		if (isUnique() || getDisplayName() != null
				&& !getDisplayName().equals("")) { //$NON-NLS-1$
			setAssociationName(getRoleName() + (getDisplayName() == null ? "" : getDisplayName())); //$NON-NLS-1$
		}
	}

	/**
	 * A detached model returns at once, with no parent refresh. With no nameLabel, a label is
	 * created only if a delegate exists, even for a null name. With an existing label, null drops
	 * it through moveChildToFront and any other text replaces the old text.
	 */
	public void setAssociationName(String name) {
		if (eContainer() == null) { return; }
		if (nameLabel == null) {
			if (delegate == null) { return; }
			nameLabel = createLabel();
			nameLabel.setDisplayName(name);
		} else if (name == null) {
			moveChildToFront(nameLabel);
			nameLabel = null;
		} else {
			nameLabel.setDisplayName(name);
		}
		removeQualifier();
	}

	/**
	 * Resolves and returns nameLabel (feature 34), sending RESOLVE only when the proxy resolves to
	 * a different object.
	 */
	public LabelEditModel getMultiplicityLabel() {
		if (nameLabel != null && nameLabel.eIsProxy()) {
			InternalEObject oldNameLabel = (InternalEObject) nameLabel;
			nameLabel = (LabelEditModel) eResolveProxy(oldNameLabel);
			if (nameLabel != oldNameLabel) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 34, oldNameLabel, nameLabel));
				}
			}
		}
		return nameLabel;
	}

	public LabelEditModel basicGetNameLabel() {
		return nameLabel;
	}

	/**
	 * Sets nameLabel; unlike setEndLabel, it adds the new label as a child before the field
	 * changes.
	 */
	public void setMultiplicityLabel(LabelEditModel newNameLabel) {
		if (newNameLabel == nameLabel) { return; }
		if (nameLabel != null) {
			moveChildToFront(nameLabel);
		}
		if (newNameLabel != null) {
			addChild(newNameLabel);
		}
		LabelEditModel oldNameLabel = nameLabel;
		nameLabel = newNameLabel;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldNameLabel, nameLabel));
		}
		removeQualifier();
	}

	/**
	 * Resolves and returns orderingLabel (feature 35), sending RESOLVE only when the proxy
	 * resolves to a different object.
	 */
	public LabelEditModel getNameLabel() {
		if (orderingLabel != null && orderingLabel.eIsProxy()) {
			InternalEObject oldOrderingLabel = (InternalEObject) orderingLabel;
			orderingLabel = (LabelEditModel) eResolveProxy(oldOrderingLabel);
			if (orderingLabel != oldOrderingLabel) {
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 35, oldOrderingLabel, orderingLabel));
				}
			}
		}
		return orderingLabel;
	}

	public LabelEditModel basicGetOrderingLabel() {
		return orderingLabel;
	}

	/**
	 * Sets orderingLabel, the label that setLowerBound and setUpperBound fill with "{order}".
	 */
	public void setNameLabel(LabelEditModel newOrderingLabel) {
		// Like the other two label setters, the old child is removed and the new one added before
		// the field is replaced and notified.
		if (newOrderingLabel == orderingLabel) { return; }
		if (orderingLabel != null) {
			moveChildToFront(orderingLabel);
		}
		if (newOrderingLabel != null) {
			addChild(newOrderingLabel);
		}
		LabelEditModel oldOrderingLabel = orderingLabel;
		orderingLabel = newOrderingLabel;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldOrderingLabel, orderingLabel));
		}
		removeQualifier();
	}

	/**
	 * A proxy gets only the superclass text; otherwise each attribute field is appended inside
	 * parentheses.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) { return super.toString(); }
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (aggregationKind: "); //$NON-NLS-1$
		result.append(aggregation);
		result.append(", scopeKind: "); //$NON-NLS-1$
		result.append(scope);
		result.append(", navigable: "); //$NON-NLS-1$
		result.append(navigable);
		result.append(", orderingKind: "); //$NON-NLS-1$
		result.append(ordering);
		result.append(", changeability: "); //$NON-NLS-1$
		result.append(changeability);
		result.append(", multiplicity: "); //$NON-NLS-1$
		result.append(multiplicity);
		result.append(", flags: "); //$NON-NLS-1$
		result.append(flags);
		result.append(')');
		return result.toString();
	}
}
