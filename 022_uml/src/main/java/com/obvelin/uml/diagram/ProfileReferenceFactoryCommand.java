package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;

public class ProfileReferenceFactoryCommand extends ModelFilter
{
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel owner)
	{
	  // Each call creates a new profile reference that is already marked as applied.
	  ProfileReferenceEditModel model = ProfileFactory.instance.createProfileReferenceEditModel();
	  model.setApplied(true);
	  return model;
	}
}
