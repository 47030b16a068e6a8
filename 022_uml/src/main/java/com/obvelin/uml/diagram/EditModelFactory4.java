/*
 * Turns UML2 model elements into diagram edit models. createEditModel tests the element against
 * one UML type after another. On the first match it asks the EditModelFactory2 from the shared
 * EditContext for a fresh edit model, builds a companion object from the edit model, the element,
 * the project and the context, and attaches that object to the parent through addElementTo. Input
 * that is not a UML Element is rejected with an exception, while Elements that match no branch
 * give null. createLink and prepareDiagram handle linking and post-build bookkeeping.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public class EditModelFactory4 implements EditModelFactory {
	/**
	 * Context shared with every companion object built here, and the source of the edit model
	 * factory.
	 */
	private EditContext factory;

	public EditModelFactory4(EditContext factory) {
		this.factory = factory;
	}

	public SchemaEditModel createEditModel(IProject project, Object model, GraphicalEditModel parent) {
		// Non-UML input is a programming error and throws, unlike an unmatched UML element, which
		// returns null.
		if (!(model instanceof Element)) {
			throw new IllegalArgumentException("model not Element type");
		}

		EditModelFactory2 editModelFactory = factory.getEditModelFactory();

		// Branch order decides the result for elements that belong to more than one tested type;
		// for example, an element that is both a Class and an Association reaches the Class branch
		// and never the Association branch.
		if (model instanceof Enumeration) {
			EnumerationEditModel editModel = editModelFactory.createEnumeration();

			EnumerationEditPart5 policy = new EnumerationEditPart5(editModel, (Enumeration) model, project, factory);
			// Every branch ends the same way: the companion object and the parent go to
			// addElementTo on the new model before it is returned.
			editModel.addElementTo(policy, parent);

			return editModel;
		}

		if (model instanceof EnumerationLiteral) {
			EnumerationLiteralEditModel editModel = editModelFactory.createEnumerationLiteral();

			FieldEditCommand policy = new FieldEditCommand(editModel, (EnumerationLiteral) model, project, factory);
			editModel.addElementTo(policy, parent);

			return editModel;
		}

		if (model instanceof org.eclipse.uml2.uml.Class) {
			ClassEditModel editModel = editModelFactory.createClass();
			ClassifierCreateCommand editPart = new ClassifierCreateCommand(editModel, (org.eclipse.uml2.uml.Class) model, project, factory);

			editModel.addElementTo(editPart, parent);

			return editModel;
		}

		if (model instanceof Interface) {
			// Interfaces are always created with InterfaceKind.CLASSIFIER here.
			InterfaceEditModel editModel = editModelFactory.createInterface(InterfaceKind.CLASSIFIER);

			NewInterfaceAction editPart = new NewInterfaceAction(editModel, (Interface) model, project, factory);
			editModel.addElementTo(editPart, parent);

			return editModel;
		}

		if (model instanceof Property) {
			Property property = (Property) model;

			// The three property checks run in order, so a property counted as an attribute is
			// never treated as an association end or qualifier; a property passing none of them
			// returns null.
			if (HelperFactory.property.isAttribute(property)) {
				AttributeEditModel editModel = editModelFactory.createAttribute();

				AttributeModelElement policy = new AttributeModelElement(editModel, (Property) model, project, factory);
				editModel.addElementTo(policy, parent);

				return editModel;
			}

			if (HelperFactory.property.isAssociationEnd(property)) {
				AssociationEndEditModel editModel = editModelFactory.createAssociationEnd();
				AssociationEndController policy = new AssociationEndController(editModel, (Property) model, project, factory);
				editModel.addElementTo(policy, parent);

				return editModel;
			}

			if (HelperFactory.property.isQualifier(property)) {
				QualifierAttributeEditModel editModel = editModelFactory.createQualifierAttribute();
				QualifierTypeEditModel policy = new QualifierTypeEditModel(editModel, (Property) model, project, factory);
				editModel.addElementTo(policy, parent);

				return editModel;
			}
		}

		if (model instanceof Operation) {
			MethodEditModel editModel = editModelFactory.createMethod();
			MethodSignatureEditPolicy policy = new MethodSignatureEditPolicy(editModel, (Operation) model, project, factory);
			editModel.addElementTo(policy, parent);

			return editModel;
		}

		if (model instanceof org.eclipse.uml2.uml.Package) {
			PackageEditModel editModel = editModelFactory.createPackage();
			PackageSyncCommand policy = new PackageSyncCommand(editModel, (org.eclipse.uml2.uml.Package) model, project, factory);
			editModel.addElementTo(policy, parent);

			return editModel;
		}

		if (model instanceof Association) {
			AssociationEditModel editModel = editModelFactory.createAssociation();
			AssociationEditPart policy = new AssociationEditPart(editModel, (Association) model, project, factory);
			editModel.addElementTo(policy, parent);

			return editModel;
		}

		if (model instanceof Generalization) {
			GeneralizationEditModel editModel = editModelFactory.createGeneralization();
			GeneralizationConnectionTool policy = new GeneralizationConnectionTool(editModel, (Generalization) model, project,
					factory);
			editModel.addElementTo(policy, parent);

			return editModel;
		}

		return null;
	}

	public void prepareDiagram(IProject project, DiagramEditModel diagram) {
		// Only marks the diagram clean; nothing else is prepared.
		diagram.markClean();
	}

	public DefaultElementHolder createLink(IProject project, GraphicalEditModel source, GraphicalEditModel target, String name,
			Point pLocation, Dimension pSize, GraphicalEditModel parent) {
		// Only attribute targets produce a link, built by ProjectModelFacade with the numeric kind
		// passed through unchanged; every other target, classifiers included, yields null.
		if (target instanceof AttributeEditModel) {
			return ProjectModelFacade.createDiagramElement(project, 97, source, target, name, pLocation, pSize, parent);
		}

		if (target instanceof ClassifierEditModel) {
		}

		return null;
	}

}
