/*
 * State-item editor for pseudostates placed in a partition, built either from a name or from an
 * existing Pseudostate and handed to the AbstractStateItemEditor base. Both overrides delegate to
 * the inherited editItemName with three message-catalog strings each: accepts returns that result
 * without consulting the container, while clearState discards it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Pseudostate;

/**
 * Pseudostate tool for partitions.
 */
public class PartitionPseudostateTool extends AbstractStateItemEditor {
	
	public PartitionPseudostateTool(PartitionEditModel partition, String name,
			IProject project, EditContext context) {
		super(partition, name, project, context);
	}

	public PartitionPseudostateTool(PartitionEditModel partition,
			Pseudostate activityModel, IProject project, EditContext context) {
		super(partition, activityModel, project, context);
	}
	
	@Override
	public boolean accepts(GraphicalEditModel container) {
		return editItemName(
				Messages.getMessage(753),
				Messages.getMessage(754),
				Messages.getMessage(756));
	}
	
	
	@Override
	public void clearState() {
		editItemName(Messages.getMessage(29),
				Messages.getMessage(30),
				Messages.getMessage(725));
	}

}
