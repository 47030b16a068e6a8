package com.obvelin.uml.dialogs;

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

/**
 * Node factory for class diagrams. Any model not listed here is delegated to the provider's
 * profile factory.
 */
class ClassPartFactory extends EditModelVisitor2 {

	ClassPartFactory(ClassDiagramPartsProvider provider) {
		this.owner = provider;
	}

	final ClassDiagramPartsProvider owner;

	@Override
	public Object caseNotepad(NotepadEditModel model) {
		return new NotepadEditPart();
	}

	/**
	 * Wire labels always get a route part here. The state and use case factories instead choose by
	 * the type of the label's wire.
	 */
	@Override
	public Object caseWireLabel(WireLabelEditModel model) {
		return new WireRouteEditPart();
	}

	@Override
	public Object caseLabel(LabelEditModel model) {
		return new SimpleLabelEditPart();
	}

	/**
	 * A profile diagram model is the root of the view, so it gets the layout container part.
	 */
	@Override
	public Object caseProfileDiagram(ProfileDiagramEditModel model) {
		return new LayoutContainerPart();
	}

	@Override
	public Object caseEnumeration(EnumerationEditModel model) {
		return new EnumerationEditPart2();
	}

	@Override
	public Object caseEnumerationLiteral(EnumerationLiteralEditModel model) {
		return new EnumerationLiteralEditPart2();
	}

	@Override
	public Object casePrimitiveType(PrimitiveTypeEditModel model) {
		return new PrimitiveTypeEditPart2();
	}

	/**
	 * Compartments here use the class compartment part, not the CompartmentEditPart used by state
	 * diagrams.
	 */
	@Override
	public Object caseCompartment(CompartmentEditModel model) {
		return new ClassCompartmentEditPart();
	}

	@Override
	public Object caseGroup(GroupEditModel model) {
		return new GroupEditPart();
	}

	@Override
	public Object caseLabelObject(LabelObjectEditModel model) {
		return new DefaultLabelEditPart();
	}

	/**
	 * The profile factory's result is returned unchanged, null included.
	 */
	@Override
	public Object defaultCase(EObject model) {
		return owner.profilePartFactory.doSwitch(model);
	}

}
