/*
 * Supplies two visitor-style dispatchers that turn diagram edit-model objects into new edit-part
 * or figure objects. One covers use-case diagram elements and notes, and the other covers the
 * relations drawn between them. Each visit method builds a fresh instance on every call, so no
 * part is shared between model objects. The base class gets the dispatchers through the two getter
 * overrides at the end.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditPartFactoryRegistry extends EditPartFactoryBase {

	/**
	 * Element dispatcher for notes, labels, actors, use cases, systems, groups and the diagram
	 * itself. Model types with no override here are handled by the EditModelDispatcher base.
	 */
	public EditModelDispatcher elementMappings = new EditModelDispatcher() {
		@Override
		public Object visitNotepad(NotepadEditModel notepadEditModel) {
			return new NotepadEditPart3();
		}
		@Override
		public Object visitResourceLink(ResourceLinkEditModel resourceLink) {
			return new ResourceLinkEditPart();
		}
		@Override
		public Object visitWireLabel(WireLabelEditModel element) {
			// The part chosen depends on the label's owner. A wire label whose parent is an
			// ExtendsEditModel gets ExtendsLabelEditPart, and any other parent, including null,
			// gets RefreshTreeItem.
			if (element.getParent() instanceof ExtendsEditModel) {
				return new ExtendsLabelEditPart();
			} else{
				return new RefreshTreeItem();
			} 
			
		}
		@Override
		public Object visitLabel(LabelEditModel element) {
			return new LabelEditPart();
		}
		@Override
		public Object visitLabelObject(LabelObjectEditModel element) {
			return new DirectEditEditPart();
		}
		@Override
		public Object visitUseCaseDiagram(UseCaseDiagramEditModel content) {
			return new RefreshingContainerEditPart();
		}
		@Override
		public Object visitUseCaseActor(UseCaseActorEditModel actor) {
			return new UseCaseActorEditPart();
		}
		@Override
		public Object visitUseCaseEnd(UseCaseEndEditModel flowEnd) {
			return new AbstractElementPart();
		}
		@Override
		public Object visitSystem(SystemEditModel element) {
			return new SystemEditPart();
		}
		@Override
		public Object visitUseCase(UseCaseEditModel element) {
			return new UseCaseEditPart();
		}
		@Override
		public Object visitGroup(GroupEditModel group) {
			return new GroupEditPart();
		}

	};

	/**
	 * Relation dispatcher. visitEObject returns WireEditPart2 for plain EObject input that the
	 * dispatcher routes to it.
	 */
	public EditModelDispatcher relationMappings = new EditModelDispatcher() {
		@Override
		public Object visitIndication(IndicationEditModel relation) {
			return new NoteLinkEditPart();
		}
		@Override
		public Object visitUseCaseGeneralization(
				UseCaseGeneralizationEditModel relation) {
			return new ConnectionFigureFactory4();
		}
		@Override
		public Object visitExtends(ExtendsEditModel relation) {
			return new ExtendsConnectionFigure();
		}
		@Override
		public Object visitIncludes(IncludesEditModel relation) {
			return new PolylineConnectionFactory();
		}
		@Override
		public Object visitUseCaseAssociation(UseCaseAssociationEditModel relation) {
			return new ConnectionFigureFactory3();
		}
		@Override
		public Object visitEObject(EObject eObject) {
			return new WireEditPart2();
		}
	};

	/**
	 * This getter hands out relationMappings, and the next one hands out elementMappings. Changing
	 * which field each returns changes which model kinds a request can resolve.
	 */
	@Override
	public EditModelDispatcher getDiagramEditPartFactory() {
		return relationMappings;
	}

	@Override
	public EditModelDispatcher getConnectionEditPartFactory() {
		return elementMappings;
	}

}
