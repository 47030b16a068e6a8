package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interface Edit Model</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link #getKind <em>Kind</em>}</li>
 *   <li>{@link #getIconOrientation <em>Icon Orientation</em>}</li>
 *   <li>{@link #getIconLabelLocation <em>Icon Label Location</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class InterfaceEditModelImpl extends ConnectableNodeBase implements InterfaceEditModel {
    /**
     * The default value of the '{@link #getKind() <em>Kind</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getKind()
     * @generated
     * @ordered
     */
    protected static final InterfaceKind KIND_EDEFAULT = InterfaceKind.STANDARD;

    /**
     * The cached value of the '{@link #getKind() <em>Kind</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getKind()
     * @generated
     * @ordered
     */
    protected InterfaceKind kind = KIND_EDEFAULT;

    /**
     * The default value of the '{@link #getIconOrientation() <em>Icon Orientation</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIconOrientation()
     * @generated
     * @ordered
     */
    protected static final int ICON_ORIENTATION_EDEFAULT = 8;

    /**
     * The cached value of the '{@link #getIconOrientation() <em>Icon Orientation</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIconOrientation()
     * @generated
     * @ordered
     */
    protected int iconOrientation = ICON_ORIENTATION_EDEFAULT;

    /**
     * The default value of the '{@link #getIconLabelLocation() <em>Icon Label Location</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIconLabelLocation()
     * @generated
     * @ordered
     */
    protected static final int ICON_LABEL_LOCATION_EDEFAULT = 4;

    /**
     * The cached value of the '{@link #getIconLabelLocation() <em>Icon Label Location</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getIconLabelLocation()
     * @generated
     * @ordered
     */
    protected int iconLabelLocation = ICON_LABEL_LOCATION_EDEFAULT;

    protected InterfaceEditModelImpl() {
        super();
    }

    public boolean hasNonDefaultKind() {
        if (this.kind != InterfaceKind.STANDARD) {
            return true;
        }
        return false;
    }

    public void wireSet(WireEditModel wire) {
        super.wireSet(wire);
        updateKind();
    }

    protected PropertyChangeListener createListener() {
        if (this.hasNonDefaultKind()) {
            return new InterfaceIconListener(this);
        }
        return super.createListener();
    }

    public boolean isBoundToSameClassifier() {
        if (getKind() != InterfaceKind.PROVIDED_AND_REQUIRED) {
            return false;
        }
        ClassifierEditModel iClassifier = null;
        ClassifierEditModel cClassifier = null;
        Iterator it = getWires().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof InterfaceProviderEditModel) {
                iClassifier = ((InterfaceProviderEditModel) next).getClassOrEnumeration();
            } else if (next instanceof RequiredInterfaceEditModel) {
                cClassifier = ((RequiredInterfaceEditModel) next).getClassOrEnumeration();
            }
        }
        if (iClassifier != null && cClassifier != null && iClassifier == cClassifier) {
            return true;
        }
        return false;
    }

    public void wireAdded(WireEditModel wire) {
        super.wireAdded(wire);
        updateKind();
    }

    public void wireRemoved(WireEditModel wire) {
        super.wireRemoved(wire);
        updateKind();
    }

    public void wireChanged(WireEditModel wire) {
        super.wireChanged(wire);
        updateKind();
    }

    /**
     * Derives the kind from the provider and required wires attached to this interface.
     */
    public void updateKind() {
        if (!hasNonDefaultKind()) {
            return;
        }
        InterfaceProviderEditModel ip = null;
        RequiredInterfaceEditModel cp = null;
        List list = getWires();
        for (Object o : list) {
            if (o instanceof InterfaceProviderEditModel) {
                ip = (InterfaceProviderEditModel) o;
            } else if (o instanceof RequiredInterfaceEditModel) {
                cp = (RequiredInterfaceEditModel) o;
            }
        }
        if (ip != null && cp != null) {
            setKind(InterfaceKind.PROVIDED_AND_REQUIRED);
            ClassifierEditModel classifier = ip.getClassOrEnumeration();
            if (classifier != null && classifier.equals(cp.getClassOrEnumeration())) {
                setClassifier(classifier);
            } else {
                setClassifier(null);
            }
        } else if (ip != null) {
            setKind(InterfaceKind.PROVIDED);
            updateClassifierFromWire(ip);
        } else if (cp != null) {
            setKind(InterfaceKind.REQUIRED);
            updateClassifierFromWire(cp);
        } else {
            setKind(InterfaceKind.UNCONNECTED);
            updateClassifierFromWire((WireEditModel) null);
        }
    }

    protected void updateClassifierFromWire(WireEditModel wire) {
        if (!isAttached()) {
            return;
        }
        if (wire == null) {
            setClassifier(null);
            return;
        }
        GraphicalEditModel source = wire.getSourceModel();
        GraphicalEditModel target = wire.getTargetModel();
        if (source == this) {
            setClassifier(target);
        } else {
            setClassifier(source);
        }
    }

    public boolean accepts(Object part) {
        if (getKind() != InterfaceKind.STANDARD) {
            return false;
        }
        return super.accepts(part);
    }

    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.INTERFACE_EDIT_MODEL;
    }

    public InterfaceKind getKind() {
        return kind;
    }

    public void setKind(InterfaceKind newKind) {
        InterfaceKind oldKind = kind;
        kind = newKind == null ? KIND_EDEFAULT : newKind;
        if (oldKind != kind && listener != null) {
            replaceListener(createListener());
        }
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 38, oldKind, kind));
        refresh();
    }

    public int getIconOrientation() {
        return iconOrientation;
    }

    public void setIconOrientation(int newIconOrientation) {
        int oldIconOrientation = iconOrientation;
        iconOrientation = newIconOrientation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 39, oldIconOrientation, iconOrientation));
    }

    public int getIconLabelLocation() {
        return iconLabelLocation;
    }

    public void setIconLabelLocation(int newIconLabelLocation) {
        int oldIconLabelLocation = iconLabelLocation;
        iconLabelLocation = newIconLabelLocation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 40, oldIconLabelLocation, iconLabelLocation));
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 38:
                return getKind();
            case 39:
                return new Integer(getIconOrientation());
            case 40:
                return new Integer(getIconLabelLocation());
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 38:
                setKind((InterfaceKind) newValue);
                return;
            case 39:
                setIconOrientation(((Integer) newValue).intValue());
                return;
            case 40:
                setIconLabelLocation(((Integer) newValue).intValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 38:
                setKind(KIND_EDEFAULT);
                return;
            case 39:
                setIconOrientation(ICON_ORIENTATION_EDEFAULT);
                return;
            case 40:
                setIconLabelLocation(ICON_LABEL_LOCATION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 38:
                return kind != KIND_EDEFAULT;
            case 39:
                return iconOrientation != ICON_ORIENTATION_EDEFAULT;
            case 40:
                return iconLabelLocation != ICON_LABEL_LOCATION_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (kind: ");
        result.append(kind);
        result.append(", iconOrientation: ");
        result.append(iconOrientation);
        result.append(", iconLabelLocation: ");
        result.append(iconLabelLocation);
        result.append(')');
        return result.toString();
    }

}
