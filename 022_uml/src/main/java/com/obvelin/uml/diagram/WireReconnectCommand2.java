package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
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

/**
 * Reconnects a wire to a new source and/or target.
 */
public class WireReconnectCommand2 extends CommandBase {
	/**
	 * The source of the connection.
	 */
	public GraphicalEditModel source;

	/**
	 * Anchor on the new source figure; it is also read when the target end location is computed.
	 */
	public ConnectionAnchor sourceAnchor;

	/**
	 * The wire's end adjacent to the source.
	 */
	public WireEndEditModel sourceEnd;

	/**
	 * The target of the connection.
	 */
	public GraphicalEditModel target;

	/**
	 * Anchor on the new target figure; it is also read when the source end location is computed.
	 */
	public ConnectionAnchor targetAnchor;

	/**
	 * The wire's end adjacent to the target.
	 */
	public WireEndEditModel targetEnd;

	/**
	 * The wire to be reconnected.
	 */
	public WireEditModel wire;

	/**
	 * Original source of the connection (for undo)
	 */
	public GraphicalEditModel oldSource;

	/**
	 * The end of the wire adjacent to the original source.
	 */
	public WireEndEditModel oldSourceEnd;

	/**
	 * Original target of the connection (for undo)
	 */
	public GraphicalEditModel oldTarget;

	/**
	 * The end of the wire adjacent to the original target.
	 */
	public WireEndEditModel oldTargetEnd;

	/**
	 * Location of the original target end (for undo)
	 */
	public Point sourcePoint;

	/**
	 * Location of the original source end (for undo)
	 */
	public Point targetPoint;

	/**
	 * Dirty flag of the wire before reconnection (for undo).
	 */
	public boolean wasFlagged;

	/**
	 * Whether to execute this command
	 */
	public boolean enabled = true;

	/**
	 * Did we really execute anything?
	 */
	public boolean executed = false;

	/**
	 * Constructor for WireReconnectCommand2.
	 */
	public WireReconnectCommand2() {
		// The command label comes from message 40; getPresentationName uses message 41.
		super(Messages.getMessage(40));
	}

	@Override
	public boolean canExecute() {
		if (!enabled) {
			return false;
		}
		// A disabled command never executes; otherwise the wire decides whether source and target
		// may be joined.
		return wire.canConnect(source, target);
	}

	@Override
	public boolean canUndo() {
		// Reconnecting a generalization wire cannot be undone.
		return !(wire instanceof GeneralizationEditModel);
	}

	/**
	 * Enable or disable whether to execute this command.
	 * 
	 * @param enable
	 *            Whether to execute this command
	 */
	public void setEnabled(boolean enable) {
		enabled = enable;
	}

	/**
	 * Shifts point by the owner's absolute origin plus its bounds origin. With origin (100,50) and
	 * bounds at (30,40), point (200,150) becomes (70,60).
	 */
	public void makeRelative(IFigure owner, Point point) {
		Point oldPoint = new Point(0, 0);
		Rectangle bounds = owner.getBounds();
		owner.translateToAbsolute(oldPoint);
		point.translate(-oldPoint.x - bounds.x, -oldPoint.y - bounds.y);
	}

