/*
 * Factory for the helper models behind a classifier edit model: its classifier, attribute, method,
 * type and diagram models and its element holder. It also builds a type model from a JDT type in a
 * project, a property editor for a UML classifier, and an element holder for a package edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

public interface ModelValidator {

	ClassifierModel createClassifierModel(ClassifierEditModel contextModel);
	AttributeModel createAttributeModel(ClassifierEditModel contextModel);
	DiagramModel createDiagramModel(ClassifierEditModel contextModel);
	MethodModel createMethodModel(ClassifierEditModel contextModel);
	TypeModel createTypeModel(ClassifierEditModel contextModel);
	TypeModel createTypeModel(IProject project, IType type) ;
	PropertyEditor createPropertyEditor(IProject project, Classifier classifier);
	JavaElementHolder createElementHolder(ClassifierEditModel contextModel);
    JavaElementHolder createElementHolder(PackageEditModel contextModel);

}
