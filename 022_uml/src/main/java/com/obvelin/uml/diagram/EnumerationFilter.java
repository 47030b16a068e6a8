/*
 * Creation policy for enumerations. map builds a new enumeration edit model, and isSchemaAllowed
 * decides where one may be placed. Placement first needs the superclass check to pass. Inside a
 * classifier it is then allowed when the Java type is unknown, is an interface, is not nested in
 * another type, or is nested directly in an interface. Outside classifiers, only class diagrams
 * and packages accept it, and a Java model error refuses placement.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class EnumerationFilter extends AbstractCreationPolicy {

    @Override
    public GraphicalEditModel map(GraphicalEditModel template) {
        // The template is not read; each call returns a new enumeration holding exactly one
        // compartment, rendered with EnumerationLiteralComparator.DEFAULT.
        EnumerationEditModel enumeration = EditmodelFactory.defaultFactory.createEnumerationEditModel();
        CompartmentEditModel operationCompartment = EditmodelFactory.defaultFactory.createCompartmentEditModel();
        operationCompartment.setRenderer(EnumerationLiteralComparator.DEFAULT);
        enumeration.addChild(operationCompartment);
        return enumeration;
    }

    @Override
    public boolean isSchemaAllowed(SchemaEditModel schema) {
        boolean allowed = super.isSchemaAllowed(schema);
        if (!allowed)
            return false;
        if (schema instanceof ClassifierEditModel) {
            // The model object must be an IType or the cast throws; a null one means no Java type
            // is attached, and placement is allowed.
            IType classifier = (IType) ((ClassifierEditModel) schema).getModelObject();

            if (classifier != null) {
                try {
                    if (classifier.isInterface()) {
                        return true;
                    }
                    IJavaElement ele = classifier.getParent();
                    // A parent that is not a type, such as the compilation unit of a top-level
                    // class, means the classifier is not nested, so placement is allowed.
                    if (ele.getElementType() != IJavaElement.TYPE) {
                        return true;
                    }
                    return ((IType) ele).isInterface();
                } catch (JavaModelException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }
        return schema instanceof ClassDiagramEditModel || schema instanceof PackageEditModel;
    }
}
