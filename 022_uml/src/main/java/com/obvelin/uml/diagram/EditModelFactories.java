/*
 * Maps edit-model objects to new edit-part objects through two anonymous ModelVisitor instances,
 * where each visit method creates a fresh object for one model type. nodeFactory covers notes,
 * labels, state-diagram elements, groups and compartments, and connectionFactory covers
 * indications, transitions and a visitEObject case. Callers reach the visitors through the two
 * overridden getters: getDiagramEditPartFactory returns connectionFactory and
 * getConnectionEditPartFactory returns nodeFactory. Nothing is cached, so every visit yields a
 * separate instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditModelFactories extends EditPartFactoryBase {
	
	/**
	 * This field is public and not final, so a caller can replace the visitor that
	 * getConnectionEditPartFactory hands out.
	 */
	public ModelVisitor nodeFactory = new ModelVisitor() {
		
		@Override
		public Object visitNotepad(NotepadEditModel model) {
			return new NotepadEditPart();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel model) {
			return new ResourceLinkEditPart();
		}

		// The result depends on the label's container: a TransitionEditModel parent gives
		// DirectEditEditPart2, and any other parent, including null, gives RefreshTreeItem.
		@Override
		public Object visitWireLabel(WireLabelEditModel model) {
			if (model.getParent() instanceof TransitionEditModel)
				return new DirectEditEditPart2();
			else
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

		@Override
		public Object visitStateDiagram(StateDiagramEditModel model) {
			return new StateDiagramEditPart();
		}

		@Override
		public Object visitStart(StartEditModel model) {
			return new StartEditPart();
		}

		@Override
		public Object visitEnd(EndEditModel model) {
			return new PackageEditPart2();
		}

		@Override
		public Object visitState(StateEditModel model) {
			return new StateEditPart2();
		}
		
		@Override
		public Object visitHistory(HistoryEditModel model) {
			return new NoteEditPart();
		}

		@Override
		public Object visitForkJoin(ForkJoinEditModel model) {
			return new ForkJoinEditPart();
		}

		@Override
		public Object visitStateEnd(StateEndEditModel model) {
			return new AbstractElementPart();
		}
		@Override
		public Object visitGroup(GroupEditModel model) {
			return new GroupEditPart();
		}

		@Override
		public Object visitCompartment(CompartmentEditModel model) {
			return new CompartmentEditPart();
		}
	};

	/**
	 * This field is also public and not final, and it is the visitor that
	 * getDiagramEditPartFactory hands out.
	 */
	public ModelVisitor connectionFactory = new ModelVisitor() {
		
		@Override
		public Object visitIndication(IndicationEditModel model) {
			return new NotepadLinkEditPart3();
		}

		@Override
		public Object visitTransition(TransitionEditModel model) {
			return new WireFigureFactory();
		}

		// Any model that the visitor routes to visitEObject gets a WireConnection.
		@Override
		public Object visitEObject(EObject eObject) {
			return new WireConnection();
		}
	};
	
	/**
	 * The field is read on each call, so a replaced connectionFactory takes effect for later
	 * callers.
	 */
	@Override
	public ModelVisitor getDiagramEditPartFactory() {
		return connectionFactory;
	}

	@Override
	public ModelVisitor getConnectionEditPartFactory() {
		return nodeFactory;
	}
}
