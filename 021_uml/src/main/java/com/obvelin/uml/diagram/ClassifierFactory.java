/*
 * Declares the factory that builds the per-classifier helper objects: most methods take a
 * classifier edit model, createPackageHandler takes a package edit model, and the two wrap methods
 * build a result from a project plus either a JDT type or a UML2 classifier.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

public interface ClassifierFactory {
	MapAnnotatedMember createEditPart(ClassifierEditModel umlClassifier);

	MemberEditModel2 createFigure(ClassifierEditModel umlClassifier);

	EnumerationLiteralElement createLayout(ClassifierEditModel umlClassifier);

	JavaMethodEditModel createEditPolicy(ClassifierEditModel umlClassifier);

	DiagramPreference2 createLabelProvider(ClassifierEditModel umlClassifier);

	/**
	 * Returns the same type as createLabelProvider, but builds it from a JDT type and its project
	 * instead of from an edit model.
	 */
	DiagramPreference2 wrapJavaType(IProject project, IType javaType);

	ClassifierWrapper wrapUmlClassifier(IProject project, Classifier classifier2);

	JavaSourceHolder createHandler(ClassifierEditModel umlClassifier);

	JavaSourceHolder createPackageHandler(PackageEditModel umlClassifier);

}
