/*
 * Creation policy whose map ignores the model it is given and returns what the profile factory's
 * createProfileStereotypeAttributeEditModel produces.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;

public class ProfileModelFactory extends AbstractCreationPolicy {
    @Override
	public GraphicalEditModel map(GraphicalEditModel model) {
	return ProfileFactory.instance.createProfileStereotypeAttributeEditModel();
    }
}
