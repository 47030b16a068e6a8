/*
 * Maps edit models to newly created edit-part objects through three visitor-style factories.
 * primaryFactory handles notes, resource links, labels, robustness diagrams, collaboration actors
 * and ends, use cases and groups, and passes every other model to nodeFactory, which covers the
 * boundary, controller and entity robustness models. secondaryFactory covers indications and
 * use-case associations and gives every other model a new WireConnection. getRegistry exposes
 * secondaryFactory and getConnectionRegistry exposes primaryFactory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;

import org.eclipse.emf.ecore.EObject;

public class ElementFactoryRegistry extends EditPartResolver {

	/**
	 * Public and replaceable; primaryFactory reads this field at each fallback call, so assigning
	 * a new factory here also changes primaryFactory's fallback.
	 */
	public NodeEditPartFactory nodeFactory = new NodeEditPartFactory() {

		@Override
		public Object createEditPart(BoundaryEditModel model) {
			return new BoundaryEditPart();
		}

		@Override
		public Object createEditPart(ControllerEditModel model) {
			return new ControllerEditPart();
		}

		@Override
		public Object createEditPart(EntityEditModel model) {
			return new EntityEditPart();
		}
	};

	/**
	 * Every visit builds a fresh object, so no edit part is shared between two models.
	 */
	public ModelVisitor primaryFactory = new ModelVisitor() {
		@Override
		public Object visit(NotepadEditModel note) {
			return new NotepadEditPart();
		}

		@Override
		public Object visit(ResourceLinkEditModel wire) {
			return new ResourceLinkEditPart();
		}

		@Override
		public Object visit(WireLabelEditModel label) {
			return new RefreshableAction();
		}

		@Override
		public Object visit(LabelEditModel label) {
			return new LabelEditPart2();
		}

		@Override
		public Object visit(LabelObjectEditModel label) {
			return new DirectEditEditPart();
		}

		@Override
		public Object visit(RobustnessDiagramEditModel diagram) {
			return new LayoutEditPart2();
		}

		@Override
		public Object visit(CollaborationActorEditModel activor) {
			return new CollaborationActorEditPart();
		}

		@Override
		public Object visit(CollaborationEndEditModel end) {
			return new AbstractElementPart();
		}

		@Override
		public Object visit(UseCaseEditModel usecase) {
			return new UseCaseEditPart();
		}

		@Override
		public Object visit(GroupEditModel group) {
			return new GroupEditPart();
		}

		@Override
		public Object visitDefault(EObject eobject) {
			// Models without a visit override in this factory are passed to nodeFactory's
			// createEditPart.
			return nodeFactory.createEditPart(eobject);
		}
	};

	public ModelVisitor secondaryFactory = new ModelVisitor() {
		@Override
		public Object visit(IndicationEditModel indication) {
			return new IndicationEditPart4();
		}

		@Override
		public Object visit(UseCaseAssociationEditModel wire) {
			return new PolylineConnectionFactory();
		}

		@Override
		public Object visitDefault(EObject eobject) {
			// Every other model gets a WireConnection.
			return new WireConnection();
		}
	};

	/**
	 * Returns the secondary factory, whose default gives any model not matched above a
	 * WireConnection.
	 */
	@Override
	public ModelVisitor getRegistry() {
		return secondaryFactory;
	}

	@Override
	public ModelVisitor getConnectionRegistry() {
		return primaryFactory;
	}

}
