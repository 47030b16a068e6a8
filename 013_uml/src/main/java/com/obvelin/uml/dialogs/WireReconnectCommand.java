/*
 * Reconnects a wire's source, its target, or both to new models; setWire snapshots the old ends so
 * that undo can restore them. Execute suspends property notification, moves each supplied end and
 * computes its location from the anchors. It then checks whether the wire may go to the new owner,
 * and if not, it puts the old connection back and leaves executed false. Otherwise, a moved
 * unchanged end clears the dirty flag, the ends are reattached and the wire is re-laid out. Redo
 * repeats execute. setWire must come first, because canExecute, execute and undo all read the
 * wire.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.diagram.CommandResult;
import com.obvelin.uml.diagram.FigureTranslator;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class WireReconnectCommand extends CommandBase {

	/**
	 * Copies of the end locations taken in setWire; after the anchors are applied, they show
	 * whether an end whose owner stayed the same was moved.
	 */
	protected Point oldTargetPoint;
	protected Point oldSourcePoint;
	protected GraphicalEditModel oldSource;
	protected WireEndEditModel oldSourceEnd;
	protected GraphicalEditModel oldTarget;
	protected WireEndEditModel oldTargetEnd;

	protected GraphicalEditModel newSource;
	/**
	 * Each new end location is computed from the opposite anchor's reference point, so moving
	 * either end needs both anchors set.
	 */
	protected ConnectionAnchor sourceAnchor, targetAnchor;
	protected WireEndEditModel newSourceEnd;
	protected WireEndEditModel newTargetEnd;

	protected GraphicalEditModel newTarget;

	protected WireEditModel wire;

	/**
	 * setEnabled(false) makes canExecute refuse regardless of the wire.
	 */
	protected boolean enabled = true;

	protected boolean executed = false;

	/**
	 * Holds the wire's isDirty value from setWire, which undo reapplies.
	 */
	protected boolean wasAutoRouted = false;

	/**
	 * Creates the command with its label.
	 */
	public WireReconnectCommand() {
		super(Messages.getString(40));
	}

	@Override
	public boolean canExecute() {
		if (!enabled) {
			return false;
		}
		// Delegates to the wire's own check for the proposed pair; either member of the pair may
		// be null.
		return wire.canConnect(newSource, newTarget);
	}

	@Override
	public boolean canUndo() {
		// Generalization wires report that they cannot be undone.
		if (wire instanceof GeneralizationEditModel) {
			// can not be reconnected
			return false;
		}
		return true;
	}

	/**
	 * Sets the enabled state of this connection reconnection command.
	 *
	 * @param value
	 *            <code>true</code> or <code>false</code>
	 */
	public void setEnabled(boolean value) {
		enabled = value;
	}

	/**
	 * Converts a point to coordinates relative to the figure's bounds: with the figure's absolute
	 * origin at (10, 20) and bounds at (5, 5), a point (40, 60) becomes (25, 35).
	 */
	protected void makeRelative(IFigure tp, Point s) {
		Point oldOrigin = new Point(0, 0);
		Rectangle r = tp.getBounds();
		tp.translateToAbsolute(oldOrigin);
		s.translate(-oldOrigin.x - r.x, -oldOrigin.y - r.y);
	}

	@Override
	public void execute() {
		// sourceOK and targetOK record whether an end really changed owner; ntp is the model whose
		// permission is checked later.
		boolean sourceOK = false;
		boolean targetOK = false;
		GraphicalEditModel ntp = null;
		try {
			// Paired with resume in the finally block, so notification restarts even after an
			// early return.
			SuspendablePropertyNotifier.suspend();
			if (newSource != null) {
				wire.detachSource();
				wire.setSource(newSource);
				if (targetAnchor != null) {
					// The source end goes where the new source anchor meets the line toward the
					// target anchor's reference point.
					Point p = targetAnchor.getReferencePoint();
					p = sourceAnchor.getLocation(p);
					Point r = new Point(p);
					IFigure sts = sourceAnchor.getOwner();
					if (newSource instanceof WireEditModel) {
						PolylineConnection c = (PolylineConnection) sts;
						// For a wire owner, the point is made relative to the connection's start
						// point: a start of (50, 80) turns (60, 90) into (10, 10). Other owners
						// use child-figure coordinates.
						r.translate(c.getStart().negate());
					} else {
						FigureTranslator.translateToChildFigure(sts, r);
					}
					newSourceEnd.setLocation(r);
				}
				wire.setSourceEnd(newSourceEnd);
				ntp = newSource;
				// This is true only when the owner actually differs, so reattaching to the same
				// model skips the permission check.
				sourceOK = newSource != oldSource;
			}

			if (newTarget != null) {
				wire.detachTarget();
				wire.setTarget(newTarget);
				if (sourceAnchor != null) {
					Point p = sourceAnchor.getReferencePoint();
					p = targetAnchor.getLocation(p);
					Point r = new Point(p);
					IFigure tts = targetAnchor.getOwner();
					if (newTarget instanceof WireEditModel) {
						PolylineConnection c = (PolylineConnection) tts;
						r.translate(c.getStart().negate());
					} else {
						FigureTranslator.translateToChildFigure(tts, r);
					}
					newTargetEnd.setLocation(r);
				}
				wire.setTargetEnd(newTargetEnd);
				// ntp prefers the new source, but a schema-model target takes its place.
				if (ntp == null) {
					ntp = newTarget;
				} else if (newTarget instanceof SchemaEditModel) {
					ntp = newTarget;
				}
				targetOK = newTarget != oldTarget;
			}
			// With neither end supplied, the wire is fully detached and both of its owners are set
			// to null.
			if (newSource == null && newTarget == null) {
				wire.detachSource();
				wire.detachTarget();
				wire.setTarget((GraphicalEditModel) null);
				wire.setSource((GraphicalEditModel) null);
			} else if (newSource == null || newTarget == null) {
				wire.attachTarget();
				wire.attachSource();
			}

			// The check runs only when an owner changed, and it uses the ntp chosen above.
			if ((targetOK || sourceOK) && !wire.isTargetAllowed(ntp)) {
				// 不能移动到目标节点上。
				wire.setSource(oldSource);
				wire.setTarget(oldTarget);
				wire.setSourceEnd(oldSourceEnd);
				wire.setTargetEnd(oldTargetEnd);
				wire.attachSource();
				wire.attachTarget();
				// When the wire had no owners before, the wire and the new ends are disposed, and
				// then each one runs execute, runCommand and load in turn. The method returns at
				// the first failed step, leaving executed at its earlier value.
				if (oldSource == null && oldTarget == null) {
					wire.dispose();
					if (newSourceEnd != null) {
						newSourceEnd.dispose();
					}
					if (newTargetEnd != null) {
						newTargetEnd.dispose();
					}
					final IProgressMonitor monitor = UMLPlugin.progressMonitor;
					CommandResult sourceState = newSourceEnd == null ? null
							: ((SchemaEditModel) newSourceEnd).execute(monitor);
					// A null state, meaning there was no end to run, counts as success.
					if (sourceState != null && !sourceState.evaluate()) {
						return;
					}
					CommandResult targetState = newTargetEnd == null ? null
							: ((SchemaEditModel) newTargetEnd).execute(monitor);
					if (targetState != null && !targetState.evaluate()) {
						return;
					}
					CommandResult wireState = ((SchemaEditModel) wire).execute(monitor);
					if (!wireState.evaluate()) {
						return;
					}
					if (newSourceEnd != null
							&& !((SchemaEditModel) newSourceEnd).runCommand(sourceState, monitor)) {
						return;
					}
					if (newTargetEnd != null
							&& !((SchemaEditModel) newTargetEnd).runCommand(targetState, monitor)) {
						return;
					}
					if (!((SchemaEditModel) wire).runCommand(wireState, monitor)) {
						return;
					}
					if (newSourceEnd != null) {
						((SchemaEditModel) newSourceEnd).load(monitor);
					}
					if (newTargetEnd != null) {
						((SchemaEditModel) newTargetEnd).load(monitor);
					}
					((SchemaEditModel) wire).load(monitor);
				}
				// A rejected reconnection leaves the command marked as not executed.
				executed = false;
				return;
			}
			// When the target owner is unchanged, a target location that differs from the one
			// saved by setWire clears the dirty flag.
			if (newTarget == oldTarget) {
				Point p = wire.getTargetEnd().getLocation2();
				// oldTargetPoint is null when the wire had no target end at the time setWire was
				// called.
				if (oldTargetPoint != null) {
					if (!oldTargetPoint.equals(p)) {
						wire.setDirty(false);
					}
				}
			}
			if (newTarget != null) {
				wire.attachTarget();
			}
			// The same dirty-flag rule applies to the source end.
			if (newSource == oldSource) {
				Point p = wire.getSourceEnd().getLocation2();
				if (oldSourcePoint != null) {
					if (!oldSourcePoint.equals(p)) {
						wire.setDirty(false);
					}
				}
			}
			if (newSource != null) {
				wire.attachSource();
			}
			// The wire is reconnected, then laid out, then refreshed, in that order.
			wire.reconnect();
			wire.layout2();
			wire.refresh();
			// Set only after a successful reconnection.
			executed = true;
		} finally {
			SuspendablePropertyNotifier.resume();
		}
	}

	public String getReconnectLabel() {
		return Messages.getString(41);
	}

	public GraphicalEditModel getNewSource() {
		return newSource;
	}

	public WireEndEditModel getNewSourceEnd() {
		return newSourceEnd;
	}

	public GraphicalEditModel getNewTarget() {
		return newTarget;
	}

	public WireEndEditModel getNewTargetEnd() {
		return newTargetEnd;
	}

	public WireEditModel getWire() {
		return wire;
	}

	@Override
	public void redo() {
		execute();
	}

	public void setNewSource(GraphicalEditModel v) {
		newSource = v;
	}

	public void setNewSourceEnd(WireEndEditModel v) {
		newSourceEnd = v;
	}

	public void setNewTarget(GraphicalEditModel v) {
		newTarget = v;
	}

	public void setNewTargetEnd(WireEndEditModel v) {
		newTargetEnd = v;
	}

	/**
	 * Must be called before execute; the end locations are copied, so later moves of the ends do
	 * not change the saved values.
	 */
	public void setWire(WireEditModel v) {
		wire = v;
		oldSource = wire.getSource();
		oldTarget = wire.getTarget();
		oldSourceEnd = wire.getSourceEnd();
		oldTargetEnd = wire.getTargetEnd();
		if (oldTargetEnd != null) {
			oldTargetPoint = oldTargetEnd.getLocation2().getCopy();
		}
		if (oldSourceEnd != null) {
			oldSourcePoint = oldSourceEnd.getLocation2().getCopy();
		}
		// Stores the isDirty value that undo puts back.
		wasAutoRouted = wire.isDirty();
	}

	@Override
	public void undo() {
		// For each side that was changed, the current owner and end are first copied into the new
		// fields, so that a redo through execute reapplies them.
		if (newSource != null) {
			newSource = wire.getSource();
		}
		if (newTarget != null) {
			newTarget = wire.getTarget();
		}
		if (newSource != null) {
			newSourceEnd = wire.getSourceEnd();
		}
		if (newTarget != null) {
			newTargetEnd = wire.getTargetEnd();
		}
		wire.detachSource();
		wire.detachTarget();
		wire.setSource(oldSource);
		wire.setTarget(oldTarget);
		wire.setSourceEnd(oldSourceEnd);
		wire.setTargetEnd(oldTargetEnd);
		// The saved locations are reapplied only when an old end existed.
		if (wire.getSourceEnd() != null && oldSourceEnd != null) {
			wire.getSourceEnd().setLocation(oldSourcePoint);
		}
		if (wire.getTargetEnd() != null && oldTargetEnd != null) {
			wire.getTargetEnd().setLocation(oldTargetPoint);
		}
		wire.attachSource();
		wire.attachTarget();
		// Restores the dirty flag that execute may have cleared.
		wire.setDirty(wasAutoRouted);
	}

	public ConnectionAnchor getSourceAnchor() {
		return sourceAnchor;
	}

	public ConnectionAnchor getTargetAnchor() {
		return targetAnchor;
	}

	public void setSourceAnchor(ConnectionAnchor sourceAnchor) {
		this.sourceAnchor = sourceAnchor;
	}

	public void setTargetAnchor(ConnectionAnchor targetAnchor) {
		this.targetAnchor = targetAnchor;
	}

	/**
	 * false after a rejected execute and true after a successful one; setExecuted lets callers
	 * override it.
	 */
	public boolean isExecuted() {
		return executed;
	}

	public void setExecuted(boolean executed) {
		this.executed = executed;
	}

}
