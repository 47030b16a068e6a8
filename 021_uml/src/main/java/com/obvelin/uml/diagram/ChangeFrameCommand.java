/*
 * Undoable command that changes a sequence-diagram frame's type and the names of its compartments.
 * execute records the current type and names. applyFrame then renames existing compartments in
 * order, creates missing ones and deletes surplus ones through DeleteCommands that it keeps. undo
 * reverses those deletes and reapplies the recorded state. setFrameName and setCompartmentNames
 * must be called before execute. When useFrameHelper is false, a FrameHelper for the diagram is
 * applied after the change and reverted first on undo.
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

public class ChangeFrameCommand extends CommandBase {

	private SequenceDiagramEditModel sequenceDiagram;

	private FrameEditModel frameEditModel;

	private boolean useFrameHelper;

	private String frameName;

	private FrameType oldFrameType;

	/**
	 * Must be set through setCompartmentNames before execute, because applyFrame iterates it.
	 */
	private List newCompartmentNames;

	private List oldCompartmentNames = new ArrayList();

	private List compartmentCommands = new ArrayList();

	private FrameHelper frameHelper;

	public ChangeFrameCommand(SequenceDiagramEditModel sequenceDiagram,
			FrameEditModel frameEditModel, boolean useFrameHelper) {
		super(Messages.getString(728));
		this.sequenceDiagram = sequenceDiagram;
		this.frameEditModel = frameEditModel;
		this.useFrameHelper = useFrameHelper;
	}

	public void undo() {
		if (!useFrameHelper) {
			frameHelper.revert();
		}
		// The deletes are undone in the reverse of the order they ran, so each one sees the list
		// state it left behind.
		Collections.reverse(compartmentCommands);
		for (Iterator iter = compartmentCommands.iterator(); iter.hasNext();) {
			DeleteCommand cmd = (DeleteCommand) iter.next();
			cmd.undo();
		}
		compartmentCommands.clear();
		// Passing null keeps this pass from recording new deletes. With the deleted compartments
		// restored, the old names fit exactly, so the pass only renames compartments and resets
		// the type.
		applyFrame(oldFrameType, oldCompartmentNames, null);
	}

	public void execute() {
		oldFrameType = frameEditModel.getFrameType();
		oldCompartmentNames.clear();
		for (Iterator iter = frameEditModel.getChildren().iterator(); iter
				.hasNext();) {
			FrameCompartmentEditModel compartment = (FrameCompartmentEditModel) iter
					.next();
			oldCompartmentNames.add(compartment.getName());
		}
		applyFrame(FrameType.get(frameName),
				newCompartmentNames, compartmentCommands);
		if (!useFrameHelper) {
			frameHelper = FrameHelper.forDiagram(sequenceDiagram);
			frameHelper.apply();
			frameEditModel.updateSize();
		}
	}

	/**
	 * Example: with three compartments and names [a], compartment 0 is renamed a and the other two
	 * are deleted. With one compartment and names [a, b], a second compartment is created and
	 * named b.
	 */
	private void applyFrame(FrameType frameType, List compartmentNames,
			List compartmentCommands) {
		EList list = frameEditModel.getChildren();
		int size = list.size();
		int i = 0;

		frameEditModel.setFrameType(frameType);
		for (Iterator iter = compartmentNames.iterator(); iter.hasNext();) {
			FrameCompartmentEditModel compartment;
			// Once the existing children are used up, each remaining name gets a new compartment
			// appended to the frame.
			if (i >= size) {
				compartment = EditmodelFactory.defaultFactory.createFrameCompartmentEditModel();
				frameEditModel.addChild(compartment);
			}
			else {
				compartment = (FrameCompartmentEditModel) list.get(i);
			}
			compartment.setName((String) iter.next());
			i++;
		}
		// each delete removes the compartment at index i, so the next one moves up
		for (int j = i; j < size; j++) {
			DeleteCommand command = new DeleteCommand(frameEditModel,
					(FrameCompartmentEditModel) list.get(i));
			if (compartmentCommands != null) {
				compartmentCommands.add(command);
			}
			command.execute();
		}
	}

	public void setFrameName(String name) {
		frameName = name;
	}

	public void setCompartmentNames(List list) {
		newCompartmentNames = list;
	}
}
