/*
 * Turns node-level edit models of the robustness diagram into new edit parts: the diagram root,
 * collaboration actors, use cases, notes, labels, resource links, ends and groups, with a fresh
 * part on each call. Models handled by visitEObject are passed to the owning provider's robustness
 * factory, which covers boundary, controller and entity elements. Connection models are not
 * handled here; the provider gives them to its use case association factory.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

class CollaborationPartFactory extends EditModelDispatcher {

	CollaborationPartFactory(RobustnessDiagramPartsProvider provider) {
		this.owner = provider;
	}

	/**
	 * Set once by the constructor and read only in visitEObject to reach robustnessPartFactory.
	 */
	final RobustnessDiagramPartsProvider owner;

	@Override
	public Object visitNotepad(NotepadEditModel model) {
		// Notes here use NotepadEditPart2, not the NotepadEditPart the class diagram uses.
		return new NotepadEditPart2();
	}

	@Override
	public Object visitResourceLink(ResourceLinkEditModel model) {
		return new ResourceLinkEditPart();
	}

	@Override
	public Object visitWireLabel(WireLabelEditModel model) {
		return new WireRouteEditPart();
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
	public Object visitRobustnessDiagram(RobustnessDiagramEditModel model) {
		// The robustness diagram root is given a ClassContainerEditPart.
		return new ClassContainerEditPart();
	}

	@Override
	public Object visitCollaborationActor(CollaborationActorEditModel model) {
		return new CollaborationActorEditPart();
	}

	@Override
	public Object visitCollaborationEnd(CollaborationEndEditModel model) {
		// Collaboration ends get an EmptyFrameEditPart, the same part the profile, state and use
		// case factories give their end models.
		return new EmptyFrameEditPart();
	}

	@Override
	public Object visitUseCase(UseCaseEditModel model) {
		return new UseCaseEditPart();
	}

	@Override
	public Object visitGroup(GroupEditModel model) {
		return new GroupEditPart();
	}

	@Override
	public Object visitEObject(EObject model) {
		// The robustness switch's result is returned as is, with no fallback added here.
		return owner.robustnessPartFactory.doSwitch(model);
	}

}
