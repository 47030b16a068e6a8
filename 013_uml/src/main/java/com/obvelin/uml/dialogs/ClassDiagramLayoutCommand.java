/*
 * Runs an automatic class-diagram layout over an edit model as an undoable command, optionally
 * limited to a bounds rectangle. If position recording is switched on before execution, the layout
 * fills a collector with position holders, and undo pops and restores them. Without recording, the
 * command reports that it cannot be undone. For diagram models, a visitor refresh is queued on the
 * SWT display thread after the layout.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;
import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Display;

public class ClassDiagramLayoutCommand extends GuardedCommand {

	private AddedModelsCollector positionSnapshot;
	protected ModuleEditModel editModel;
	private Rectangle bounds;

	public ClassDiagramLayoutCommand(ModuleEditModel editModel) {
		this(editModel, null);
	}

	public ClassDiagramLayoutCommand(ModuleEditModel editModel, Rectangle bounds) {
		this.editModel = editModel;
		this.bounds = bounds;
		setLabel(Messages.getString(614));
	}

	/**
	 * Call this before execution: true installs a fresh collector for the layout to fill, and
	 * false discards any recorded positions.
	 */
	public void setPositionRecording(boolean b) {
		if (b) {
			positionSnapshot = new AddedModelsCollector();
		} else {
			positionSnapshot = null;
		}
	}

	@Override
	protected void doExecute() {
		// The collector passed here may be null, in which case no positions are recorded.
		ILayoutFactory.DefaultFactory.createClassDiagramLayout(DiagramKind.instance, editModel, positionSnapshot,
				bounds).layout(UMLPlugin.progressMonitor);
		if (editModel instanceof DiagramEditModel) {
			// asyncExec defers the visitor refresh until the UI event loop runs, after this method
			// has returned.
			Display.getDefault().asyncExec(new LayoutRefreshTask(this));
		}
	}

	@Override
	public boolean canUndo() {
		// Undo stays available only while a snapshot exists, and undo clears it, so a second undo
		// is refused.
		if (positionSnapshot != null) {
			return true;
		}
		return false;
	}

	@Override
	public void undo() {
		Stack positions = positionSnapshot.getPositions();
		// Restores run in reverse recording order, so for an element recorded twice, the first
		// position saved is applied last and wins.
		while (!positions.empty()) {
			((PositionHolder) positions.pop()).restore();
		}
		positions.removeAllElements();
		positionSnapshot = null;
	}
}
