/*
 * Undoable command that changes a sequence-diagram frame's type and its compartment names. execute
 * records the current type and names, then renames compartments in order, adds compartments when
 * the list grows and removes surplus ones through recorded ElementCommands. Unless deferred, it
 * also lays out all frames of the diagram and fires a change. undo reverses the recorded removals
 * and reapplies the saved type and names. setCompartmentNames must be called before execute,
 * because execute iterates that list.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class FrameCommand extends CommandBase
{
	private SequenceDiagramEditModel diagramModel;
	private FrameEditModel frameModel;
	private String frameName;
	private FrameHelper frameHelper;
	private List oldCompartmentNames = new ArrayList();
	private List newCompartmentNames;
	private FrameType frameType;
	/**
	 * Holds the ElementCommands that removed surplus compartments during execute, in execution
	 * order. undo reverses this list and then empties it.
	 */
	private List commands = new ArrayList();
	/**
	 * When true, execute and undo skip frame layout, the bounds restore and the change event.
	 */
	private boolean deferred;

	public FrameCommand(SequenceDiagramEditModel diagramModel, FrameEditModel frameModel, boolean deferred)
	{
		super(Messages.getMessage(728));
		this.diagramModel = diagramModel;
		this.frameModel = frameModel;
		this.deferred = deferred;
	}

	@Override
	public void undo()
	{
		if (!deferred)
		{
			// frameHelper is created only by a non-deferred execute, so this restore depends on
			// one having run.
			frameHelper.restoreBounds();
		}
		// Removals are undone newest first, which puts the removed compartments back in reverse
		// order.
		Collections.reverse(commands);
		for (Iterator iterator = commands.iterator(); iterator.hasNext();)
		{
			ElementCommand command = (ElementCommand) iterator.next();
			command.undo();
		}
		commands.clear();
		// A null list means compartments beyond the old names are removed without being recorded.
		// Example: old names [a, b] and new names [a, b, c]. execute adds a third compartment, and
		// this call renames the first two and removes the third.
		applyFrame(frameType, oldCompartmentNames, null);
	}

	@Override
	public void execute()
	{
		frameType = frameModel.getFrameType();
		// Cleared first, so a re-execute after undo records the state current at that moment.
		oldCompartmentNames.clear();
		for (Iterator iterator = frameModel.getChildEditModels().iterator(); iterator.hasNext();)
		{
			FrameCompartmentEditModel compartmentModel = (FrameCompartmentEditModel) iterator.next();
			oldCompartmentNames.add(compartmentModel.getName());
		}
		applyFrame(FrameType.getByLiteral(frameName), newCompartmentNames, commands);
		if (!deferred)
		{
			frameHelper = FrameHelper.forDiagram(diagramModel);
			frameHelper.layoutFrames();
			frameModel.fireChanged();
		}
	}

	private void applyFrame(FrameType frameType, List compartmentNames, List commands)
	{
		EList childModels = frameModel.getChildEditModels();
		// old is the child count before any additions. It decides which names rename existing
		// compartments and which need new ones.
		int old = childModels.size();
		int index = 0;
		frameModel.setFrameType(frameType);
		for (Iterator iterator = compartmentNames.iterator(); iterator.hasNext();)
		{
			FrameCompartmentEditModel compartmentModel = null;
			// Example: with 2 existing compartments, names [x, y, z] rename both and create a
			// third. Names [x] rename one, and the loop below removes the second.
			if (index >= old)
			{
				compartmentModel = EditmodelFactory.defaultFactory.createFrameCompartmentEditModel();
				frameModel.addChild(compartmentModel);
			}
			else
			{
				compartmentModel = (FrameCompartmentEditModel) childModels.get(index);
			}
			compartmentModel.setName((String) iterator.next());
			index++;
		}
		// Each removal shifts the live list, so the same index is removed repeatedly.
		for (int i = index; i < old; i++)
		{
			ElementCommand command = new ElementCommand(frameModel, (FrameCompartmentEditModel) childModels.get(index));
			// The command always executes; it is recorded only when a list was passed.
			if (commands != null)
				commands.add(command);
			command.execute();
		}
	}

	/**
	 * @param frameName
	 *            the frameName to set
	 */
	public void setFrameName(String frameName)
	{
		this.frameName = frameName;
	}

	/**
	 * @param compartmentNames
	 *            the compartmentNames to set
	 */
	public void setCompartmentNames(List compartmentNames)
	{
		this.newCompartmentNames = compartmentNames;
	}

}
