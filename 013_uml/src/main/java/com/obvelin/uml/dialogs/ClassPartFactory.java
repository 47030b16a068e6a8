/*
 * Turns each node-level edit model of a class diagram into a new edit part, with one visit method
 * per model type and a fresh instance on every call. Anything handled by visitEObject goes on to
 * the owning provider's profile factory, so profile stereotypes, attributes and metaclasses become
 * nodes through this same factory. Notes, labels, groups, enumerations, primitive types and
 * compartments are all answered here directly.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

class ClassPartFactory extends EditModelDispatcher {

	ClassPartFactory(ClassDiagramPartsProvider provider) {
		this.owner = provider;
	}

	/**
	 * Set once by the constructor; within this class it is read only to reach the provider's
	 * shared profilePartFactory.
	 */
	final ClassDiagramPartsProvider owner;

	@Override
	public Object visitNotepad(NotepadEditModel model) {
		return new NotepadEditPart();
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
	public Object visitProfileDiagram(ProfileDiagramEditModel model) {
		// The diagram root itself gets a LayoutContainerPart, which holds the other node parts.
		return new LayoutContainerPart();
	}

	@Override
	public Object visitEnumeration(EnumerationEditModel model) {
		// Enumerations, their literals and primitive types each map to a separate part class.
		return new EnumerationEditPart2();
	}

	@Override
	public Object visitEnumerationLiteral(EnumerationLiteralEditModel model) {
		return new EnumerationLiteralEditPart2();
	}

	@Override
	public Object visitPrimitiveType(PrimitiveTypeEditModel model) {
		return new PrimitiveTypeEditPart2();
	}

	@Override
	public Object visitCompartment(CompartmentEditModel model) {
		// Class compartments get ClassCompartmentEditPart, while the state diagram's factory maps
		// the same model type to CompartmentEditPart.
		return new ClassCompartmentEditPart();
	}

	@Override
	public Object visitGroup(GroupEditModel model) {
		return new GroupEditPart();
	}

	@Override
	public Object visitLabelObject(LabelObjectEditModel model) {
		return new DefaultLabelEditPart();
	}

	/**
	 * Returns the profile factory's doSwitch result as is, with no fallback of its own; the
	 * generalization factory, by contrast, replaces a null result with an AbstractGraphicalPart.
	 */
	@Override
	public Object visitEObject(EObject model) {
		return owner.profilePartFactory.doSwitch(model);
	}

}
