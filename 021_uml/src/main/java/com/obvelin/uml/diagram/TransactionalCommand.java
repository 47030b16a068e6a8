/*
 * Delete command with a transactional flag, toggled through the Enablable setEnabled/isEnabled
 * pair. With the flag off, it accepts any edit model except labels and leaves undo to the base
 * class. With the flag on, execute first checks the model and each of its wires, storing each
 * Condition, and stops before the base delete if any check fails. After the base delete it
 * performs the deletes with those conditions, then calls finish on the wires and finally on the
 * model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class TransactionalCommand extends DeleteCommand implements Enablable {
	private boolean transactional = false;

	public boolean canExecute() {
		// Locked models are refused only in transactional mode and labels are always refused.
		// Transactional mode also requires a deletable SchemaEditModel; any other model type is
		// refused.
		if (transactional) {
			if (editModel.isLocked())
				return false;
		}
		if (editModel instanceof LabelEditModel)
			return false;
		if (!transactional)
			return true;
		if (editModel instanceof SchemaEditModel)
			return ((SchemaEditModel) editModel).isDeletable();
		return false;
	}

	public boolean canUndo() {
		if (transactional) {
			if (editModel instanceof SchemaEditModel)
				return ((SchemaEditModel) editModel).canUndoDelete();
		}
		return super.canUndo();
	}

	public void execute() {
		IProgressMonitor monitor = UMLPlugin.progressMonitor;
		Map map = new HashMap();
		// The wire collection is fetched before the base delete and reused for all three loops.
		Collection wires = editModel.getWires();
		if (transactional) {
			Condition condition = editModel.checkDelete(monitor);
			if (!condition.evaluate())
				return;
			map.put(editModel, condition);
			for (Iterator iter = wires.iterator(); iter.hasNext();) {
				WireEditModel wire = (WireEditModel) iter.next();
				condition = wire.checkDelete(monitor);
				if (!condition.evaluate())
					return;
				map.put(wire, condition);
			}
		}
		super.execute();
		if (transactional) {
			// If any performDelete fails, the method returns at once: later wires are skipped and
			// no finish runs, although the base delete has already happened.
			if (!editModel.performDelete((Condition) map.get(editModel), monitor))
				return;
			for (Iterator iter = wires.iterator(); iter.hasNext();) {
				WireEditModel wire = (WireEditModel) iter.next();
				if (!wire.performDelete((Condition) map.get(wire), monitor))
					return;
			}
			for (Iterator iter = wires.iterator(); iter.hasNext();) {
				WireEditModel wire = (WireEditModel) iter.next();
				wire.finish(monitor);
			}
			editModel.finish(monitor);
		}
	}

	public boolean isEnabled() {
		return transactional;
	}

	public void setEnabled(boolean enabled) {
		this.transactional = enabled;
	}

	public void undo() {
		if (transactional) {
			// The model's own undoDelete runs with a null monitor before the base undo.
			editModel.undoDelete((IProgressMonitor) null);
		}
		super.undo();
	}
}
