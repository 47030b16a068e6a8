/*
 * Maps sequence-diagram edit models to the edit parts that display them, through two
 * EditModelDispatcher visitors held in public fields. nodeFactory answers node-like models such as
 * notes, labels, instances, activations, groups, frames and the diagram root. connectionFactory
 * answers indications, sequence and self messages, return arrows and statement wires, and also
 * answers visitEObject with a WireEditPart2. Each visit creates a new part, so no part instance is
 * shared between models, and the two getters hand these dispatchers to callers.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditPartFactoryRegistry2 extends EditPartFactoryBase {

	@Override
	public EditModelDispatcher getDiagramEditPartFactory() {
		return connectionFactory;
	}

	@Override
	public EditModelDispatcher getConnectionEditPartFactory() {
		return nodeFactory;
	}

	/**
	 * Visitor for node-like models; each visit method ignores the model passed in and returns a
	 * newly built part.
	 */
	public EditModelDispatcher nodeFactory = new EditModelDispatcher() {

		@Override
		public Object visitNotepad(NotepadEditModel notepadEditModel) {
			return new NotepadEditPart();
		}

		@Override
		public Object visitResourceLink(ResourceLinkEditModel notepadEditModel) {
			return new ResourceLinkEditPart();
		}

		@Override
		public Object visitMessageLabel(MessageLabelEditModel messageLabelEditModel) {
			return new MessageLabelPart();
		}

		@Override
		public Object visitWireLabel(WireLabelEditModel model) {
			return new WireLabelLayoutPolicy();
		}

		@Override
		public Object visitLabel(LabelEditModel labelEditModel) {
			return new NonResizableWirePart();
		}

		@Override
		public Object visitLabelObject(LabelObjectEditModel labelObjectEditModel) {
			return new DirectEditEditPart();
		}

		@Override
		public Object visitSequenceDiagram(SequenceDiagramEditModel labelObjectEditModel) {
			return new DiagramRootEditPart2();
		}

		@Override
		public Object visitActor(ActorEditModel actorEditModel) {
			// Actors reuse ClassEditPart3 rather than a part type of their own.
			return new ClassEditPart3();
		}

		@Override
		public Object visitInstance(InstanceEditModel instanceEditModel) {
			return new InstanceEditPart2();
		}

		@Override
		public Object visitStatementActivation(StatementActivationEditModel statementActivationEditModel) {
			// Statement activations have their own visit and part, separate from the abstract
			// activation case below.
			return new StatementActivationEditPart();
		}

		// Abstract activations get an ActivationEditPart.
		@Override
		public Object visitAbstractActivation(AbstractActivationEditModel activation) {
			return new ActivationEditPart();
		}

		@Override
		public Object visitSequenceEnd(SequenceEndEditModel sequenceEnd) {
			return new MessageLabelEditPart();
		}

		@Override
		public Object visitGroup(GroupEditModel group) {
			// Groups and frames each map to a part type of their own.
			return new GroupEditPart();
		}

		@Override
		public Object visitFrame(FrameEditModel frame) {
			return new FrameEditPart();
		}

		@Override
		public Object visitFrameCompartment(FrameCompartmentEditModel frameCompartment) {
			// Frame compartments use the general ElementEditPart2 rather than a frame-specific
			// part.
			return new ElementEditPart2();
		}

		@Override
		public Object visitLostFound(LostFoundEditModel lostFoundEditModel) {
			return new LostFoundEditPart();
		}
	};

	/**
	 * Visitor for connection models; as with nodeFactory, every visit returns a fresh part and
	 * ignores the model passed in.
	 */
	public EditModelDispatcher connectionFactory = new EditModelDispatcher() {

		@Override
		public Object visitIndication(IndicationEditModel indicationEditModel) {
			return new IndicationEditPart();
		}

		@Override
		public Object visitSelfSequenceMessage(SelfSequenceMessageEditModel selfSequenceMessageEditModel) {
			// Self sequence messages get their own part, apart from the SequenceMessageEditPart
			// used for ordinary sequence messages.
			return new SelfSequenceMessageEditPart();
		}

		@Override
		public Object visitSequenceMessage(SequenceMessageEditModel sequenceMessageEditModel) {
			return new SequenceMessageEditPart();
		}

		@Override
		public Object visitReturnArrow(ReturnArrowEditModel returnArrowEditModel) {
			return new ConnectionEditPart3();
		}

		@Override
		public Object visitStatementWire(StatementWireEditModel statementWireEditModel) {
			return new StatementWireEditPart();
		}

		@Override
		public Object visitEObject(EObject eObject) {
			// A plain EObject reaching this visit is answered with a WireEditPart2.
			return new WireEditPart2();
		}
	};
}
