/*
 * Moves an Ecore classifier or subpackage into another package, starting from diagram edit models.
 * addElementToPackage unwraps the three SchemaEditModel arguments to their model objects and
 * passes them to addToPackage. addToPackage marks both resources as modified and appends the
 * element to the target's classifiers or subpackages. Both of those lists are EMF containment
 * lists, so adding the element also detaches it from its former container.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class AddToPackageCommand extends PrintSettings {

	public void addElementToPackage(GraphicalEditModel newPackageElement, GraphicalEditModel fromPackage, GraphicalEditModel toPackage) {
		// If any argument is not a SchemaEditModel, the call does nothing.
		if (newPackageElement instanceof SchemaEditModel && fromPackage instanceof SchemaEditModel && toPackage instanceof SchemaEditModel) {

			SchemaEditModel newPackageElementSchemaEditModel = (SchemaEditModel)newPackageElement;
			SchemaEditModel toPackageSchemaEditModel = (SchemaEditModel) toPackage;
			SchemaEditModel fromPackageSchemaEditModel = (SchemaEditModel) fromPackage;

			EObject eObject = (EObject)newPackageElementSchemaEditModel.getModelObject();
			Object toPackageObj = toPackageSchemaEditModel.getModelObject();
			EObject fromPackageObj = (EObject)fromPackageSchemaEditModel.getModelObject();

			// If the target's model object is not an EPackage, nothing is added and no resource is
			// marked modified.
			if (toPackageObj instanceof EPackage) {
				addToPackage(eObject, fromPackageObj, (EPackage) toPackageObj);
			}
		}
	}

	public void addToPackage(EObject newPackageElement, EObject fromPackage, EPackage toPackage) {
		fromPackage.eResource().setModified(true);
		toPackage.eResource().setModified(true);

		// An element that is neither a classifier nor a package is not added, but both resources
		// have already been marked modified.
		if(newPackageElement instanceof EClassifier) {
			toPackage.getEClassifiers().add((EClassifier)newPackageElement);
		}
		if(newPackageElement instanceof EPackage) {
			toPackage.getESubpackages().add((EPackage)newPackageElement);
		}
	}
}
