/*
 * Two ModelVisitor instances map sequence-diagram edit models to edit parts, one case per model
 * type. getRegistry returns the secondary visitor, which covers message, return-arrow, indication
 * and statement-wire models and falls back to a NodeEditPartAdapter. getConnectionRegistry returns
 * the primary visitor, which covers notes, labels, instances, activations, frames, groups and
 * similar nodes and defines no default case of its own. Each case here builds a new part on every
 * call.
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

/**
 * Supplies the visitors that create the edit parts for sequence diagram models.
 */
public class EditPartFactoryRegistry2 extends EditPartResolver {

	@Override
    public ModelVisitor getRegistry() {
		// The secondary visitor is the one with a defaultCase, so models it does not list still
		// get a NodeEditPartAdapter.
		return secondaryFactory;
	}

	@Override
    public ModelVisitor getConnectionRegistry() {
		// The primary visitor defines no defaultCase, so models it does not list get whatever
		// ModelVisitor's own default returns.
		return primaryFactory;
	}

	/**
	 * The field is public and not final, so callers can replace either visitor after construction.
	 */
	public ModelVisitor primaryFactory = new ModelVisitor() {

		public Object caseNotepadEditModel(NotepadEditModel model) {
			return new NotepadEditPart2();
		}

		public Object caseResourceLinkEditModel(ResourceLinkEditModel element) {
			return new ResourceLinkEditPart();
		}

		public Object caseMessageLabelEditModel(MessageLabelEditModel element) {
			return new MessageLabelEditPart();
		}

		public Object caseWireLabelEditModel(WireLabelEditModel element) {
			return new WireLabelEditPart();
		}

		// Label models get a WireEditPart4, label objects a DirectEditEditPart, and actors a plain
		// ElementEditPart.
		public Object caseLabelEditModel(LabelEditModel model) {
			return new WireEditPart4();
		}

		public Object caseLabelObjectEditModel(LabelObjectEditModel model) {
			return new DirectEditEditPart();
		}

		public Object caseSequenceDiagramEditModel(SequenceDiagramEditModel model) {
			return new SequenceDiagramEditPart();
		}

		public Object caseActorEditModel(ActorEditModel model) {
			return new ElementEditPart();
		}

		public Object caseInstanceEditModel(InstanceEditModel model) {
			return new InstanceEditPart2();
		}

		// Statement activations have a case of their own, alongside the general
		// abstract-activation case below.
		public Object caseStatementActivationEditModel(StatementActivationEditModel model) {
			return new StatementActivationEditPart();
		}

		public Object caseAbstractActivationEditModel(AbstractActivationEditModel model) {
			return new ActivationEditPart();
		}

		public Object caseSequenceEndEditModel(SequenceEndEditModel model) {
			return new SequenceEndEditPart();
		}

		public Object caseGroupEditModel(GroupEditModel model) {
			return new GroupEditPart();
		}

		public Object caseFrameEditModel(FrameEditModel model) {
			return new FrameEditPart();
		}

		public Object caseFrameCompartmentEditModel(FrameCompartmentEditModel model) {
			return new FrameCompartmentEditPart();
		}

		public Object caseLostFoundEditModel(LostFoundEditModel model) {
			return new LostFoundEditPart();
		}

	};

	public ModelVisitor secondaryFactory = new ModelVisitor() {

		public Object caseIndicationEditModel(IndicationEditModel model) {
			return new IndicationEditPart3();
		}

		// Self messages have a case of their own, alongside the general sequence-message case.
		public Object caseSelfSequenceMessageEditModel(SelfSequenceMessageEditModel model) {
			return new SelfSequenceMessageEditPart();
		}

		public Object caseSequenceMessageEditModel(SequenceMessageEditModel model) {
			return new SequenceMessageEditPart();
		}

		// Return arrows are drawn with a DashedConnectionEditPart.
		public Object caseReturnArrowEditModel(ReturnArrowEditModel model) {
			return new DashedConnectionEditPart();
		}

		public Object caseStatementWireEditModel(StatementWireEditModel model) {
			return new StatementWireEditPart();
		}

		// Any model that matches none of the cases above gets a NodeEditPartAdapter.
		public Object defaultCase(EObject object) {
			return new NodeEditPartAdapter();
		}

	};
}
