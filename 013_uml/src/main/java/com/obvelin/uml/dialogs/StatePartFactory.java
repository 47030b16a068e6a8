/*
 * Turns node-level models of the state diagram into new edit parts: the diagram root, start and
 * end points, states, history, fork/join bars, compartments, state ends, notes, labels, links and
 * groups, with a fresh part on each call. Wire labels are the one case that looks past the model's
 * own type, at the wire the label belongs to. No visitEObject override is given, so models without
 * a case fall to the dispatcher's default.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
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

class StatePartFactory extends EditModelDispatcher {

	StatePartFactory(StateDiagramPartsProvider provider) {
		this.owner = provider;
	}

	final StateDiagramPartsProvider owner;

	@Override
	public Object visitNotepad(NotepadEditModel model) {
		// Notes here use NoteEditPart.
		return new NoteEditPart();
	}

	@Override
	public Object visitResourceLink(ResourceLinkEditModel model) {
		return new ResourceLinkEditPart();
	}

	@Override
	public Object visitWireLabel(WireLabelEditModel model) {
		// Chooses by the owning wire: a label on a TransitionEditModel becomes a TextEditPart,
		// while labels on any other wire, or with a null wire, which fails instanceof, get
		// WireRouteEditPart.
		if (model.getWire() instanceof TransitionEditModel) {
			return new TextEditPart();
		} else {
			return new WireRouteEditPart();
		}
	}

	@Override
	public Object visitLabel(LabelEditModel model) {
		return new SimpleLabelEditPart();
	}

	@Override
	public Object visitLabelObject(LabelObjectEditModel model) {
		return new DefaultLabelEditPart();
	}

	@Override
	public Object visitStateDiagram(StateDiagramEditModel model) {
		// The state diagram root is given a LayoutContainerEditPart2.
		return new LayoutContainerEditPart2();
	}

	@Override
	public Object visitStart(StartEditModel model) {
		return new StartEditPart();
	}

	@Override
	public Object visitEnd(EndEditModel model) {
		// EndEditModel and StateEndEditModel are separate cases: the first gets EndEditPart, the
		// second an EmptyFrameEditPart.
		return new EndEditPart();
	}

	@Override
	public Object visitState(StateEditModel model) {
		return new StateEditPart();
	}

	@Override
	public Object visitHistory(HistoryEditModel model) {
		return new HistoryEditPart();
	}

	@Override
	public Object visitForkJoin(ForkJoinEditModel model) {
		// Fork and join share one model and one part.
		return new ForkJoinEditPart();
	}

	@Override
	public Object visitStateEnd(StateEndEditModel model) {
		return new EmptyFrameEditPart();
	}

	@Override
	public Object visitCompartment(CompartmentEditModel model) {
		// State compartments get CompartmentEditPart, while the class diagram maps the same model
		// type to ClassCompartmentEditPart.
		return new CompartmentEditPart();
	}

	@Override
	public Object visitGroup(GroupEditModel model) {
		return new GroupEditPart();
	}

}
