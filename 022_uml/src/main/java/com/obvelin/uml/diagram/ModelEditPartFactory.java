/*
 * Maps diagram edit models to new edit parts through two EditModelDispatcher visitors, one for
 * wire models and one for node models. Each visit method builds a fresh object for the model type
 * it handles, so no part is shared between two models. The model argument is never read; only the
 * visit method that gets called decides the result. The superclass reaches the two visitors
 * through the overridden getters at the end.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.InterfaceConnectionEditPart;
import com.obvelin.uml.dialogs.QualifierAttributeEditPart;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

public class ModelEditPartFactory extends EditPartFactoryBase {
	/**
	 * Visitor for wire models. Generalization, dependency, indication, association and interface
	 * connection wires each get their own part class.
	 */
	public EditModelDispatcher connectionFactories = new EditModelDispatcher() {

		@Override
		public Object visitGeneralization(GeneralizationEditModel model) {
			return new GeneralizationEditPart2();
		}

		@Override
		public Object visitDependency(DependencyEditModel model) {
			return new DependencyEditPart2();
		}

		@Override
		public Object visitIndication(IndicationEditModel model) {
			return new IndicationEditPart();
		}

		@Override
		public Object visitAssociation(AssociationEditModel model) {
			return new AssociationEditPart3();
		}

		// Interface provider wires get a ConnectionFigureFactory and required-interface wires get
		// a DashedConnectionFactory; the visitor's return type is Object, so the result is not
		// typed as an edit part here.
		@Override
		public Object visitInterfaceProvider(InterfaceProviderEditModel model) {
			return new ConnectionFigureFactory();
		}

		@Override
		public Object visitRequiredInterface(RequiredInterfaceEditModel model) {
			return new DashedConnectionFactory();
		}

		@Override
		public Object visitInterfaceConnection(
				InterfaceConnectionEditModel model) {
			return new InterfaceConnectionEditPart();
		}

		// Any EObject wire model that reaches visitEObject gets a plain WireEditPart2.
		@Override
		public Object visitEObject(EObject model) {
			return new WireEditPart2();
		}
	};

	/**
	 * Visitor for node models: classifiers, their attributes, literals, methods and compartments,
	 * plus packages, diagram, notes, resource links, labels and groups.
	 */
	public EditModelDispatcher nodeFactories = new EditModelDispatcher() {

		@Override
		public Object visitClass(ClassEditModel model) {
			return new ClassEditPart4();
		}

		@Override
		public Object visitInterface(InterfaceEditModel model) {
			return new InterfaceEditPart();
		}

		@Override
		public Object visitEnumeration(EnumerationEditModel model) {
			return new EnumerationEditPart4();
		}

		@Override
		public Object visitPrimitiveType(PrimitiveTypeEditModel model) {
			return new PrimitiveTypeEditPart3();
		}

		@Override
		public Object visitAttribute(AttributeEditModel model) {
			return new AttributeEditPart2();
		}

		@Override
		public Object visitQualifierAttribute(QualifierAttributeEditModel model) {
			return new QualifierAttributeEditPart();
		}

		@Override
		public Object visitEnumerationLiteral(EnumerationLiteralEditModel model) {
			return new EnumerationLiteralPart2();
		}

		@Override
		public Object visitCompartment(CompartmentEditModel model) {
			return new CompartmentEditPart();
		}

		@Override
		public Object visitMethod(MethodEditModel model) {
			return new MethodEditPart();
		}

		@Override
		public Object visitPackage(PackageEditModel model) {
			return new PackageEditPart3();
		}

		// The class diagram model itself gets a ClassDiagramLayerAdapter.
		@Override
		public Object visitClassDiagram(ClassDiagramEditModel model) {
			return new ClassDiagramLayerAdapter();
		}

		@Override
		public Object visitNotepad(NotepadEditModel model) {
			return new NotepadEditPart();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel model) {
			return new ResourceLinkEditPart();
		}

		// Wire labels get a RefreshTreeItem, while plain labels and label objects get
		// LabelEditPart and DirectEditEditPart.
		@Override
		public Object visitWireLabel(WireLabelEditModel model) {
			return new RefreshTreeItem();
		}

		@Override
		public Object visitLabel(LabelEditModel model) {
			return new LabelEditPart();
		}

		@Override
		public Object visitLabelObject(LabelObjectEditModel model) {
			return new DirectEditEditPart();
		}

		// Association ends are drawn with a ShapeEditPart.
		@Override
		public Object visitAssociationEnd(AssociationEndEditModel model) {
			return new ShapeEditPart();
		}

		// Tree groups get the same GroupEditPart type as plain groups.
		public Object visitTreeGroup(TreeGroupEditModel model) {
			return new GroupEditPart();
		}

		@Override
		public Object visitGroup(GroupEditModel model) {
			return new GroupEditPart();
		}
	};

	@Override
	public EditModelDispatcher getDiagramEditPartFactory() {
		return connectionFactories;
	}

	@Override
	public EditModelDispatcher getConnectionEditPartFactory() {
		return nodeFactories;
	}
}
