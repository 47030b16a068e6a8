/*
 * Turns node-level models of the sequence diagram into new edit parts: the diagram root, actors,
 * instances, activations, frames and their compartments, lost and found points, ends, message
 * labels, notes, labels, links and groups. Each call returns a fresh part. This factory overrides
 * no visitEObject, so models with no case here get whatever EditModelDispatcher gives by default
 * rather than a delegated or plain part.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

class SequencePartFactory extends EditModelDispatcher {

	SequencePartFactory(SequenceDiagramPartsProvider provider) {
		this.owner = provider;
	}

	final SequenceDiagramPartsProvider owner;

	@Override
	public Object visitNotepad(NotepadEditModel model) {
		// Notes use NotepadEditPart5, a different note part from the other diagrams' factories.
		return new NotepadEditPart5();
	}

	@Override
	public Object visitResourceLink(ResourceLinkEditModel model) {
		return new ResourceLinkEditPart();
	}

	@Override
	public Object visitMessageLabel(MessageLabelEditModel model) {
		return new MessageLabelPart();
	}

	@Override
	public Object visitWireLabel(WireLabelEditModel model) {
		// Wire labels get SequenceMessageEditPart, whereas the class and robustness factories give
		// them WireRouteEditPart.
		return new SequenceMessageEditPart();
	}

	@Override
	public Object visitLabel(LabelEditModel model) {
		// Labels become NonResizableWirePart here, while the class, robustness, state and use case
		// factories use SimpleLabelEditPart.
		return new NonResizableWirePart();
	}

	@Override
	public Object visitLabelObject(LabelObjectEditModel model) {
		return new DefaultLabelEditPart();
	}

	@Override
	public Object visitSequenceDiagram(SequenceDiagramEditModel model) {
		// The sequence diagram root is given a DiagramEditPart3.
		return new DiagramEditPart3();
	}

	@Override
	public Object visitActor(ActorEditModel model) {
		return new ActorEditPart();
	}

	@Override
	public Object visitInstance(InstanceEditModel model) {
		return new InstanceEditPart();
	}

	@Override
	public Object visitStatementActivation(StatementActivationEditModel model) {
		// Statement activations get their own part, separate from the ActivationEditPart returned
		// by visitAbstractActivation.
		return new StatementActivationEditPart();
	}

	@Override
	public Object visitAbstractActivation(AbstractActivationEditModel model) {
		return new ActivationEditPart();
	}

	@Override
	public Object visitSequenceEnd(SequenceEndEditModel model) {
		// Sequence ends map to LabelEditPart, whereas the end models of the robustness, state and
		// use case diagrams map to EmptyFrameEditPart.
		return new LabelEditPart();
	}

	@Override
	public Object visitGroup(GroupEditModel model) {
		return new GroupEditPart();
	}

	@Override
	public Object visitFrame(FrameEditModel model) {
		// Frames and the compartments inside them are separate models, each with its own part.
		return new FrameEditPart();
	}

	@Override
	public Object visitFrameCompartment(FrameCompartmentEditModel model) {
		return new FrameCompartmentEditPart();
	}

	@Override
	public Object visitLostFound(LostFoundEditModel model) {
		// Lost and found points get LostFoundEditPart.
		return new LostFoundEditPart();
	}

}
