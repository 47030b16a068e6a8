/*
 * Implements the EMF model object for a sequence-diagram message wire. It holds a return-arrow and
 * a frame-compartment reference plus creation, destruction, return-arrow display, atomic-delivery
 * and statement attributes. Each setter sends a SET notification with the same feature id that
 * eGet, eSet, eUnset and eIsSet switch on (45 to 51). Unknown ids go to the superclass. Ends
 * connected to the message are forced to a fixed-at-edge anchor. canConnect decides which source
 * and target pairs are valid, and reset creates and attaches missing ends.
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
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Sequence Message</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link SequenceMessageImpl#getReturnArrow <em>Return Arrow</em>}</li>
 *   <li>{@link SequenceMessageImpl#getFrameCompartment <em>Frame Compartment</em>}</li>
 *   <li>{@link SequenceMessageImpl#isCreation <em>Creation</em>}</li>
 *   <li>{@link SequenceMessageImpl#isDestruction <em>Destruction</em>}</li>
 *   <li>{@link SequenceMessageImpl#isShouldShowReturnArrow <em>Should Show Return Arrow</em>}</li>
 *   <li>{@link SequenceMessageImpl#isAtomicDelivery <em>Atomic Delivery</em>}</li>
 *   <li>{@link SequenceMessageImpl#getStatement <em>Statement</em>}</li>
 * </ul>
 * </p>
 */
