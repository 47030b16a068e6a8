/*
 * Turns diagram edit models into new edit-part objects through two ModelVisitor instances held in
 * public fields. editPartFactory builds node, label and compartment parts for each model type.
 * connectionPartFactory builds wire parts and returns a WireConnection for anything passed to
 * resolve. Each visit creates a fresh object, so no part is shared between models.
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

public class DiagramEditPartFactories extends EditPartResolver {

	/**
	 * Hands out connectionPartFactory, the wire visitor, not editPartFactory.
	 */
	public ModelVisitor getRegistry() {
		return connectionPartFactory;
	}

	/**
	 * Hands out editPartFactory, the node and label visitor, not the wire visitor.
	 */
	public ModelVisitor getConnectionRegistry() {
		return editPartFactory;
	}

	/**
	 * Visitor for node, label and container models; each overridden visit returns a newly built
	 * part.
	 */
	public ModelVisitor editPartFactory = new ModelVisitor() {

		@Override
		public Object visit(NotepadEditModel editModel) {
			return new NotepadEditPart();
		}

		@Override
		public Object visit(ResourceLinkEditModel editModel) {
			return new ResourceLinkEditPart();
		}

		// A label on a transition wire gets a DirectEditEditPart2. A label on any other wire, or
		// on none (null fails the instanceof test), gets a RefreshableAction.
		@Override
		public Object visit(WireLabelEditModel editModel) {
			if (editModel.getWire() instanceof TransitionEditModel) {
				return new DirectEditEditPart2();
			}
			return new RefreshableAction();
		}

		@Override
		public Object visit(LabelEditModel editModel) {
			return new LabelEditPart2();
		}

		@Override
		public Object visit(LabelObjectEditModel editModel) {
			return new DirectEditEditPart();
		}

		@Override
		public Object visit(StateDiagramEditModel editModel) {
			return new StateDiagramEditPart();
		}

		@Override
		public Object visit(StartEditModel editModel) {
			return new StartEditPart();
		}

		@Override
		public Object visit(EndEditModel editModel) {
			return new EndEditPart();
		}

		@Override
		public Object visit(StateEditModel editModel) {
			return new StateEditPart();
		}

		@Override
		public Object visit(HistoryEditModel editModel) {
			return new HistoryEditPart();
		}

		@Override
		public Object visit(ForkJoinEditModel editModel) {
			return new ForkJoinEditPart();
		}

		@Override
		public Object visit(StateEndEditModel editModel) {
			// State end models map to AbstractElementPart rather than to a part class of their
			// own.
			return new AbstractElementPart();
		}

		@Override
		public Object visit(CompartmentEditModel editModel) {
			return new ClassCompartmentEditPart();
		}

		@Override
		public Object visit(GroupEditModel editModel) {
			return new GroupEditPart();
		}

	};

	/**
	 * Visitor for wire models: indication and transition models get their own parts, and resolve
	 * covers everything else.
	 */
	public ModelVisitor connectionPartFactory = new ModelVisitor() {

		public Object visit(IndicationEditModel editModel) {
			return new IndicationWireEditPart();
		}

		public Object visit(TransitionEditModel assoc) {
			return new ConnectionFigureFactory();
		}

		// Any object passed to resolve gets a new WireConnection, whatever its type.
		public Object resolve(EObject eObject) {
			return new WireConnection();
		}
	};

}
