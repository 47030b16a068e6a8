/*
 * Creation policy for enumeration edit models. createEnumerationModel builds an enumeration model
 * with one compartment whose entries are ordered by EnumerationLiteralComparator, whatever parent
 * is passed in. isApplicable decides which parents may hold a new enumeration, on top of the
 * checks inherited from EditModelCreator3.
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

public class EnumerationCreationPolicy extends EditModelCreator3 {

	@Override
	public GraphicalEditModel createEnumerationModel(GraphicalEditModel parent) {
		EnumerationEditModel result = EditmodelFactory.defaultFactory.createEnumerationEditModel();
		CompartmentEditModel literalCompartment = EditmodelFactory.defaultFactory.createCompartmentEditModel();
		literalCompartment.setComparator(EnumerationLiteralComparator.INSTANCE);
		result.addCompartment(literalCompartment);
		return result;
	}

	@Override
	public boolean isApplicable(SchemaEditModel parent) {
		if (!super.isApplicable(parent))
			return false;

		// For a classifier backed by a Java type, creation is allowed for interfaces, top-level
		// types and types nested in an interface; a type nested in a class is refused. A
		// classifier without a Java element is allowed.
		if (parent instanceof ClassifierEditModel) {
			IType element = (IType) ((ClassifierEditModel) parent).getJavaElement();
			if (element != null) {
				try {
					if (element.isInterface())
						return true;

					IJavaElement parentElement = element.getParent();
					if (parentElement.getElementType() != IJavaElement.TYPE)
						return true;

					return ((IType) parentElement).isInterface();
				} catch (JavaModelException e) {
					// On a Java model failure the stack trace is printed and control falls through
					// to return false.
					e.printStackTrace();
				}
			} else
				return true;
		} else if (parent instanceof ClassDiagramEditModel || parent instanceof PackageEditModel) {
			return true;
		}
		return false;
	}
}
