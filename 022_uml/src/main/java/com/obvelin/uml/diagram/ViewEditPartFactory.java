/*
 * Gives the base factory two ModelVisitor instances that map edit-model classes to new edit parts.
 * nodeEditPartFactory covers notes, resource links, labels, label objects, collaboration diagrams,
 * actors, ends, instances and groups. connectionEditPartFactory covers indications, collaboration
 * messages and plain EObjects. Every visit method creates a fresh instance and ignores its model
 * argument, so the part type depends only on which visit method the model is dispatched to.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.emf.ecore.EObject;

public class ViewEditPartFactory extends EditPartFactoryBase {

	public ViewEditPartFactory() {
		super();
	}

	public ModelVisitor nodeEditPartFactory = new ModelVisitor() {
		@Override
		public Object visitNotepad(NotepadEditModel model) {
			return new NotepadEditPart2();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel model) {
			return new ResourceLinkEditPart();
		}
		@Override
		public Object visitLabel(LabelEditModel model) {
			return new SynchronousMessageEditPart();
		}
		@Override
		public Object visitLabelObject(LabelObjectEditModel model) {
			return new DirectEditEditPart();
		}
		@Override
		public Object visitCollaborationDiagram(CollaborationDiagramEditModel model) {
			return new LayoutContainerEditPart();
		}
		@Override
		public Object visitCollaborationActor(CollaborationActorEditModel model) {
			return new CollaborationActorEditPart();
		}
		@Override
		public Object visitCollaborationEnd(CollaborationEndEditModel model) {
			return new AbstractElementPart();
		}
		@Override
		public Object visitCollaborationInstance(CollaborationInstanceEditModel model) {
			return new CollaborationInstanceEditPart();
		}
		@Override
		public Object visitGroup(GroupEditModel model) {
			return new GroupEditPart();
		}
	};

	public ModelVisitor connectionEditPartFactory = new ModelVisitor() {
		@Override
		public Object visitIndication(IndicationEditModel model) {
			return new NotepadLinkEditPart2();
		}
		@Override
		public Object visitCollaborationMessage(
				CollaborationMessageEditModel model) {
			return new ConnectionFigureFactory();
		}
		@Override
		public Object visitEObject(EObject model) {
			return new WireEditPart2();
		}
	};

	/**
	 * Both getters return the field objects themselves, so one visitor instance serves every
	 * lookup, and reassigning a public field changes what later calls return.
	 */
	@Override
	public ModelVisitor getDiagramEditPartFactory() {
		return connectionEditPartFactory;
	}

	@Override
	public ModelVisitor getConnectionEditPartFactory() {
		return nodeEditPartFactory;
	}

}
