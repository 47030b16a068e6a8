/*
 * Editor for an activity edit model; creation checks and initialization both go through the
 * inherited editItemName, each call with its own three messages.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;

public class ActivityDiagramAction extends AbstractStateItemEditor implements IActivityElementEditPart
{
	public ActivityDiagramAction(ActivityEditModel command, String name,
			IProject project, EditContext ext)
	{
		super(command, name, project, ext);
	}

	/**
	 * The container is ignored, and the answer is whatever the inherited name editing returns.
	 */
	public boolean canCreate(GraphicalEditModel container)
	{
		return editItemName(Messages.getString(741),
				Messages.getString(742), Messages.getString(756));
	}

	public void initialize()
	{
		editItemName(Messages.getString(757),
				Messages.getString(758), Messages.getString(725));
	}

}
