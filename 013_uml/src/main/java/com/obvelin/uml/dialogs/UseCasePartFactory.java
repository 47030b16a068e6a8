/*
 * Turns node-level models of the use case diagram into new edit parts: the diagram root, actors,
 * use cases, systems, ends, notes, labels, resource links and groups, with a fresh part on each
 * call. Wire labels are chosen by the wire they sit on rather than by their own type. No
 * visitEObject override is given, so models without a case fall to the dispatcher's default.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

class UseCasePartFactory extends EditModelDispatcher {

	UseCasePartFactory(UseCaseDiagramPartsProvider provider) {
		this.owner = provider;
	}
	final UseCaseDiagramPartsProvider owner;

	@Override
	public Object visitNotepad(NotepadEditModel model) {
		// Notes use NoteTextEditPart here.
		return new NoteTextEditPart();
	}

	@Override
	public Object visitResourceLink(ResourceLinkEditModel model) {
		return new ResourceLinkEditPart();
	}

	@Override
	public Object visitWireLabel(WireLabelEditModel model) {
		// A label on an ExtendsEditModel wire becomes NoteBodyEditPart; labels on any other wire,
		// including includes and associations, or with a null wire, get WireRouteEditPart.
		if (model.getWire() instanceof ExtendsEditModel) {
			return new NoteBodyEditPart();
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
	public Object visitUseCaseDiagram(UseCaseDiagramEditModel model) {
		// The use case diagram root is given a UseCaseDiagramEditPart.
		return new UseCaseDiagramEditPart();
	}

	@Override
	public Object visitUseCaseActor(UseCaseActorEditModel model) {
		return new UseCaseActorEditPart();
	}

	@Override
	public Object visitUseCaseEnd(UseCaseEndEditModel model) {
		// Use case ends get EmptyFrameEditPart, like the end models of the robustness and state
		// diagrams.
		return new EmptyFrameEditPart();
	}

	@Override
	public Object visitSystem(SystemEditModel model) {
		// Systems get their own SystemEditPart.
		return new SystemEditPart();
	}

	@Override
	public Object visitUseCase(UseCaseEditModel model) {
		// Use cases get the same UseCaseEditPart that the robustness diagram uses.
		return new UseCaseEditPart();
	}

	@Override
	public Object visitGroup(GroupEditModel model) {
		return new GroupEditPart();
	}
}