	/**
	 * Connects the wire to the preset source and target. If the new
	 * connection is not allowed, the original ends are restored.
	 */
	@Override
	public void execute() {
		// Whether the source or target changed.
		boolean sourceChanged = false;
		boolean targetChanged = false;
		GraphicalEditModel connectedSource = null;
		// Updates stay suspended for the whole reconnection; resume is in finally so early returns
		// and exceptions cannot leave them suspended.
		try {
			PropertyChangeDispatcher.suspend();
			// Set the source of the connection if it is not null
			if (source != null) {
				wire.detachSource();
				wire.setSource(source);

				// Cache the "source to target" relative location
				if (targetAnchor != null) {
					Point loc = targetAnchor.getReferencePoint();
					Point location = sourceAnchor.getLocation(loc);
					Point localCopy = new Point(location);
					IFigure targetFigure = sourceAnchor.getOwner();
					// A wire source has a PolylineConnection figure, so the point is made relative
					// to its start point; other figures go through FigureTranslator.
					if (source instanceof WireEditModel) {
						localCopy.translate(((PolylineConnection) targetFigure).getStart().negate());
					} else {
						FigureTranslator.translateToChildFigure(targetFigure, localCopy);
					}
					sourceEnd.setLocation(localCopy);
				}
				wire.setSourceEnd(sourceEnd);
				connectedSource = source;
				sourceChanged = (source != oldSource);
			}

			// Set the target of the connection if it is not null
			if (target != null) {
				wire.detachTarget();
				// The target is applied through setTarget; undo restores oldTarget through
				// the same call.
				wire.setTarget(target);

				// Cache the "target to source" relative location
				if (sourceAnchor != null) {
					Point loc = sourceAnchor.getReferencePoint();
					Point location = targetAnchor.getLocation(loc);
					Point localCopy = new Point(location);
					IFigure sourceFigure = targetAnchor.getOwner();
					if (target instanceof WireEditModel) {
						localCopy.translate(((PolylineConnection) sourceFigure).getStart().negate());
					} else {
						FigureTranslator.translateToChildFigure(sourceFigure, localCopy);
					}
					targetEnd.setLocation(localCopy);
				}
				wire.setTargetEnd(targetEnd);
				// connectedSource is what isTargetAllowed checks: the source when only it is set,
				// the target when only it is set, and the target when both are set and it is a
				// SchemaEditModel.
				if (connectedSource == null) {
					connectedSource = target;
				} else {
					if (target instanceof SchemaEditModel) {
						connectedSource = target;
					}
				}
				targetChanged = (target != oldTarget);
			}

			// Determine if we have to call a special case for the wire.
			if (source == null && target == null) {
				wire.detachSource();
				wire.detachTarget();
				wire.setTarget((GraphicalEditModel) null);
				wire.setSource(null);
			} else if (source == null) {
				wire.attachSource();
			} else if (target == null) {
				wire.attachTarget();
			}
			// In case the source or target changed... make sure the wire
			// can still connect to the source.
			if (targetChanged || sourceChanged) {
				// A disallowed change restores the original ends and route, and the command
				// reports that nothing was executed.
				if (!(wire.isTargetAllowed(connectedSource))) {
					wire.setSource(oldSource);
					wire.setTarget(oldTarget);
					wire.setSourceEnd(oldSourceEnd);
					wire.setTargetEnd(oldTargetEnd);
					wire.attachSource();
					wire.attachTarget();
					// A wire that had no ends before is rebuilt: sourceEnd, targetEnd and wire are
					// each executed, run and loaded in that order. These three must be
					// SchemaEditModel instances, and any failed step returns early.
					if (oldSource == null && oldTarget == null) {
						wire.deactivateTree();
						sourceEnd.deactivateTree();
						targetEnd.deactivateTree();
						IProgressMonitor m = UMLPlugin.progressMonitor;
						CommandResult condition2 = ((SchemaEditModel) sourceEnd).execute(m);
						if (!condition2.evaluate()) {
							return;
						}
						CommandResult condition3 = ((SchemaEditModel) targetEnd).execute(m);
						if (!condition3.evaluate()) {
							return;
						}
						CommandResult condition = ((SchemaEditModel) wire).execute(m);
						if (!condition.evaluate()) {
							return;
						}
						boolean result = true;
						result = ((SchemaEditModel) sourceEnd).runCommand(condition2, m);
						if (!result) {
							return;
						}
						result = ((SchemaEditModel) targetEnd).runCommand(condition3, m);
						if (!result) {
							return;
						}
						result = ((SchemaEditModel) wire).runCommand(condition, m);
						if (!result) {
							return;
						}
						((SchemaEditModel) sourceEnd).load(m);
						((SchemaEditModel) targetEnd).load(m);
						((SchemaEditModel) wire).load(m);
					}
					// The revert path ends here; the success steps below are skipped.
					executed = false;
					return;
				}
			}

			// sourcePoint holds the original target end location. A moved target end on an
			// unchanged target clears the dirty flag.
			if (target == oldTarget) {
				Point point = wire.getTargetEnd().getLocation2();

				if (sourcePoint != null && !sourcePoint.equals(point)) {
					wire.setDirty(false);
				}
			}

			if (target != null) {
				wire.attachTarget();
			}

			// targetPoint holds the original source end location; the same rule applies to an
			// unchanged source.
			if (source == oldSource) {
				Point point = wire.getSourceEnd().getLocation2();
				if (targetPoint != null && !targetPoint.equals(point)) {
					wire.setDirty(false);
				}
			}
			if (source != null) {
				wire.attachSource();
			}
			// Reconnect, layout and deactivate run only on the success path, and executed is set
			// only after them.
			wire.reconnect();
			wire.layout2();
			wire.deactivate();
			executed = true;
		} finally {
			PropertyChangeDispatcher.resume();
		}
	}

	public String getPresentationName() {
		return Messages.getMessage(41);
	}

	/**
	 * Returns the source.
	 * 
	 * @return GraphicalEditModel
	 */
	public GraphicalEditModel getSource() {
		return source;
	}

	/**
	 * Returns the source end of the wire.
	 * 
	 * @return WireEndEditModel
	 */
	public WireEndEditModel getSourceEnd() {
		return sourceEnd;
	}

