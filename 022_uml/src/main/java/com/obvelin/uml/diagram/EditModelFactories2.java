/*
 * Maps edit model objects to the objects that present them, through three visitors.
 * robustnessFactory handles boundary, controller and entity models. diagramFactory handles notes,
 * resource links, labels, use cases, groups, collaboration parts and robustness diagrams, and
 * passes any EObject that reaches its visitEObject to robustnessFactory. associationFactory
 * handles indications and use-case associations and returns a WireConnection for anything else.
 * getDiagramEditPartFactory returns associationFactory, and getConnectionEditPartFactory returns
 * diagramFactory.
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

public class EditModelFactories2 extends EditPartFactoryBase {
	/**
	 * Each visit method creates a new edit part for one robustness model kind; diagramFactory
	 * reaches this switch through its visitEObject.
	 */
	public AdapterSwitch robustnessFactory = new AdapterSwitch() {

		@Override
		public Object visitBoundary(BoundaryEditModel boundary) {

			return new BoundaryEditPart();
		}

		@Override
		public Object visitController(ControllerEditModel controller) {
			return new ControllerEditPart();
		}

		@Override
		public Object visitEntity(EntityEditModel entity) {
			return new EntityEditPart();
		}

	};
	/**
	 * Every visit creates a fresh instance, so no result object is shared between two models.
	 */
	public ModelVisitor diagramFactory = new ModelVisitor() {

		@Override
		public Object visitNotepad(NotepadEditModel model) {
			return new NotepadEditPart2();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel link) {
			return new ResourceLinkEditPart();
		}

		@Override
		public Object visitWireLabel(WireLabelEditModel label) {
			return new RefreshTreeItem();
		}

		@Override
		public Object visitLabel(LabelEditModel label) {
			return new LabelEditPart();
		}

		@Override
		public Object visitLabelObject(LabelObjectEditModel labelObject) {
			return new DirectEditEditPart();
		}

		@Override
		public Object visitRobustnessDiagram(RobustnessDiagramEditModel model) {
			return new LayoutEditPart();
		}

		@Override
		public Object visitCollaborationActor(CollaborationActorEditModel actor) {
			return new CollaborationActorEditPart();
		}

		@Override
		public Object visitCollaborationEnd(CollaborationEndEditModel end) {
			return new AbstractEditPart2();
		}

		@Override
		public Object visitUseCase(UseCaseEditModel useCase) {
			return new UseCaseEditPart();
		}

		@Override
		public Object visitGroup(GroupEditModel group) {
			return new GroupEditPart();
		}

		// An EObject reaching this method is handed to the robustness switch, so a boundary model
		// arriving here still gets a BoundaryEditPart.
		@Override
		public Object visitEObject(EObject object) {
			return robustnessFactory.doSwitch(object);
		}
	};
	public ModelVisitor associationFactory = new ModelVisitor() {

		@Override
		public Object visitIndication(IndicationEditModel model) {
			return new NotepadLinkFigure();
		}

		@Override
		public Object visitUseCaseAssociation(UseCaseAssociationEditModel model) {
			return new UseCaseAssociationEditPart();
		}

		// Any other model reaching this method gets a new WireConnection, so this visitor has a
		// result for every EObject that arrives here.
		@Override
		public Object visitEObject(EObject object) {
			return new WireConnection();
		}
	};

	@Override
	public ModelVisitor getDiagramEditPartFactory() {
		return associationFactory;
	}

	@Override
	public ModelVisitor getConnectionEditPartFactory() {
		return diagramFactory;
	}

}
