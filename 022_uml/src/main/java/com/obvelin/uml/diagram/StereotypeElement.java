package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;

/**
 * Creation factory of the profile diagram's stereotype tool.
 */
public class StereotypeElement extends AbstractCreationPolicy {

	/**
	 * The parent is not used; each call asks the profile factory for a stereotype edit model.
	 */
	@Override
	public GraphicalEditModel map(GraphicalEditModel parent) {
		return ProfileFactory.instance.createProfileStereotypeEditModel();
	}

}
