/*
 * Workbench selection action that moves every selected diagram part one grid step to the left.
 * createMoveLeftCommand turns the selection into one GEF move request and collects each part's own
 * command for it into a CompoundCommand. That same builder drives both calculateEnabled and run,
 * so the enabled state reflects whether the move can execute for the current selection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.ui.IEditorPart;

public final class MoveLeftAction extends WorkbenchPartSelectionAction {
    
	/** The Action ID (value <code>"MoveLeft"</code>). */
	public static final String MOVE_LEFT_ID = "MoveLeft"; //$NON-NLS-1$

	public MoveLeftAction(IEditorPart editor) {
		super(editor);

	}

	/**
	 * Starts disabled; the enabled state comes later from calculateEnabled.
	 */
	public void init() {
		super.init();
		setText(Messages.getMessage(636));
		setId(MOVE_LEFT_ID);
		setEnabled(false);
	}
	
	/**
	 * Sets only the given text; the ID and the initial disabled state are set in init.
	 */
	public MoveLeftAction(IEditorPart editor, String s) {
		super(editor);
		setText(s);
	}

	public static Command createMoveLeftCommand(List selectedObjects) {
		// Returns null for an empty selection or one whose first item is not an EditPart; only the
		// first item is type-checked before every item is cast.
		if (selectedObjects.isEmpty()){
          return null;
        }		
		if (!(selectedObjects.get(0) instanceof EditPart)){
          return null;
        }
		
		ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		// With a grid size of 10 the delta is (-10, 0), so each part moves ten pixels left.
		request.setMoveDelta(new Point(-UMLPreferences.getDefaultGridSize(), 0));
		CompoundCommand resize = new CompoundCommand(Messages.getMessage(636));
	        for (int i = 0; i < selectedObjects.size(); i++) {
        	EditPart object = (EditPart) selectedObjects.get(i);
            // Skip edit parts that are no longer attached to a parent.
            if (object.getParent() != null) {
    			Command cmd = object.getCommand(request);
    			if (cmd != null) {
    				resize.add(cmd);
    			}
            }
		}
		// May hold no commands when no part answers the request; GEF reports an empty
		// CompoundCommand as not executable.
		return resize;
	}
	
	public boolean calculateEnabled() {
		// A read-only diagram never enables the action.
		if (!(getDiagramPart().isEditable()))
			return false;
		Command cmd = createMoveLeftCommand(getSelectedObjects());
		if (cmd == null){
          return false;
        }
		return cmd.canExecute();
	}

	public void run() {
		execute(createMoveLeftCommand(this.getSelectedObjects()));
	}

}
