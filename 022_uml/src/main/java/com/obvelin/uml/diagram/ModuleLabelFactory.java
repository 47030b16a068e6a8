/*
 * Creation policy that makes label objects inside modules, each using the presentation's current
 * font info.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

public class ModuleLabelFactory extends AbstractCreationPolicy {
	/**
	 * Shared instance; the class keeps no instance state, so one object serves all callers.
	 */
	public static final ModuleLabelFactory DEFAULT = new ModuleLabelFactory();

	@Override
	public GraphicalEditModel map(GraphicalEditModel sourceModel) {
		// The source model is not read: every call returns a fresh label object.
		LabelObjectEditModel moduleLabelEditModel = EditmodelFactory.defaultFactory
				.createLabelObjectEditModel();
		moduleLabelEditModel.setFontInfo(UMLPreferences.getPresentation().getFontInfo());
		return moduleLabelEditModel;
	}

	@Override
	public boolean canCreateIn(GraphicalEditModel sourceModel) {
		// Both the inherited check and the module type test must pass.
		if (!super.canCreateIn(sourceModel)) {
			return false;
		}
		return (sourceModel instanceof ModuleEditModel);
	}
}
