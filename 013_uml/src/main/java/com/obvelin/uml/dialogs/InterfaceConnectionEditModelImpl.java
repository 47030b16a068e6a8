package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interface Connection Edit Model</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class InterfaceConnectionEditModelImpl extends InterfaceWireEditModelImpl implements InterfaceConnectionEditModel {
    protected InterfaceConnectionEditModelImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.INTERFACE_CONNECTION_EDIT_MODEL;
    }

    /**
     * True if this is the only connection of a provided interface at either end.
     */
    public boolean isExclusiveConnection() {
        InterfaceEditModel iSource = (InterfaceEditModel) getSourceModel();
        InterfaceEditModel iTarget = (InterfaceEditModel) getTargetModel();
        InterfaceEditModel i = null;
        if (iSource.getKind() == InterfaceKind.PROVIDED) {
            i = iSource;
        } else if (iTarget.getKind() == InterfaceKind.PROVIDED) {
            i = iTarget;
        }
        if (i == null) {
            return false;
        }
        Iterator it = i.getWires().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof InterfaceConnectionEditModel && next != this) {
                return false;
            }
        }
        return true;
    }

}
