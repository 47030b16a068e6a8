/*
 * EMF implementation of EndEditModel; eStaticClass binds instances to the END_EDIT_MODEL metaclass
 * literal.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;

import org.eclipse.emf.ecore.EClass;

public class EndEditModelImpl extends EditModelImpl implements EndEditModel {
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.END_EDIT_MODEL;
    }
}
