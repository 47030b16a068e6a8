/*
 * EMF edit model for signal-out elements, whose static class is the signal-out literal of the edit
 * model package.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.emf.ecore.EClass;

public class SignalOutElement
extends EditModelBase
implements SignalOutEditModel {
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.SIGNAL_OUT_EDIT_MODEL;
    }
}
