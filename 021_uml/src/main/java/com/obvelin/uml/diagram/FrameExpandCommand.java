/*
 * An undoable command that sets a frame's expanded flag and walks the edit models nested under it.
 * Expanding also applies a FrameHelper built for the sequence diagram. Undo restores the flag
 * captured at construction and reverts the helper if one was applied.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;

public class FrameExpandCommand extends Command {

	private final static String LABEL = Messages.getString(1611); 
	private boolean expanded, originalExpanded;
	private FrameEditModel frame;
	private FrameHelper frameHelper;

	public FrameExpandCommand(FrameEditModel frame, boolean expanded) {
		super(LABEL);
		this.frame = frame;
		this.expanded = expanded;
		// Read at construction, so undo restores the state seen then rather than the state at
		// execute time.
		originalExpanded = frame.isExpanded();
	}

	/**
	 * The command can run only when the requested state differs from the captured one.
	 */
	public boolean canExecute() {
		return expanded ^ originalExpanded;
	}

	public void execute() {
		setExpanded(expanded);
		if(expanded){
			// The frame's diagram must be a SequenceDiagramEditModel. The helper is kept so that
			// undo can revert it; collapsing creates no helper.
			frameHelper = FrameHelper.forDiagram((SequenceDiagramEditModel)frame.getDiagram());
			frameHelper.apply();
		}
	}

	public void undo() {
		setExpanded(originalExpanded);
		if(frameHelper!=null){
			frameHelper.revert();
		}
	}

	/**
	 * Visits the tree from the frame: frame models get the flag, graphical models have each child
	 * visited in turn, and sequence items return at once without visiting further.
	 */
	private void setExpanded(final boolean expanded) {
		new ModelVisitor(){
			@Override
			public Object caseFrameEditModel(FrameEditModel model) {
				model.setExpanded(expanded);
				return super.caseFrameEditModel(model);
			}
			@Override
			public Object caseGraphicalEditModel(GraphicalEditModel model) {
				for(Iterator i=model.getChildren().iterator();i.hasNext();){
					GraphicalEditModel child=(GraphicalEditModel)i.next();
					doSwitch((EObject)child);
				}
				return null;
			}
			@Override
			public Object caseSequenceItemEditModel(SequenceItemEditModel model) {
				return this;
			}
		}.doSwitch(frame);
	}
}
