/*
 * Maps each diagram edit model type to a new edit part, one create method per type;
 * DualEditPartFactory uses it as its node dispatcher. Every method builds a new instance on each
 * call. Only the wire-label method looks at the model it is given. For every other type, the edit
 * part class depends only on which create method the dispatcher calls.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.FlowEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

class DiagramEditPartFactory extends EditModelDispatcher {
	/**
	 * Back-reference to the DualEditPartFactory that built this dispatcher; it is set once in the
	 * constructor.
	 */
	final DualEditPartFactory owner;

	DiagramEditPartFactory(DualEditPartFactory factory) {
		super();
		owner = factory;
	}

	public Object createNotepadEditPart(NotepadEditModel notepadEditModel) {
		return new NotepadEditPart4();
	}

	public Object createResourceLinkEditPart(ResourceLinkEditModel resourceLinkEditModel) {
		return new ResourceLinkEditPart();
	}

	public Object createWireLabelEditPart(WireLabelEditModel labelModel) {
		// Wire labels owned by a FlowEditModel get a PlainEditPart. Labels with any other owner
		// get a DirectEditNodeEditPart, and so does a label with a null owner, because instanceof
		// is false for null.
		if (labelModel.getOwner() instanceof FlowEditModel) {
			return new PlainEditPart();
		}
		return new DirectEditNodeEditPart();
	}

	public Object createLabelEditPart(LabelEditModel lm) {
		return new SimpleLabelEditPart();
	}

	public Object createLabelObjectEditPart(LabelObjectEditModel labelObjectEditModel) {
		return new DefaultLabelEditPart();
	}

	public Object createObjectDiagramEditPart(ObjectDiagramEditModel objectDiagramEditModel) {
		return new ContainerEditPart();
	}

	public Object createObjectEndEditPart(ObjectEndEditModel objectDiagramEditModel) {
		return new EmptyFrameEditPart();
	}

	public Object createObjectInstanceEditPart(ObjectInstanceEditModel instance) {
		return new ObjectInstanceEditPart();
	}

	public Object createGroupEditPart(GroupEditModel instance) {
		return new GroupEditPart();
	}

}
