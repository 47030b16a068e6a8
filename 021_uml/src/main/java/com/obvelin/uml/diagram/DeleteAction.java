/*
 * Deletes the selected edit parts from an editor by asking each one for a delete command and
 * running them together as one compound command. Enablement is recomputed from the current
 * selection. It needs an editable diagram, at least one selected part backed by a model object,
 * and a compound that can execute. Before running, every leaf command that implements Enablable is
 * switched on or off depending on whether the selection touches model objects. If any model
 * removal cannot be undone, the user must confirm first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.model.IModelObject;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;

public final class DeleteAction extends AbstractEditorAction {

    /**
     * Reuses the workbench's standard delete action id instead of defining a new one.
     */
    public static final String DELETE_ID = ActionFactory.DELETE.getId();

    public DeleteAction(IEditorPart part) {
        super(part);
    }

    public void init() {
        super.init();
        setText(Messages.getString(44));
        setToolTipText(Messages.getString(45));
        setId(DELETE_ID);
        // Starts disabled; calculateEnabled decides when it becomes usable.
        setEnabled(false);
    }

    /**
     * Takes a caller-supplied label instead of the standard message text.
     */
    public DeleteAction(IEditorPart part, String label) {
        super(part);
        setText(label);
    }

    /**
     * Returns null for an empty list or when the first element is not an EditPart. Otherwise it
     * returns a compound of the non-null delete commands, so parts that refuse deletion are
     * silently left out. Example: three parts where one returns null give a compound of two
     * commands.
     */
    private Command createDeleteCommand(List objects, boolean isModelChange) {
        if (objects.isEmpty())
            return null;
        if (!(objects.get(0) instanceof EditPart))
            return null;

        // A single REQ_DELETE request is shared by every part in the loop.
        GroupRequest deleteReq = new GroupRequest(RequestConstants.REQ_DELETE);

        CompoundCommand compound = new CompoundCommand(Messages.getString(44));
        for (int i = 0; i < objects.size(); i++) {
            EditPart object = (EditPart)objects.get(i);
            Command deleteCommand = object.getCommand(deleteReq);
            if (deleteCommand != null){
                // The flag is applied before adding, so every nested command is already set when
                // the compound runs.
                setRemovalFlag(deleteCommand, isModelChange);
                compound.add(deleteCommand);
            }
        }
        return compound;
    }

    /**
     * Walks nested CompoundCommands depth-first and calls setEnabled(isModelChange) on each leaf
     * that implements Enablable; other leaves are left untouched.
     */
    private void setRemovalFlag(Command cmd, boolean isModelChange) {
        if (cmd instanceof CompoundCommand) {
            for (Iterator it = ((CompoundCommand)cmd).getCommands().iterator(); it.hasNext();) {
                setRemovalFlag((Command)it.next(), isModelChange);
            }
        }
        else if (cmd instanceof Enablable) {
            ((Enablable)cmd).setEnabled(isModelChange);
        }
    }
    /**
     * The flag passed here is always true, regardless of what run will later pass.
     */
    public boolean calculateEnabled() {
        if(!getDiagramBehavior().isEditable()){
            return false;
        }
        if (!hasModelObjects(getSelectedObjects()))
            return false;
        Command cmd = createDeleteCommand(getSelectedObjects(), true);
        if (cmd == null)
            return false;
        // A GEF CompoundCommand with no children cannot execute, so a selection where every part
        // returns null stays disabled.
        return cmd.canExecute();
    }
    /**
     * @see Action#run()
     */
    public void run() {
        boolean model = hasModelObjects(getSelectedObjects());
        // The confirmation is asked only when model objects are involved; if it is declined,
        // nothing is executed.
        if (model && !allRemovalUndoable(getSelectedObjects())) {
            if (!DialogHelper.confirm(UMLPlugin.getShell(), Messages.getString(422), Messages.getString(492)))
                return;
        }
        // The command is rebuilt from the current selection rather than reused from
        // calculateEnabled.
        execute(createDeleteCommand(getSelectedObjects(), model));
    }
    private static boolean hasModelObjects(List editparts) {
        for (Iterator it = editparts.iterator(); it.hasNext();) {
            if (isModelObject(it.next()))
                return true;
        }
        return false;
    }

    private static boolean isModelObject(Object o) {
        if (!(o instanceof IModelObject))
            return false;
        IModelObject mo = (IModelObject)o;
        // A GeneralizationEditPart2 counts as a model object even when getModelObject returns
        // null.
        if (mo instanceof GeneralizationEditPart2) {
            return true;
        }
        if (mo.getModelObject() != null)
            return true;
        return false;
    }

    private static boolean allRemovalUndoable(List editParts) {
        for (Iterator it = editParts.iterator(); it.hasNext();) {
            if (!isRemovalUndoable(it.next()))
                return false;
        }
        return true;
    }

    private static boolean isRemovalUndoable(Object o) {
        // Parts that are not IModelObject never trigger the confirmation dialog.
        if (!(o instanceof IModelObject))
            return true;
        return ((IModelObject)o).isModelRemovalUndoable();
    }
}
