package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interface Provider Edit Model</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class InterfaceProviderEditModelImpl extends InterfaceWireEditModelImpl implements InterfaceProviderEditModel {
    protected InterfaceProviderEditModelImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.INTERFACE_PROVIDER_EDIT_MODEL;
    }

}
