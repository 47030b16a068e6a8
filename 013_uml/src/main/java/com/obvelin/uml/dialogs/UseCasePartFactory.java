package com.obvelin.uml.dialogs;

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

/**
 * Node factory for use case diagrams. There is no defaultCase override, so an unmatched model gets
 * the base visitor's default result.
 */
class UseCasePartFactory extends EditModelVisitor2 {

	UseCasePartFactory(UseCaseDiagramPartsProvider provider) {
		this.owner = provider;
	}
	final UseCaseDiagramPartsProvider owner;

	@Override
	public Object caseNotepad(NotepadEditModel model) {
		return new NoteTextEditPart();
	}

	@Override
	public Object caseResourceLink(ResourceLinkEditModel model) {
		return new ResourceLinkEditPart();
	}

	/**
	 * Labels on extends relations get a note body part. Labels on any other wire, or with no wire
	 * at all, get the route part.
	 */
	@Override
	public Object caseWireLabel(WireLabelEditModel model) {
		if (model.getWire() instanceof ExtendsEditModel) {
			return new NoteBodyEditPart();
		} else {
			return new WireRouteEditPart();
		}
	}

	@Override
	public Object caseLabel(LabelEditModel model) {
		return new SimpleLabelEditPart();
	}

	@Override
	public Object caseLabelObject(LabelObjectEditModel model) {
		return new DefaultLabelEditPart();
	}

	@Override
	public Object caseUseCaseDiagram(UseCaseDiagramEditModel model) {
		return new UseCaseDiagramEditPart();
	}

	@Override
	public Object caseUseCaseActor(UseCaseActorEditModel model) {
		return new UseCaseActorEditPart();
	}

	/**
	 * Use case ends reuse the empty frame part used for ends in other diagrams.
	 */
	@Override
	public Object caseUseCaseEnd(UseCaseEndEditModel model) {
		return new EmptyFrameEditPart();
	}

	@Override
	public Object caseSystem(SystemEditModel model) {
		return new SystemEditPart();
	}

	@Override
	public Object caseUseCase(UseCaseEditModel model) {
		return new UseCaseEditPart();
	}

	@Override
	public Object caseGroup(GroupEditModel model) {
		return new GroupEditPart();
	}
}
