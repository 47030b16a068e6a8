/*
 * Runs an automatic class-diagram layout over a module edit model and, when recording is on, can
 * undo it by restoring saved positions. setRecording(true) must come before execution, because
 * doExecute hands the current collector, possibly null, to the layout factory. canUndo reports
 * true only while that collector exists.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GuardedCommand;
import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Collection;
import java.util.Stack;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * A command that performs layout on a class diagram.
 */
public class DiagramLayoutCommand extends GuardedCommand  {
	private AddedModelsCollector positionRecord;
	
	public ModuleEditModel model;

	private Rectangle bounds;
	
	public DiagramLayoutCommand(ModuleEditModel model) {
		// No bounds are given, so the layout factory receives null for them.
		this(model, null);
	}
	
	public DiagramLayoutCommand(ModuleEditModel model, Rectangle bounds) {
		this.model = model;
		this.bounds = bounds;
		setLabel(Messages.getMessage(614));
	}
	
	public void setRecording(boolean recording) {
		if (recording)
			positionRecord = new AddedModelsCollector();
		else
			positionRecord = null;
	}

	/**
	 * @see com.obvelin.uml.dialogs.GuardedCommand#doExecute()
	 */
	@Override
	public void doExecute() {
		ILayoutFactory.DefaultFactory.createClassDiagramLayout(DiagramKind.instance, model, positionRecord, bounds).layout(UMLPlugin.defaultLayoutOption);
		
		// For diagram models, each top-level element is visited with an EditModelHolder later on
		// the SWT UI thread through asyncExec, so the visit runs after this layout call has
		// returned.
		if (model instanceof DiagramEditModel) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					DiagramEditModel diagram = (DiagramEditModel)model;
					for (DiagramElement child : (Collection<DiagramElement>) diagram.getElements())
						child.visit(new EditModelHolder(diagram));
				}
			});
		}
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canUndo()
	 */
	@Override
	public boolean canUndo() {
		if (positionRecord != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		// Positions come off the stack in the reverse of the order they were recorded.
		Stack positions = positionRecord.getPositions();
		while (!positions.empty()) {
			PositionHolder holder = (PositionHolder) positions.pop();
			holder.restore();
		}
		positions.removeAllElements();
		
		// Dropping the collector makes canUndo false, so the command cannot be undone a second
		// time unless recording is switched on again.
		positionRecord = null;
	}	
}
