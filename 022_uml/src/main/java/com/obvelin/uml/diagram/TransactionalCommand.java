/*
 * Wraps an element command. When its flag is set, the target and each of its wires first prepare a
 * result, then the base command runs, then the results are applied and every model is reloaded.
 * When the flag is clear it acts like the base command, except that labels are never executable.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public class TransactionalCommand extends ElementCommand implements BooleanStateHolder {

	private boolean locked = false;

	@Override
	public boolean canExecute() {
		// The checks run in order: a locked, valid target is refused, and so is any label. An
		// unlocked target always passes, and a locked target passes only if it is an expandable
		// schema.
		if (locked && target.isValid2()) { return false; }
		if (target instanceof LabelEditModel) {
			return false;
		}
		if (!locked) { return true; }

		if (target instanceof SchemaEditModel) { return ((SchemaEditModel) target).isExpandable(); }
		return false;
	}

	@Override
	public boolean canUndo() {
		if (locked && target instanceof SchemaEditModel) { return ((SchemaEditModel) target).isResizable(); }
		return super.canUndo();
	}

	@Override
	public void execute() {
		IProgressMonitor monitor = UMLPlugin.progressMonitor;
		final HashMap map = new HashMap();
		Collection list = target.getAllWires();

		// Prepares results before super.execute. Any failed result returns here, so super.execute
		// does not run. The target's wires must be WireEditModel or the cast throws.
		if (locked) {
			CommandResult content = target.execute(monitor);
			if (!content.evaluate()) { return; }
			map.put(target, content);
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				WireEditModel act = (WireEditModel) iter.next();
				CommandResult cr = act.execute(monitor);
				if (!cr.evaluate()) { return; }
				map.put(act, cr);
			}
		}

		super.execute();

		// A failed apply stops the remaining applies and all reloads, although super.execute has
		// already run. Wires are reloaded before the target.
		if (locked) {
			CommandResult cr = (CommandResult) map.get(target);
			if (!target.runCommand(cr, monitor)) { return; }
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				WireEditModel act = (WireEditModel) iter.next();
				cr = (CommandResult) map.get(act);
				if (!act.runCommand(cr, monitor)) { return; }
			}
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				WireEditModel act = (WireEditModel) iter.next();
				act.load(monitor);
			}
			target.load(monitor);
		}
	}

	public boolean isActive() {
		return locked;
	}

	public void setActive(boolean active) {
		locked = active;
	}

	@Override
	public void undo() {
		if (locked) {
			// A locked target is saved, with no progress monitor, before the base undo runs.
			target.save((IProgressMonitor) null);
		}
		super.undo();
	}
}
