/*
 * Holds two ModelVisitor instances that turn edit-model objects into new diagram objects through
 * overload dispatch on the model type. One visitor covers connection models and falls back to a
 * plain WireConnection for any other EObject. The other covers node, compartment, member and label
 * models. Every visit creates a new object on each call and ignores its argument, so the caller
 * owns the result and nothing is cached or shared. Callers get a visitor through the two getters.
 */
package com.obvelin.uml.diagram;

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

public class EditPartFactories extends EditPartResolver {

	/**
	 * Each overload here handles one kind of connection model, and visitDefault catches every
	 * connection model that has no overload of its own.
	 */
	public ModelVisitor connectionPartFactory = new ModelVisitor() {

		public Object visit(GeneralizationEditModel m) {
			return new GeneralizationEditPart2();
		}

		public Object visit(DependencyEditModel m) {
			return new DependencyCreateConnectionPolicy();
		}

		public Object visit(IndicationEditModel m) {
			return new IndicationEditPart3();
		}

		public Object visit(AssociationEditModel m) {
			return new AssociationConnectionFactory();
		}

		public Object visit(InterfaceProviderEditModel m) {
			return new PolylineConnectionEditPart();
		}

		public Object visit(RequiredInterfaceEditModel m) {
			return new DashedConnectionFactory();
		}

		public Object visit(InterfaceConnectionEditModel m) {
			return new InterfaceConnectionEditPart();
		}

		// Any connection model without its own overload above gets a plain WireConnection.
		public Object visitDefault(EObject object) {
			return new WireConnection();
		}
	};

	/**
	 * Covers classifiers, their compartments and members, packages, the class diagram itself,
	 * notes, resource links, labels, association ends and groups. No visitDefault is defined in
	 * this visitor.
	 */
	public ModelVisitor nodePartFactory = new ModelVisitor() {

		public Object visit(ClassEditModel m) {
			return new ClassEditPart();
		}

		public Object visit(InterfaceEditModel m) {
			return new InterfaceEditPart2();
		}

		public Object visit(EnumerationEditModel m) {
			return new EnumerationEditPart3();
		}

		public Object visit(PrimitiveTypeEditModel o) {
			return new PrimitiveTypeEditPart2();
		}

		public Object visit(AttributeEditModel o) {
			return new AttributeEditPart2();
		}

		public Object visit(QualifierAttributeEditModel o) {
			return new QualifierAttributeEditPart();
		}

		public Object visit(EnumerationLiteralEditModel o) {
			return new EnumerationLiteralPart();
		}

		public Object visit(CompartmentEditModel o) {
			return new CompartmentEditPart2();
		}

		public Object visit(MethodEditModel o) {
			return new MethodEditPart();
		}

		public Object visit(PackageEditModel o) {
			return new PackageEditPart2();
		}

		public Object visit(ClassDiagramEditModel o) {
			return new ClassDiagramEditPart();
		}

		public Object visit(NotepadEditModel o) {
			return new NotepadPart2();
		}

		public Object visit(ResourceLinkEditModel o) {
			return new ResourceLinkEditPart();
		}

		public Object visit(WireLabelEditModel o) {
			return new RefreshableAction();
		}

		public Object visit(LabelEditModel label) {
			return new LabelEditPart2();
		}

		public Object visit(LabelObjectEditModel label) {
			return new DirectEditEditPart();
		}

		public Object visit(AssociationEndEditModel model) {
			return new ElementEditPart2();
		}

		public Object visit(TreeGroupEditModel model) {
			return new TreeGroupEditPart();
		}

		public Object visit(GroupEditModel g) {
			return new GroupEditPart();
		}

	};

	/**
	 * Returns the connectionPartFactory field.
	 */
	public ModelVisitor getRegistry() {
		return connectionPartFactory;
	}

	/**
	 * Returns the nodePartFactory field.
	 */
	public ModelVisitor getConnectionRegistry() {
		return nodePartFactory;
	}
}
