package com.obvelin.uml.diagram;

/**
 * The profile diagram's part: a refreshing container whose helper, and so whose context menu,
 * comes from the policy factory's profile diagram slot rather than from its plain layout helper.
 */
public class ProfileDiagramEditPart extends RefreshingContainerEditPart {

	@Override
	public ModelChangeListener createLayoutHelper() {
		return (ModelChangeListener) getSchemaHelper().getModelMarker();
	}
}
