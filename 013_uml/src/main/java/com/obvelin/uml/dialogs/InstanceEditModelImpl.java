package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Instance Edit Model</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link #getLabel <em>Label</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class InstanceEditModelImpl extends AbstractSequenceItem implements InstanceEditModel {

    protected ActivationEditModel startActivation = null;

    protected ActivationEditModel finishActivation = null;

    /**
     * The default value of the '{@link #isCreation() <em>Creation</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isCreation()
     * @generated
     * @ordered
     */
    protected static final boolean CREATION_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isCreation() <em>Creation</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isCreation()
     * @generated
     * @ordered
     */
    protected boolean creation = CREATION_EDEFAULT;

    /**
     * The default value of the '{@link #isDestruction() <em>Destruction</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isDestruction()
     * @generated
     * @ordered
     */
    protected static final boolean DESTRUCTION_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isDestruction() <em>Destruction</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isDestruction()
     * @generated
     * @ordered
     */
    protected boolean destruction = DESTRUCTION_EDEFAULT;

    protected InstanceEditModelImpl() {
        super();
    }

    public SequenceMessageEditModel getFirstMessage() {
        Iterator it = getItems().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof SequenceMessageEditModel) {
                return (SequenceMessageEditModel) next;
            }
        }
        return null;
    }

    protected void setDefaultPosition(Point position) {
        if (creation) {
            // Creation: locate the instance 1/2*HEADER_HEIGHT above the source
            // of the first message
            boolean sourceLeft = findFirstMessage().isReversed();
            SequenceMessageEditModel anyMessage = findFirstMessage();
            position.y = anyMessage.getSourceModel().getAbsoluteLocation().y + anyMessage.getSourceEnd().getRelativeLocation().y - SequenceItemSizeHelper.HEADER_HEIGHT / 2 + (sourceLeft ? 0 : 15);
        } else {
            super.setDefaultPosition(position);
        }
    }

    ActivationEditModel getSourceActivation() {
        if (!creation) {
            return null;
        }
        Iterator it = getItems().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof SequenceMessageEditModel) {
                return (ActivationEditModel) ((SequenceMessageEditModel) next).getSourceModel();
            }
        }
        throw new IllegalStateException();
    }

    private SequenceMessageEditModel findFirstMessage() {
        Iterator it = getItems().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof SequenceMessageEditModel) {
                return (SequenceMessageEditModel) next;
            }
        }
        return null;
    }

    public String getLabel() {
        if (delegate == null) {
            return ""; //$NON-NLS-1$
        }
        return ((LabelSource) delegate).getLabel();
    }

    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.INSTANCE_EDIT_MODEL;
    }

    public boolean isCreation() {
        return creation;
    }

    public void setCreation(boolean newCreation) {
        boolean oldCreation = creation;
        creation = newCreation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 34, oldCreation, creation));
    }

    public boolean isDestruction() {
        return destruction;
    }

    public void setDestruction(boolean newDestruction) {
        boolean oldDestruction = destruction;
        destruction = newDestruction;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 35, oldDestruction, destruction));
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 32:
                if (resolve)
                    return getStartActivation();
                return basicGetStartActivation();
            case 33:
                if (resolve)
                    return getFinishActivation();
                return basicGetFinishActivation();
            case 34:
                return isCreation() ? Boolean.TRUE : Boolean.FALSE;
            case 35:
                return isDestruction() ? Boolean.TRUE : Boolean.FALSE;
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 32:
                setStartActivation((ActivationEditModel) newValue);
                return;
            case 33:
                setFinishActivation((ActivationEditModel) newValue);
                return;
            case 34:
                setCreation(((Boolean) newValue).booleanValue());
                return;
            case 35:
                setDestruction(((Boolean) newValue).booleanValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 32:
                setStartActivation((ActivationEditModel) null);
                return;
            case 33:
                setFinishActivation((ActivationEditModel) null);
                return;
            case 34:
                setCreation(CREATION_EDEFAULT);
                return;
            case 35:
                setDestruction(DESTRUCTION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 32:
                return startActivation != null;
            case 33:
                return finishActivation != null;
            case 34:
                return creation != CREATION_EDEFAULT;
            case 35:
                return destruction != DESTRUCTION_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    public ActivationEditModel getStartActivation() {
        if (startActivation != null && startActivation.eIsProxy()) {
            InternalEObject oldStartActivation = (InternalEObject) startActivation;
            startActivation = (ActivationEditModel) eResolveProxy(oldStartActivation);
            if (startActivation != oldStartActivation) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 32, oldStartActivation, startActivation));
            }
        }
        return startActivation;
    }

    public ActivationEditModel basicGetStartActivation() {
        return startActivation;
    }

    public void setStartActivation(ActivationEditModel newStartActivation) {
        ActivationEditModel oldStartActivation = startActivation;
        startActivation = newStartActivation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 32, oldStartActivation, startActivation));
    }

    public ActivationEditModel getFinishActivation() {
        if (finishActivation != null && finishActivation.eIsProxy()) {
            InternalEObject oldFinishActivation = (InternalEObject) finishActivation;
            finishActivation = (ActivationEditModel) eResolveProxy(oldFinishActivation);
            if (finishActivation != oldFinishActivation) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldFinishActivation, finishActivation));
            }
        }
        return finishActivation;
    }

    public ActivationEditModel basicGetFinishActivation() {
        return finishActivation;
    }

    public void setFinishActivation(ActivationEditModel newFinishActivation) {
        ActivationEditModel oldFinishActivation = finishActivation;
        finishActivation = newFinishActivation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 33, oldFinishActivation, finishActivation));
    }

    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (creation: ");
        result.append(creation);
        result.append(", destruction: ");
        result.append(destruction);
        result.append(')');
        return result.toString();
    }

}
