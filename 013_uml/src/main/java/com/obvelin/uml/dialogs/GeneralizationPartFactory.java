package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Connection factory for class diagrams.
 */
class GeneralizationPartFactory extends EditModelDispatcher {

	GeneralizationPartFactory(ClassDiagramPartsProvider provider) {
		this.owner = provider;
	}

	final ClassDiagramPartsProvider owner;

	@Override
	public Object visitIndication(IndicationEditModel model) {
		return new DashedConnectionPart();
	}

	@Override
	public Object visitGeneralization(GeneralizationEditModel model) {
		return new GeneralizationEditPart2();
	}

	/**
	 * Profile connections such as references are tried first. A null from the profile factory
	 * becomes a plain AbstractGraphicalPart, so this method never returns null.
	 */
	@Override
	public Object visitEObject(EObject model) {
		Object part = owner.profilePartFactory.doSwitch(model);
		if (part != null) {
			return part;
		}
		return new AbstractGraphicalPart();
	}

}
