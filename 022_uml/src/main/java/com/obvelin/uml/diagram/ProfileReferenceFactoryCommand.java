package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;

public class ProfileReferenceFactoryCommand extends ModelFilter
{
	@Override
	public GraphicalEditModel map(GraphicalEditModel owner)
	{
	  // Each call creates a new profile reference that is already marked dirty.
	  ProfileReferenceEditModel model = ProfileFactory.instance.createProfileReferenceEditModel();
	  model.setDirty(true);
	  return model;
	}
}
