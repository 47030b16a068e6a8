package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interface Wire Edit Model</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public abstract class InterfaceWireEditModelImpl extends WireConnectionRouter implements InterfaceWireEditModel {
    protected InterfaceWireEditModelImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.INTERFACE_WIRE_EDIT_MODEL;
    }

    /**
     * Lets the interfaces at the former ends recompute their kind.
     */
    public void reconnect() {
        GraphicalEditModel oldSource = getSourceModel();
        GraphicalEditModel oldTarget = getTargetModel();
        super.reconnect();
        if (oldSource instanceof InterfaceEditModel) {
            InterfaceEditModel iface = (InterfaceEditModel) oldSource;
            iface.updateKind();
        }
        if (oldTarget instanceof InterfaceEditModel) {
            InterfaceEditModel iface = (InterfaceEditModel) oldTarget;
            iface.updateKind();
        }
    }

    public ClassifierEditModel getClassOrEnumeration() {
        GraphicalEditModel source = getSourceModel();
        GraphicalEditModel target = getTargetModel();
        if (source instanceof ClassEditModel || source instanceof EnumerationEditModel) {
            return (ClassifierEditModel) source;
        }

        if (target instanceof ClassEditModel || target instanceof EnumerationEditModel) {
            return (ClassifierEditModel) target;
        }
        return null;
    }

    public ClassifierEditModel getClassifier() {

        GraphicalEditModel source = getSourceModel();
        GraphicalEditModel target = getTargetModel();
        if (source instanceof ClassifierEditModel) {
            return (ClassifierEditModel) source;
        }

        if (target instanceof ClassifierEditModel) {
            return (ClassifierEditModel) target;
        }
        return null;
    }

    public InterfaceEditModel getInterface() {
        GraphicalEditModel source = getSourceModel();
        GraphicalEditModel target = getTargetModel();
        if (source instanceof InterfaceEditModel) {
            return (InterfaceEditModel) source;
        }

        if (target instanceof InterfaceEditModel) {
            return (InterfaceEditModel) target;
        }
        return null;
    }

}
