/*
 * Edit model for object diagrams. It has type code "g" and EMF class OBJECT_DIAGRAM_EDIT_MODEL,
 * and each getDiagramOptions call creates new object-diagram options. Child handling comes from
 * DiagramEditModelBase.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class ObjectDiagramEditModelImpl extends DiagramEditModelBase implements ObjectDiagramEditModel {

    public String getDiagramType() {
        return "g";
    }

    public DiagramOptions getDiagramOptions() {
        return OptionsFactory.eINSTANCE.createObjectDiagramOptions();
    }

    public EClass eStaticClass() {
        return EditmodelPackage.Literals.OBJECT_DIAGRAM_EDIT_MODEL;
    }

}
