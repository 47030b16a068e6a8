/*
 * Adds to EditModelBase4 only an eStaticClass override that returns the END_EDIT_MODEL literal,
 * which is the EClass EMF reflection reports for instances.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;

import org.eclipse.emf.ecore.EClass;

public class EndEditModelImpl extends EditModelBase4 implements EndEditModel {

    public EClass eStaticClass() {
        return EditmodelPackage.Literals.END_EDIT_MODEL;
    }

}