public class SequenceMessageImpl extends WireEditModelImpl implements
    SequenceMessageEditModel {
    /**
     * Pushes the message's label and details onto the target end, then sets the end text from the
     * label the end now holds. The text is empty when there is no label; nothing happens without a
     * target end.
     */
    public void refreshEndLabel() {
        SequenceEndEditModel end = (SequenceEndEditModel) getTargetEnd();
        if (end != null) {
            end.setEndLabel(getMessageLabel());
            end.setEndDetails(getMessageDetails());
            MessageLabelEditModel msglabel = end.getEndLabel();
            if (msglabel == null) {
                end.setEndText("");
            } else {
                end.setEndText(msglabel.getText());
            }
        }
    }

    /**
     * Both resize and translate are no-ops here, so resize or move requests leave this object
     * unchanged.
     */
    public void resize(float deltaWidth, float deltaHeight) {
    }

    public void translate(float dx, float dy) {
    }

    /**
     * A non-null end gets the fixed-at-edge anchor before it is linked; a null end goes straight
     * to the superclass.
     */
    public void connectSource(AssociationEndEditModel source) {
        if (source != null)
            source.applyAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        super.connectSource(source);
    }

    public void connectTarget(AssociationEndEditModel target) {
        if (target != null)
            target.applyAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        super.connectTarget(target);
    }

    /**
     * Always throws, so anchor types change only through the ends in connectSource and
     * connectTarget.
     */
    public void setAnchorType(AnchorType anchorType) {
        throw new UnsupportedOperationException("Not allowed");
    }

    /**
     * Checks, in order: the superclass veto, lost/found pairs, identical ends and an already
     * attached message. For a fresh message it then applies per-end type and structure rules.
     */
    public boolean canConnect(GraphicalEditModel source,
        GraphicalEditModel target) {
        if (!super.canConnect(source, target))
            return false;

        // Two lost/found elements can never be joined.
        if (source instanceof LostFoundEditModel
                && target instanceof LostFoundEditModel)
            return false;
        // Identical ends are accepted only when both are null.
        if (source == target) {
            if (source == null)
                return true;
            else
                return false;
        }

        WireEditModel copy = (WireEditModel) this;
        // A message that is already attached at one end accepts any change
        if (copy.getSource() != null || copy.getTarget() != null) {
            // An attached message is refused only when both new ends are null.
            if ((target == null) && (source == null)) {
                return false;
            }
            return true;
        }

        // For a fresh message, the source must be an assistant or any activation, and the target
        // an assistant or an ActivationEditModel.
        boolean s = false, t = false;
        boolean delegateTarget = target instanceof ActivationEditModel;
        boolean delegateSource = source instanceof AbstractActivationEditModel;
        s = (source instanceof SequenceAssistantEditModel) || delegateSource;
        t = (target instanceof SequenceAssistantEditModel) || delegateTarget;
        if (delegateTarget) {
            ActivationEditModel targetAct = (ActivationEditModel) target;
            // The target must not be a main activation.
            t = t && !ActivationHelper.isMainActivation(targetAct);
            // Between activations, the target activation must not belong to an actor.
            if (source instanceof AbstractActivationEditModel) {
                t = t
                    && !(((ActivationEditModel) targetAct).getSequenceItem() instanceof ActorEditModel);
            }
            // The target must not be the source activation's caller. Example: if activation A was
            // called by C, canConnect(A, C) returns false.
            if (delegateSource) {
                AbstractActivationEditModel act = (AbstractActivationEditModel) source;
                t = t && target != ActivationHelper.getCaller(act);
            }
        }
        // Neither end may be the other's parent.
        if (source != null)
            t = t && (source.getParent() != target);
        if (target != null)
            s = s && (target.getParent() != source);
        // A lost/found end is allowed only while it has no outgoing connections.
        if (source instanceof LostFoundEditModel)
            s = s && isUnconnected((LostFoundEditModel) source);
        if (target instanceof LostFoundEditModel)
            t = t && isUnconnected((LostFoundEditModel) target);
        if (s && t)
            return true;
        return false;
    }

    private boolean isUnconnected(LostFoundEditModel lf) {
        return lf.getSourceConnections().isEmpty();
    }

    /**
     * Creates any missing end with the root's end factory, target first, and connects it.
     * Connecting forces the fixed anchor. Both ends are then attached and the linked model is
     * cleared.
     */
    public void reset() {
        EditModelFactory2 strategy = getRoot().getEndFactory();
        SequenceEndEditModel target = (SequenceEndEditModel) getTargetEnd();
        if (target == null) {
            target = (SequenceEndEditModel) strategy.createEnd(this);
            connectTarget(target);
        }
        SequenceEndEditModel source = (SequenceEndEditModel) getSourceEnd();
        if (source == null) {
            source = (SequenceEndEditModel) strategy.createEnd(this);
            connectSource(source);
        }
        attachSource();
        attachTarget();
        // The linked model is cleared only after both ends are attached.
        setLinkedModel((GraphicalEditModel) null);
    }

    /**
     * The default value of the '{@link #isCreation() <em>Creation</em>}' attribute.
     * @see #isCreation()
     */
    public static final boolean CREATION_EDEFAULT = false;

    /**
     * The default value of the '{@link #isDestruction() <em>Destruction</em>}' attribute.
     * @see #isDestruction()
     */
    public static final boolean DESTRUCTION_EDEFAULT = false;

    /**
     * The default value of the '{@link #isShouldShowReturnArrow() <em>Should Show Return Arrow</em>}' attribute.
     * @see #isShouldShowReturnArrow()
     */
    public static final boolean SHOULD_SHOW_RETURN_ARROW_EDEFAULT = false;

    /**
     * The default value of the '{@link #isAtomicDelivery() <em>Atomic Delivery</em>}' attribute.
     * @see #isAtomicDelivery()
     */
    public static final boolean ATOMIC_DELIVERY_EDEFAULT = true;

    /**
     * The default value of the '{@link #getStatement() <em>Statement</em>}' attribute.
     * @see #getStatement()
     */
    public static final StatementType STATEMENT_EDEFAULT = StatementType.NONE_LITERAL;

    /**
     * The cached value of the '{@link #getReturnArrow() <em>Return Arrow</em>}' reference.
     * @see #getReturnArrow()
     */
    public ReturnArrowEditModel returnArrow = null;

    /**
     * The cached value of the '{@link #getFrameCompartment() <em>Frame Compartment</em>}' reference.
     * @see #getFrameCompartment()
     */
    public FrameCompartmentEditModel frameCompartment = null;

    /**
     * The flag representing the value of the '{@link #isCreation() <em>Creation</em>}' attribute.
     * @see #isCreation()
     */
    public boolean creation = CREATION_EDEFAULT;

    /**
     * The flag representing the value of the '{@link #isDestruction() <em>Destruction</em>}' attribute.
     * @see #isDestruction()
     */
    public boolean destruction = DESTRUCTION_EDEFAULT;

    /**
     * The flag representing the value of the '{@link #isShouldShowReturnArrow() <em>Should Show Return Arrow</em>}' attribute.
     * @see #isShouldShowReturnArrow()
     */
    public boolean shouldShowReturnArrow = SHOULD_SHOW_RETURN_ARROW_EDEFAULT;

    /**
     * The flag representing the value of the '{@link #isAtomicDelivery() <em>Atomic Delivery</em>}' attribute.
     * @see #isAtomicDelivery()
     */
    public boolean atomicDelivery = ATOMIC_DELIVERY_EDEFAULT;

    /**
     * The cached value of the '{@link #getStatement() <em>Statement</em>}' attribute.
     * @see #getStatement()
     */
    public StatementType statement = STATEMENT_EDEFAULT;

    public EClass eStaticClass() {
        return EditmodelPackage.Literals.SEQUENCE_MESSAGE_EDIT_MODEL;
    }

    public boolean isCreation() {
        return creation;
    }

    /**
     * Notifies only when eNotificationRequired, and without comparing old and new, so setting an
     * equal value still sends a SET.
     */
    public void setCreation(boolean newCreation) {
        boolean oldCreation = creation;
        creation = newCreation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                47, oldCreation, creation));
    }

    public boolean isDestruction() {
        return destruction;
    }

    public void setDestruction(boolean newDestruction) {
        boolean oldDestruction = destruction;
        destruction = newDestruction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                48, oldDestruction,
                destruction));
    }

    public boolean isShouldShowReturnArrow() {
        return shouldShowReturnArrow;
    }

    public void setShouldShowReturnArrow(boolean newShouldShowReturnArrow) {
        boolean oldShouldShowReturnArrow = shouldShowReturnArrow;
        shouldShowReturnArrow = newShouldShowReturnArrow;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                49,
                oldShouldShowReturnArrow, shouldShowReturnArrow));
    }

    public boolean isAtomicDelivery() {
        return atomicDelivery;
    }

    public void setAtomicDelivery(boolean newAtomicDelivery) {
        boolean oldAtomicDelivery = atomicDelivery;
        atomicDelivery = newAtomicDelivery;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                50, oldAtomicDelivery,
                atomicDelivery));
    }

    public StatementType getStatement() {
        return statement;
    }

    /**
     * A null statement is stored as NONE_LITERAL, so getStatement never returns null.
     */
    public void setStatement(StatementType newStatement) {
        StatementType oldStatement = statement;
        statement = newStatement == null ? STATEMENT_EDEFAULT : newStatement;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                51, oldStatement, statement));
    }

    /**
     * With resolve true, references go through getters that may replace a proxy; otherwise the raw
     * stored value, proxy or not, is returned. Booleans are boxed to Boolean.TRUE or
     * Boolean.FALSE.
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 45:
            if (resolve)
                return getReturnArrow();
            return basicGetReturnArrow();
        case 46:
            if (resolve)
                return getFrameCompartment();
            return basicGetFrameCompartment();
        case 47:
            return isCreation() ? Boolean.TRUE : Boolean.FALSE;
        case 48:
            return isDestruction() ? Boolean.TRUE : Boolean.FALSE;
        case 49:
            return isShouldShowReturnArrow() ? Boolean.TRUE : Boolean.FALSE;
        case 50:
            return isAtomicDelivery() ? Boolean.TRUE : Boolean.FALSE;
        case 51:
            return getStatement();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Boolean features unbox the value, so a null gives NullPointerException and a wrong type
     * gives ClassCastException.
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 45:
            setReturnArrow((ReturnArrowEditModel) newValue);
            return;
        case 46:
            setFrameCompartment((FrameCompartmentEditModel) newValue);
            return;
        case 47:
            setCreation(((Boolean) newValue).booleanValue());
            return;
        case 48:
            setDestruction(((Boolean) newValue).booleanValue());
            return;
        case 49:
            setShouldShowReturnArrow(((Boolean) newValue).booleanValue());
            return;
        case 50:
            setAtomicDelivery(((Boolean) newValue).booleanValue());
            return;
        case 51:
            setStatement((StatementType) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * References are set to null and attributes back to their defaults through the setters, so
     * unsetting also notifies.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
        case 45:
            setReturnArrow((ReturnArrowEditModel) null);
            return;
        case 46:
            setFrameCompartment((FrameCompartmentEditModel) null);
            return;
        case 47:
            setCreation(CREATION_EDEFAULT);
            return;
        case 48:
            setDestruction(DESTRUCTION_EDEFAULT);
            return;
        case 49:
            setShouldShowReturnArrow(SHOULD_SHOW_RETURN_ARROW_EDEFAULT);
            return;
        case 50:
            setAtomicDelivery(ATOMIC_DELIVERY_EDEFAULT);
            return;
        case 51:
            setStatement(STATEMENT_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * A feature counts as set when it differs from its default.
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 45:
            return returnArrow != null;
        case 46:
            return frameCompartment != null;
        case 47:
            return creation != CREATION_EDEFAULT;
        case 48:
            return destruction != DESTRUCTION_EDEFAULT;
        case 49:
            return shouldShowReturnArrow != SHOULD_SHOW_RETURN_ARROW_EDEFAULT;
        // Atomic delivery defaults to true, so this reports set only when it is false.
        case 50:
            return atomicDelivery != ATOMIC_DELIVERY_EDEFAULT;
        case 51:
            return statement != STATEMENT_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * A proxy is resolved against this object and replaces the stored value. A RESOLVE
     * notification goes out only if the object changed.
     */
    public ReturnArrowEditModel getReturnArrow() {
        if (returnArrow != null && returnArrow.eIsProxy()) {
            ReturnArrowEditModel oldReturnArrow = returnArrow;
            returnArrow = (ReturnArrowEditModel) EcoreUtil.resolve(
                returnArrow, this);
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

    /**
     * Works like getReturnArrow but resolves through eResolveProxy.
     */
    public FrameCompartmentEditModel getFrameCompartment() {
        if (frameCompartment != null && frameCompartment.eIsProxy()) {
            InternalEObject oldFrameCompartment = (InternalEObject) frameCompartment;
            frameCompartment = (FrameCompartmentEditModel) eResolveProxy(oldFrameCompartment);
            if (frameCompartment != oldFrameCompartment) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                        46,
                        oldFrameCompartment, frameCompartment));
            }
        }
        return frameCompartment;
    }

    public FrameCompartmentEditModel basicGetFrameCompartment() {
        return frameCompartment;
    }

    public void setFrameCompartment(
        FrameCompartmentEditModel newFrameCompartment) {
        FrameCompartmentEditModel oldFrameCompartment = frameCompartment;
        frameCompartment = newFrameCompartment;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                46,
                oldFrameCompartment, frameCompartment));
    }

    /**
     * A proxy prints only the superclass form. Otherwise the five attributes are appended in
     * parentheses, for example " (creation: false, destruction: false, shouldShowReturnArrow:
     * false, atomicDelivery: true, statement: " then the statement and ")".
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (creation: "); //$NON-NLS-1$
        result.append(creation);
        result.append(", destruction: "); //$NON-NLS-1$
        result.append(destruction);
        result.append(", shouldShowReturnArrow: "); //$NON-NLS-1$
        result.append(shouldShowReturnArrow);
        result.append(", atomicDelivery: "); //$NON-NLS-1$
        result.append(atomicDelivery);
        result.append(", statement: "); //$NON-NLS-1$
        result.append(statement);
        result.append(')');
        return result.toString();
    }

} //SequenceMessageImpl
