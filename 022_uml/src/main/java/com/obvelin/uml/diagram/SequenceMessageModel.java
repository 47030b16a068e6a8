/*
 * EMF edit model of a sequence diagram message. It keeps a return arrow and frame compartment
 * reference, four boolean flags and a statement type, each reachable through typed accessors and
 * through eGet, eSet, eUnset and eIsSet by feature IDs 45 to 51, with a notification on every set
 * when listeners are present. Wire behavior is narrowed: both ends are anchored at the figure
 * edge, manual move and resize are ignored, and canConnect limits which elements a message may
 * join.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SequenceMessageModel extends AbstractMessageEditModelImpl implements SequenceMessageEditModel {

	/**
	 * Feature 45; may hold an unresolved proxy until getReturnArrow is called.
	 */
	public ReturnArrowEditModel returnArrow = null;

	/**
	 * Feature 46, resolved lazily by getFrame.
	 */
	public FrameCompartmentEditModel frameCompartment = null;

	public static final boolean CREATION_DEFAULT = false;

	/**
	 * Feature 47, read by isAsynchronous and isActivating.
	 */
	public boolean creature = CREATION_DEFAULT;

	public static final boolean DESTRUCTION_DEFAULT = false;

	/**
	 * Feature 48, read by isCreate.
	 */
	public boolean destruction = DESTRUCTION_DEFAULT;

	public static final boolean SHOW_RETURN_ARROW_DEFAULT = false;

	/**
	 * Feature 49, read by isDestroy.
	 */
	public boolean shouldShowReturnArrow = SHOW_RETURN_ARROW_DEFAULT;

	public static final boolean ATOMIC_DELIVERY_DEFAULT = true;

	/**
	 * Feature 50, read by isLost; defaults to true, unlike the other flags.
	 */
	public boolean atomicDelivery = ATOMIC_DELIVERY_DEFAULT;

	public static final StatementType DEFAULT_STATEMENT = StatementType.none;
	/**
	 * Feature 51; never null, since setStatementType maps null to the default.
	 */
	public StatementType statement = DEFAULT_STATEMENT;

	@Override
	public void beforeRefresh() {
		SequenceEndEditModel end = (SequenceEndEditModel) getSourceEnd();
		if (end != null) {
			end.setGuard(getSignature());
			end.setNumber(getArguments());
			final MessageLabelEditModel label = end.getReturnLabel();
			if (label == null) {
				end.setSignature("");
			} else {
				end.setSignature(label.getText4());
			}
		}
	}

	// disable manual resize of wire
	@Override
	public void setRelativeOffset(float dx, float dy) {
	}

	// disable manual move of wire
	@Override
	public void setRelativeLocation(float dx, float dy) {
	}

	/**
	 * Forces a fixed edge anchor on any new end before storing it; null clears the end without
	 * that step.
	 */
	public void setTargetEnd(WireEndEditModel newSource) {
		if (newSource != null) {
			newSource.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
		super.setTargetEnd(newSource);
	}

	/**
	 * Same rule as setTargetEnd, applied to the other end.
	 */
	public void setSourceEnd(WireEndEditModel newTarget) {
		if (newTarget != null) {
			newTarget.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
		super.setSourceEnd(newTarget);
	}

	/**
	 * Throws for every anchor type.
	 */
	public void rejectAnchorType(AnchorType anchorType) {
		throw new UnsupportedOperationException("Not allowed");
	}

	@Override
	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		// Inherited checks run first; any failure there rejects.
		if (!super.canConnect(source, target)) {
			return false;
		}

		//direct wire between lost/found message end
		if (source instanceof LostFoundEditModel
				&& target instanceof LostFoundEditModel) {
			return false;
		}

		// source == target == null; no destination yet
		if (source == target) {
			// Equal arguments are accepted only when both are null, so an element cannot be wired
			// to itself.
			return source == null;
		}
		if (getSource() == null && getTarget() == null) {
			// no action taken to resolve source/target yet
		} else {
			// already connected
			return !(target == null && source == null);
		}
		Object invalid = null;
		boolean targetIsActivation = target instanceof ActivationEditModel;
		boolean sourceIsActivation = source instanceof AbstractActivationEditModel;

		// An unconnected message needs an assistant or an activation at each end; the target must
		// be an ActivationEditModel, while any AbstractActivationEditModel is a valid source.
		boolean validSource = source instanceof SequenceAssistantEditModel
				|| sourceIsActivation;
		boolean validTarget = target instanceof SequenceAssistantEditModel
				|| targetIsActivation;
		// An activation target must not already have a caller, must not start at an actor when the
		// source is an activation, and must not be the root caller of the source activation.
		if (targetIsActivation) {
			AbstractActivationEditModel targetActivaion = (ActivationEditModel) target;
			validTarget = validTarget
					&& !ActivationHelper.hasCaller(targetActivaion);
			if (source instanceof AbstractActivationEditModel) {
				validTarget = validTarget
						&& !(targetActivaion.getStartItem() instanceof ActorEditModel);
			}
			if (sourceIsActivation) {
				AbstractActivationEditModel sourceActivation = (AbstractActivationEditModel) source;
				validTarget = validTarget
						&& target != ActivationHelper
								.getRootCaller(sourceActivation);
			}
		}
		// Neither end may be the parent of the other.
		if (source != null) {
			validTarget = validTarget && source.getParent() != target;
		}
		if (target != null) {
			validSource = validSource && target.getParent() != source;
		}
		// A lost/found end is valid only while it has no wires at all.
		if (source instanceof LostFoundEditModel) {
			LostFoundEditModel lostFound = (LostFoundEditModel) source;
			validSource = validSource && hasNoWires(lostFound);
		}

		if (target instanceof LostFoundEditModel) {
			LostFoundEditModel lostFound = (LostFoundEditModel) target;
			validTarget = validTarget && hasNoWires(lostFound);
		}
		return validSource && validTarget;
	}

	private boolean hasNoWires(LostFoundEditModel lostFound) {
		return lostFound.getAllWires().isEmpty();
	}

	/**
	 * Missing ends are filled with factory-made ends before the wire is attached to its source and target.
	 * The owner is cleared last.
	 */
	@Override
	public void detach() {
		EditModelFactory2 factory = getController().getEditModelFactory();
		SequenceEndEditModel source = (SequenceEndEditModel) getSourceEnd();
		if (source == null) {
			source = (SequenceEndEditModel) factory.createWireEnd(this);
			setSourceEnd(source);
		}
		SequenceEndEditModel target = (SequenceEndEditModel) getTargetEnd();
		if (target == null) {
			target = (SequenceEndEditModel) factory.createWireEnd(this);
			setTargetEnd(target);
		}
		attachSource();
		attachTarget();
		setOwner((GraphicalEditModel) null);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_MESSAGE_EDIT_MODEL;
	}

	public boolean isAsynchronous() {
		return creature;
	}

	/**
	 * Writes the creature field; the notification carries feature 47 with the old and new values.
	 */
	public void setAsynchronous(boolean newCreature) {
		boolean oldCreature = creature;
		creature = newCreature;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					47, oldCreature,
					creature));
	}

	public boolean isCreate() {
		return destruction;
	}

	/**
	 * Backed by the destruction field, feature 48.
	 */
	public void setCreate(boolean newCreate) {
		boolean oldCreate = destruction;
		destruction = newCreate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					48, oldCreate,
					destruction));
	}

	public boolean isDestroy() {
		return shouldShowReturnArrow;
	}

	/**
	 * Backed by shouldShowReturnArrow, feature 49.
	 */
	public void setDestroy(boolean newDestroy) {
		boolean oldDestroy = shouldShowReturnArrow;
		shouldShowReturnArrow = newDestroy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					49, oldDestroy,
					shouldShowReturnArrow));
	}

	public boolean isLost() {
		return atomicDelivery;
	}

	/**
	 * Backed by atomicDelivery, feature 50.
	 */
	public void setLost(boolean newLost) {
		boolean oldLost = atomicDelivery;
		atomicDelivery = newLost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					50, oldLost,
					atomicDelivery));
	}

	/**
	 * Whether the message opens an activation on its target: the asynchronous flag (feature 47),
	 * which ActivationToggleCommand writes for the same purpose.
	 */
	public boolean isActivating() {
		return isAsynchronous();
	}

	public void setActivating(boolean newActivating) {
		// Goes through setAsynchronous, so listeners see a feature 47 notification.
		setAsynchronous(newActivating);
	}

	/**
	 * Attaches the wire to its source, as MoveSequenceMessageCommand does after setSource.
	 */
	public void attach() {
		attachSource();
	}

	public void setActivationVisible(boolean visible) {
		// Same effect as setActivating.
		setActivating(visible);
	}

	public void refreshActivation() {
		refresh();
	}

	public StatementType getStatementType() {
		return statement;
	}

	public void setStatementType(StatementType newStatement) {
		StatementType oldStatement = statement;
		// Null becomes none, so eIsSet(51) is false afterwards.
		statement = newStatement == null ? DEFAULT_STATEMENT : newStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					51, oldStatement,
					statement));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// For references, resolve picks the proxy-resolving getter over the basic one; flags come
		// back boxed; IDs outside 45 to 51 go to the superclass.
		switch (featureID) {
			case 45:
				if (resolve)
					return getReturnArrow();
				return basicGetReturnArrow();
			case 46:
				if (resolve)
					return getFrame();
				return basicGetFrame();
			case 47:
				return isAsynchronous()
						? Boolean.TRUE
						: Boolean.FALSE;
			case 48:
				return isCreate()
						? Boolean.TRUE
						: Boolean.FALSE;
			case 49:
				return isDestroy()
						? Boolean.TRUE
						: Boolean.FALSE;
			case 50:
				return isLost()
						? Boolean.TRUE
						: Boolean.FALSE;
			case 51:
				return getStatementType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 45:
				setReturnArrow((ReturnArrowEditModel) newValue);
				return;
			case 46:
				setFrame((FrameCompartmentEditModel) newValue);
				return;
			// Boolean cases unbox newValue, so a null value throws NullPointerException.
			case 47:
				setAsynchronous(((Boolean) newValue).booleanValue());
				return;
			case 48:
				setCreate(((Boolean) newValue).booleanValue());
				return;
			case 49:
				setDestroy(((Boolean) newValue).booleanValue());
				return;
			case 50:
				setLost(((Boolean) newValue).booleanValue());
				return;
			case 51:
				setStatementType((StatementType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets each feature to its default, after which eIsSet reports false; feature 50 is
		// reset to true, the atomic delivery default.
		switch (featureID) {
			case 45:
				setReturnArrow((ReturnArrowEditModel) null);
				return;
			case 46:
				setFrame((FrameCompartmentEditModel) null);
				return;
			case 47:
				setAsynchronous(CREATION_DEFAULT);
				return;
			case 48:
				setCreate(DESTRUCTION_DEFAULT);
				return;
			case 49:
				setDestroy(SHOW_RETURN_ARROW_DEFAULT);
				return;
			case 50:
				setLost(true);
				return;
			case 51:
				setStatementType(DEFAULT_STATEMENT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set when it differs from its default, e.g. atomicDelivery false
		// makes feature 50 set, while false on the other flags does not.
		switch (featureID) {
			case 45:
				return returnArrow != null;
			case 46:
				return frameCompartment != null;
			case 47:
				return creature != CREATION_DEFAULT;
			case 48:
				return destruction != DESTRUCTION_DEFAULT;
			case 49:
				return shouldShowReturnArrow != SHOW_RETURN_ARROW_DEFAULT;
			case 50:
				return atomicDelivery != ATOMIC_DELIVERY_DEFAULT;
			case 51:
				return statement != DEFAULT_STATEMENT;
		}
		return super.eIsSet(featureID);
	}

	public ReturnArrowEditModel getReturnArrow() {

		// Resolves a proxy with EcoreUtil.resolve in the context of this object, and sends a
		// RESOLVE notification only when resolution gave a different object.
		if (returnArrow != null && returnArrow.eIsProxy()) {
			ReturnArrowEditModel oldReturnArrow = returnArrow;
			returnArrow = (ReturnArrowEditModel) EcoreUtil.resolve(returnArrow, this);
			if (returnArrow != oldReturnArrow) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							45,
							oldReturnArrow, returnArrow));
			}
		}
		return returnArrow;
	}

	/**
	 * Returns the stored reference without resolving a proxy.
	 */
	public ReturnArrowEditModel basicGetReturnArrow() {
		return returnArrow;
	}

	public void setReturnArrow(ReturnArrowEditModel newReturnArrow) {
		ReturnArrowEditModel oldReturnArrow = returnArrow;
		returnArrow = newReturnArrow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					45, oldReturnArrow,
					returnArrow));
	}

	public FrameCompartmentEditModel getFrame() {

		if (frameCompartment != null && frameCompartment.eIsProxy()) {
			InternalEObject oldFrame = (InternalEObject) frameCompartment;
			// Same lazy resolution as getReturnArrow, through eResolveProxy.
			frameCompartment = (FrameCompartmentEditModel) eResolveProxy(oldFrame);
			if (frameCompartment != oldFrame) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							46, oldFrame,
							frameCompartment));
			}
		}
		return frameCompartment;
	}

	public FrameCompartmentEditModel basicGetFrame() {
		return frameCompartment;
	}

	public void setFrame(FrameCompartmentEditModel newFrame) {
		FrameCompartmentEditModel oldFrame = frameCompartment;
		frameCompartment = newFrame;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					46, oldFrame, frameCompartment));
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text; otherwise field values are appended under their
		// field names, so creation shows the value behind isAsynchronous.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (creation: ");
		result.append(creature);
		result.append(", destruction: ");
		result.append(destruction);
		result.append(", shouldShowReturnArrow: ");
		result.append(shouldShowReturnArrow);
		result.append(", atomicDelivery: ");
		result.append(atomicDelivery);
		result.append(", statement: ");
		result.append(statement);
		result.append(')');
		return result.toString();
	}

}
