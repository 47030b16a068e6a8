/*
 * Edit model for a message wire in a sequence diagram. It keeps creation, destruction,
 * return-arrow display, atomic-delivery and statement attributes, plus references to a return
 * arrow and a frame, each published through EMF notifications and the reflective feature switches
 * under IDs 45 to 51. initialize creates any missing ends through the diagram's factory. Both
 * connect methods pin each end's anchor to a fixed edge point, which is why setAnchorType is
 * refused. canConnect decides whether a given source and target may be joined, and refreshEnd
 * copies the message's look and label text onto its source end.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.EditModelFactory2;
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
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SequenceMessageImpl extends WireBase implements SequenceMessageEditModel {
	/**
	 * Feature 45; may hold an unresolved proxy until getReturnArrow resolves it.
	 */
	protected ReturnArrowEditModel returnArrow = null;
	/**
	 * Feature 46; resolved lazily by getFrame in the same way.
	 */
	protected FrameCompartmentEditModel frame = null;
	protected static final boolean DEFAULT_CREATION = false;
	protected boolean creation = DEFAULT_CREATION;
	protected static final boolean DEFAULT_DESTRUCTION = false;

	protected boolean destruction = DEFAULT_DESTRUCTION;
	protected static final boolean DEFAULT_SHOW_RETURN_ARROW = false;

	protected boolean showReturnArrow = DEFAULT_SHOW_RETURN_ARROW;
	/**
	 * Atomic delivery is the only attribute that is on by default, so eIsSet reports it as set
	 * when it is false.
	 */
	protected static final boolean DEFAULT_ATOMIC_DELIVERY = true;

	protected boolean atomicDelivery = DEFAULT_ATOMIC_DELIVERY;
	protected static final StatementType DEFAULT_STATEMENT = StatementType.DEFAULT_LITERAL;

	protected StatementType statement = DEFAULT_STATEMENT;

	protected SequenceMessageImpl() {
	}

	@Override
	public void refreshEnd() {
		// Only the source end is refreshed; the cast requires any source end to be a
		// SequenceEndEditModel.
		SequenceEndEditModel tmp = (SequenceEndEditModel) getSourceEnd();
		if (tmp != null) {
			tmp.setAppearance(getAppearance());
			tmp.setDisplayMode(getDisplayMode());
			final MessageLabelEditModel label = tmp.getLabel();
			// Without a label the end's text is set to an empty string, so text from an earlier
			// label does not remain.
			if (label == null) {
				tmp.setLabelText("");
			} else {
				tmp.setLabelText(label.getText());
			}
		}
	}

	/**
	 * Both callbacks are overridden to do nothing, so moving or resizing does not change the
	 * message through them.
	 */
	@Override
	public void onPositionChanged(float dx, float dy) {
	}

	@Override
	public void onSizeChanged(float dx, float dy) {
	}

	public void connectSourceEnd(AssociationEndEditModel source) {
		// The anchor is fixed before the end is attached; a null end skips that step and is passed
		// to the base setter as is.
		if (source != null) {
			source.setAnchor(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
		super.setSourceEnd(source);
	}

	public void connectTargetEnd(AssociationEndEditModel target) {
		if (target != null) {
			target.setAnchor(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
		super.setTargetEnd(target);
	}

	/**
	 * The connect methods always fix anchors at the edge, so changing the anchor type is refused
	 * with UnsupportedOperationException.
	 */
	public void setAnchorType(final AnchorType anchorType) {
		throw new UnsupportedOperationException("Not allowed");
	}

	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		// The base rules run first and can veto everything below.
		if (!super.canConnect(source, target)) {
			return false;
		}
		// A link between two lost/found markers is not allowed
		if (source instanceof LostFoundEditModel && target instanceof LostFoundEditModel) {
			return false;
		}
		// Source and target must differ, unless both are missing
		if (source == target) {
			return source == null;
		}
		// When the wire already has a source or target model, one given end is enough
		WireEditModel wire = this;
		// The role checks below run only while the wire has neither a source model nor a target
		// model.
		if (!(wire.getSourceModel() == null && wire.getTargetModel() == null)) {
			return !(target == null && source == null);
		}

		// The target must be an ActivationEditModel, while the source may be any
		// AbstractActivationEditModel; either end may instead be a SequenceAssistantEditModel. A
		// null end fails its check here, so an unconnected wire needs both ends: a null source
		// with an activation target returns false.
		boolean targetIsActivation = target instanceof ActivationEditModel;
		boolean sourceIsActivation = source instanceof AbstractActivationEditModel;
		boolean sourceAllowed = source instanceof SequenceAssistantEditModel || sourceIsActivation;
		boolean targetAllowed = target instanceof SequenceAssistantEditModel || targetIsActivation;

		// For an activation target, a terminated activation is rejected, an
		// activation-to-activation message cannot end on an actor-owned activation, and the target
		// cannot be the activation that encloses the source.
		if (targetIsActivation) {
			AbstractActivationEditModel activation = (ActivationEditModel) target;
			targetAllowed = targetAllowed && !ActivationHelper.isTerminated(activation);
			if (source instanceof AbstractActivationEditModel) {
				targetAllowed = targetAllowed && !(activation.getOwner() instanceof ActorEditModel);
			}
			if (sourceIsActivation) {
				final AbstractActivationEditModel sourceActivation = (AbstractActivationEditModel) source;
				targetAllowed = targetAllowed && target != ActivationHelper.getEnclosingActivation(sourceActivation);
			}
		}
		// Neither end may be the direct parent of the other.
		if (source != null) {
			targetAllowed = targetAllowed && source.getParent() != target;
		}
		if (target != null) {
			sourceAllowed = sourceAllowed && target.getParent() != source;
		}

		// A lost/found marker can take part only if it has no links yet.
		if (source instanceof LostFoundEditModel) {
			sourceAllowed = sourceAllowed && hasNoLinks((LostFoundEditModel) source);
		}
		if (target instanceof LostFoundEditModel) {
			targetAllowed = targetAllowed && hasNoLinks((LostFoundEditModel) target);
		}
		return sourceAllowed && targetAllowed;
	}

	private boolean hasNoLinks(LostFoundEditModel end) {
		return end.getLinks().isEmpty();
	}

	@Override
	public void initialize() {
		EditModelFactory2 factory = getDiagram().getFactory();
		// Initialize the ends
		if ((SequenceEndEditModel) getSourceEnd() == null) {
			this.connectSourceEnd((SequenceEndEditModel) factory.createEnd(this));
		}
		if ((SequenceEndEditModel) getTargetEnd() == null) {
			this.connectTargetEnd((SequenceEndEditModel) factory.createEnd(this));
		}
		// Both ends are updated only after both exist, and the model is then cleared to null.
		this.updateSourceEnd();
		updateTargetEnd();
		setModel((GraphicalEditModel) null);
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_MESSAGE_EDIT_MODEL;
	}

	/**
	 * Returns the value of the '<em><b>Creation</b></em>' attribute.
	 */
	public boolean isCreation() {
		return creation;
	}

	/**
	 * Sets the value of the '<em>Creation</em>' attribute.
	 */
	public void setCreation(boolean newCreation) {
		boolean oldCreation = creation;
		creation = newCreation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldCreation, creation));
	}

	/**
	 * Returns the value of the '<em><b>Destruction</b></em>' attribute.
	 */
	public boolean isDestruction() {
		return destruction;
	}

	/**
	 * Sets the value of the '<em>Destruction</em>' attribute.
	 */
	public void setDestruction(boolean newDestruction) {
		boolean oldDestruction = destruction;
		destruction = newDestruction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 48, oldDestruction, destruction));
	}

	/**
	 * Returns the value of the '<em><b>Should Show Return Arrow</b></em>'
	 * attribute.
	 */
	public boolean isShowReturnArrow() {
		return showReturnArrow;
	}

	/**
	 * Sets the value of the '<em>Should Show Return Arrow</em>' attribute.
	 */
	public void setShowReturnArrow(boolean newShowReturnArrow) {
		boolean oldShowReturnArrow = showReturnArrow;
		showReturnArrow = newShowReturnArrow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 49, oldShowReturnArrow, showReturnArrow));
	}

	/**
	 * Returns the value of the '<em><b>Atomic Delivery</b></em>' attribute.
	 */
	public boolean isAtomicDelivery() {
		return atomicDelivery;
	}

	/**
	 * Sets the value of the '<em>Atomic Delivery</em>' attribute.
	 */
	public void setAtomicDelivery(boolean newAtomicDelivery) {
		boolean oldAtomicDelivery = atomicDelivery;
		atomicDelivery = newAtomicDelivery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 50, oldAtomicDelivery, atomicDelivery));
	}

	/**
	 * Returns the value of the '<em><b>Statement</b></em>' attribute. The
	 * literals are from the enumeration
	 * {@link com.obvelin.uml.ui.editors.editmodel.StatementType}.
	 */
	public StatementType getStatement() {
		return statement;
	}

	/**
	 * Sets the value of the '<em>Statement</em>' attribute; <code>null</code>
	 * restores the default.
	 */
	public void setStatement(StatementType newStatement) {
		StatementType oldStatement = statement;
		// A null statement is stored as the default literal, so setStatement never stores null.
		statement = newStatement == null ? DEFAULT_STATEMENT : newStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 51, oldStatement, statement));
	}

	/**
	 * Returns the value of the '<em><b>Return Arrow</b></em>' reference,
	 * resolving it if it is a proxy.
	 */
	public ReturnArrowEditModel getReturnArrow() {
		// Resolves a proxy through EcoreUtil with this object as context; when the result is a
		// different object, it replaces the field and a RESOLVE notification is sent.
		if (returnArrow != null && returnArrow.eIsProxy()) {
			ReturnArrowEditModel oldReturnArrow = returnArrow;
			returnArrow = (ReturnArrowEditModel) EcoreUtil.resolve(returnArrow, this);
			if (returnArrow != oldReturnArrow) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 45, oldReturnArrow, returnArrow));
			}
		}
		return returnArrow;
	}

	/**
	 * Returns the field as stored, possibly an unresolved proxy.
	 */
	public ReturnArrowEditModel basicGetReturnArrow() {
		return returnArrow;
	}

	/**
	 * Sets the value of the '<em>Return Arrow</em>' reference.
	 */
	public void setReturnArrow(ReturnArrowEditModel newReturnArrow) {
		ReturnArrowEditModel oldReturnArrow = returnArrow;
		returnArrow = newReturnArrow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldReturnArrow, returnArrow));
	}

	/**
	 * Returns the value of the '<em><b>Frame</b></em>' reference, resolving it
	 * if it is a proxy.
	 */
	public FrameCompartmentEditModel getFrame() {
		// Same lazy resolution as getReturnArrow, but through eResolveProxy.
		if (frame != null && frame.eIsProxy()) {
			InternalEObject oldFrame = (InternalEObject) frame;
			frame = (FrameCompartmentEditModel) eResolveProxy(oldFrame);
			if (frame != oldFrame) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 46, oldFrame, frame));
			}
		}
		return frame;
	}

	public FrameCompartmentEditModel basicGetFrame() {
		return frame;
	}

	/**
	 * Sets the value of the '<em>Frame</em>' reference.
	 */
	public void setFrame(FrameCompartmentEditModel newFrame) {
		FrameCompartmentEditModel oldFrame = frame;
		frame = newFrame;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldFrame, frame));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 47 :
				// Boolean attributes are boxed to the shared Boolean constants.
				return isCreation() ? Boolean.TRUE : Boolean.FALSE;
			case 48 :
				return isDestruction() ? Boolean.TRUE : Boolean.FALSE;
			case 49 :
				return isShowReturnArrow() ? Boolean.TRUE : Boolean.FALSE;
			case 50 :
				return isAtomicDelivery() ? Boolean.TRUE : Boolean.FALSE;
			case 51 :
				return getStatement();
			case 45 :
				// The resolve flag picks between the resolving getter and the raw field.
				if (resolve)
					return getReturnArrow();
				return basicGetReturnArrow();
			case 46 :
				if (resolve)
					return getFrame();
				return basicGetFrame();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 47 :
				// The boolean cases unbox the value, so a null value throws NullPointerException;
				// unknown IDs go to the superclass.
				setCreation(((Boolean) newValue).booleanValue());
				return;
			case 48 :
				setDestruction(((Boolean) newValue).booleanValue());
				return;
			case 49 :
				setShowReturnArrow(((Boolean) newValue).booleanValue());
				return;
			case 50 :
				setAtomicDelivery(((Boolean) newValue).booleanValue());
				return;
			case 51 :
				setStatement((StatementType) newValue);
				return;
			case 45 :
				setReturnArrow((ReturnArrowEditModel) newValue);
				return;
			case 46 :
				setFrame((FrameCompartmentEditModel) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 47 :
				// Unsetting restores each default: false for the flags except atomic delivery,
				// which returns to true, plus the default statement literal and null references.
				setCreation(DEFAULT_CREATION);
				return;
			case 48 :
				setDestruction(DEFAULT_DESTRUCTION);
				return;
			case 49 :
				setShowReturnArrow(DEFAULT_SHOW_RETURN_ARROW);
				return;
			case 50 :
				setAtomicDelivery(DEFAULT_ATOMIC_DELIVERY);
				return;
			case 51 :
				setStatement(DEFAULT_STATEMENT);
				return;
			case 45 :
				setReturnArrow((ReturnArrowEditModel) null);
				return;
			case 46 :
				setFrame((FrameCompartmentEditModel) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 47 :
				// An attribute counts as set when it differs from its default, and a reference
				// counts as set when it is non-null, even while it is still an unresolved proxy.
				return creation != DEFAULT_CREATION;
			case 48 :
				return destruction != DEFAULT_DESTRUCTION;
			case 49 :
				return showReturnArrow != DEFAULT_SHOW_RETURN_ARROW;
			case 50 :
				return atomicDelivery != DEFAULT_ATOMIC_DELIVERY;
			case 51 :
				return statement != DEFAULT_STATEMENT;
			case 45 :
				return returnArrow != null;
			case 46 :
				return frame != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the attributes are printed; the return arrow and frame references are left out.
		result.append(" (creation: ");
		result.append(creation);
		result.append(", destruction: ");
		result.append(destruction);
		result.append(", shouldShowReturnArrow: ");
		result.append(showReturnArrow);
		result.append(", atomicDelivery: ");
		result.append(atomicDelivery);
		result.append(", statement: ");
		result.append(statement);
		result.append(')');
		return result.toString();
	}
}
