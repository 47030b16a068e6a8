/*
 * Creates the std edition's model objects for the editors from their context. A type context
 * becomes a ClassSpec built from its project and type, a classifier becomes a PropertyDataModel,
 * and classifier and package contexts each get their own element holder. Each call builds a new
 * object and keeps no state between calls.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AttributeModel;
import com.obvelin.uml.diagram.ClassifierModel;
import com.obvelin.uml.diagram.DiagramModel;
import com.obvelin.uml.diagram.JavaElementHolder;
import com.obvelin.uml.diagram.MethodModel;
import com.obvelin.uml.diagram.ModelValidator;
import com.obvelin.uml.diagram.PropertyEditor;
import com.obvelin.uml.diagram.TypeModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

/**
 * The std edition's model helpers. No std model class answers the classifier, attribute, diagram
 * and method helpers, and no built caller asks for them: those give null.
 */
public class ResourceSupportImpl implements ModelValidator {

	public ClassifierModel createClassifierModel(ClassifierEditModel contextModel) {
		return null;
	}

	public AttributeModel createAttributeModel(ClassifierEditModel contextModel) {
		return null;
	}

	public DiagramModel createDiagramModel(ClassifierEditModel contextModel) {
		return null;
	}

	public MethodModel createMethodModel(ClassifierEditModel contextModel) {
		return null;
	}

	public TypeModel createTypeModel(ClassifierEditModel contextModel) {
		// The context's model object must be an IType, or the cast throws ClassCastException.
		// Passing it on to the project-and-type overload means both entry points build the same
		// ClassSpec.
		return createTypeModel(contextModel.getProject(), (IType) contextModel.getModelObject());
	}

	public TypeModel createTypeModel(IProject project, IType type) {
		return new ClassSpec(project, type);
	}

	public PropertyEditor createPropertyEditor(IProject project, Classifier classifier) {
		return new PropertyDataModel(project, classifier);
	}

	public JavaElementHolder createElementHolder(ClassifierEditModel contextModel) {
		return new ClassModel(contextModel);
	}

	public JavaElementHolder createElementHolder(PackageEditModel contextModel) {
		return new PackageModel(contextModel);
	}
}
