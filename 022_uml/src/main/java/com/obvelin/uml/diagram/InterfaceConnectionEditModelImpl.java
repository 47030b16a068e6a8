package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;

import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interface Connection Edit Model</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class InterfaceConnectionEditModelImpl extends AbstractWireEditModel implements InterfaceConnectionEditModel {
    protected InterfaceConnectionEditModelImpl() {
        super();
    }

    public EClass eStaticClass() {
        return EditmodelPackage.Literals.INTERFACE_CONNECTION_EDIT_MODEL;
    }

    /**
     * True if this is the only connection of a provided interface at either end.
     */
    public boolean isConnected2() {
        InterfaceEditModel iSource = (InterfaceEditModel) getSource();
        InterfaceEditModel iTarget = (InterfaceEditModel) getTarget();
        InterfaceEditModel i = null;
        if (iSource.getKind() == InterfaceKind.PROVIDER) {
            i = iSource;
        } else if (iTarget.getKind() == InterfaceKind.PROVIDER) {
            i = iTarget;
        }
        if (i == null) {
            return false;
        }
        Iterator it = Arrays.asList(i.getWires()).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof InterfaceConnectionEditModel && next != this) {
                return false;
            }
        }
        return true;
    }

}
