/*
 * Wire edit part for an indication edit model, marked with IIndicationEditPart. Its two
 * constructors take either a name or an ENamedElement and pass their arguments straight to
 * WireEditPart.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

public class IndicationEditPart2 extends WireEditPart implements IIndicationEditPart {
    public IndicationEditPart2(IndicationEditModel er, String name, IProject project, EditContext context) {
        super(er, name, project, context);
    }

    public IndicationEditPart2(IndicationEditModel er, ENamedElement dependency, IProject project, EditContext context) {
        super(er, dependency, project, context);
    }
}