	/**
	 * Returns the target.
	 * 
	 * @return GraphicalEditModel
	 */
	public GraphicalEditModel getTarget() {
		return target;
	}

	/**
	 * Returns the target end of the wire.
	 * 
	 * @return WireEndEditModel
	 */
	public WireEndEditModel getTargetEnd() {
		return targetEnd;
	}

	/**
	 * Returns the wire.
	 * 
	 * @return WireEditModel
	 */
	public WireEditModel getWire() {
		return wire;
	}

	@Override
	public void redo() {
		// Redo re-runs execute with the current fields, which undo refreshes from the wire.
		execute();
	}

	/**
	 * Sets the source.
	 * 
	 * @param source
	 *            The source to set
	 */
	public void setSource(GraphicalEditModel source) {
		this.source = source;
	}

	/**
	 * Sets the source's end of the wire.
	 * 
	 * @param sourceEnd
	 *            The sourceEnd to set
	 */
	public void setSourceEnd(WireEndEditModel sourceEnd) {
		this.sourceEnd = sourceEnd;
	}

	/**
	 * Sets the target.
	 * 
	 * @param target
	 *            The target to set
	 */
	public void setTarget(GraphicalEditModel target) {
		this.target = target;
	}

	/**
	 * Sets the target's end of the wire.
	 * 
	 * @param targetEnd
	 *            The targetEnd to set
	 */
	public void setTargetEnd(WireEndEditModel targetEnd) {
		this.targetEnd = targetEnd;
	}

	/**
	 * Sets the wire and caches the current state of the wire for undo.
	 * 
	 * @param wire
	 *            The wire to set
	 */
	public void setWire(WireEditModel wire) {
		// Must be called before execute or undo: it snapshots the ends and locations that undo
		// restores. The locations are copied, so moving the ends later does not change the
		// snapshot.
		this.wire = wire;
		oldSource = wire.getSource();
		oldTarget = wire.getTarget();
		oldSourceEnd = wire.getSourceEnd();
		oldTargetEnd = wire.getTargetEnd();
		if (oldTargetEnd != null) {
			sourcePoint = oldTargetEnd.getLocation2().getCopy();
		}
		if (oldSourceEnd != null) {
			targetPoint = oldSourceEnd.getLocation2().getCopy();
		}
		wasFlagged = wire.isDirty();
	}

	/**
	 * Captures the current ends and restores the original source, target,
	 * end locations and dirty flag of the wire.
	 */
	@Override
	public void undo() {
		// Only the ends this command set are re-captured from the wire, so a redo reapplies the
		// state execute produced.
		if (source != null) {
			source = wire.getSource();
		}
		if (target != null) {
			target = wire.getTarget();
		}
		if (source != null) {
			sourceEnd = wire.getSourceEnd();
		}
		if (target != null) {
			targetEnd = wire.getTargetEnd();
		}
		// The wire is detached from its current ends before the old ends are put back and it is
		// attached to them again.
		wire.detachSource();
		wire.detachTarget();
		wire.setSource(oldSource);
		wire.setTarget(oldTarget);
		wire.setSourceEnd(oldSourceEnd);
		wire.setTargetEnd(oldTargetEnd);
		// A location is reapplied only when both the current end and the saved old end exist.
		if (wire.getSourceEnd() != null && oldSourceEnd != null) {
			wire.getSourceEnd().setLocation(targetPoint);
		}
		if (wire.getTargetEnd() != null && oldTargetEnd != null) {
			wire.getTargetEnd().setLocation(sourcePoint);
		}
		wire.attachSource();
		wire.attachTarget();
		// The dirty flag is restored last, after the route changes.
		wire.setDirty(wasFlagged);
	}

	/**
	 * @return Returns the sourceAnchor.
	 */
	public ConnectionAnchor getSourceAnchor() {
		return sourceAnchor;
	}

	/**
	 * @return Returns the targetAnchor.
	 */
	public ConnectionAnchor getTargetAnchor() {
		return targetAnchor;
	}

	/**
	 * @param sourceAnchor
	 *            The sourceAnchor to set.
	 */
	public void setSourceAnchor(ConnectionAnchor sourceAnchor) {
		this.sourceAnchor = sourceAnchor;
	}

	/**
	 * @param targetAnchor
	 *            The targetAnchor to set.
	 */
	public void setTargetAnchor(ConnectionAnchor targetAnchor) {
		this.targetAnchor = targetAnchor;
	}

	/**
	 * @return the executed
	 */
	public boolean isExecuted() {
		return executed;
	}

	/**
	 * @param executed
	 *            the executed to set
	 */
	public void setExecuted(boolean executed) {
		this.executed = executed;
	}

}
