/*
 * Undoable command that moves one or both ends of a diagram wire to new models and end points.
 * setWire comes first: it snapshots the wire's current ends, end locations and manual-routing
 * flag, which undo restores and which a rejected execute falls back to. The caller fills in the
 * new ends and anchors. execute reconnects the wire inside a refresh guard, checks the changed end
 * with canAttach, and either rolls back or refreshes the wire. undo saves the ends execute
 * produced into the new fields, so redo, which reruns execute, repeats them.
 */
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

public class WireConnectionCommand
extends DiagramCommand {
    /**
     * Set through setEnabled; when false, canExecute refuses whatever the ends are.
     */
    public boolean enabled = true;
    /**
     * Snapshot taken by setWire; the points are copies, so later moves of the end objects do not
     * alter them.
     */
    public GraphicalEditModel oldSource;
    public GraphicalEditModel oldTarget;
    public WireEndEditModel oldSourceEnd;
    public WireEndEditModel oldTargetEnd;
    public Point oldSourcePoint;
    public Point oldTargetPoint;
    /**
     * Requested ends; a null model on one side keeps that side as it is, while both null detaches
     * the wire.
     */
    public WireEndEditModel newSourceEnd;
    public WireEndEditModel newTargetEnd;
    public GraphicalEditModel newSource;
    public GraphicalEditModel newTarget;
    /**
     * When one side's new model is set and the opposite anchor is non-null, both anchors are read
     * to place that side's end point, so they are set together.
     */
    public ConnectionAnchor sourceAnchor;
    public ConnectionAnchor targetAnchor;
    public WireEditModel wire;
    /**
     * True after an execute that was accepted, false after one that canAttach rejected.
     */
    public boolean executed = false;
    /**
     * Manual-routing flag captured by setWire and put back by undo.
     */
    public boolean originalWireState = false;

    public WireConnectionCommand() {
        super(Messages.getString(40));
    }

    /**
     * Needs setWire to have been called, since the wire decides whether the new source and target
     * may be joined.
     */
    public boolean canExecute() {
        GraphicalEditModel target;
        if (!this.enabled) {
            return false;
        }
        GraphicalEditModel source = this.newSource;
        return this.wire.canConnect(source, target = this.newTarget);
    }

    public boolean canUndo() {
        // Generalization wires can never be undone; every other wire can.
        return !(this.wire instanceof GeneralizationEditModel);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Turns an absolute point into one relative to the figure's bounds: origin becomes the
     * figure's absolute offset, and both that offset and the bounds corner are subtracted. With
     * offset (10,20) and bounds at (30,40), the point (100,100) becomes (60,40).
     */
    public void toFigureRelative(IFigure iFigure, Point point) {
        Point origin = new Point(0, 0);
        Rectangle rectangle = iFigure.getBounds();
        iFigure.translateToAbsolute(origin);
        point.translate(-origin.x - rectangle.x, -origin.y - rectangle.y);
    }

    public void execute() {
        boolean sourceChanged = false;
        boolean targetChanged = false;
        GraphicalEditModel graphicalEditModel = null;
        try {
            // Every path, including the early returns below, ends the guard in the finally block.
            RefreshGuard.begin();
            if (this.newSource != null) {
                this.wire.disconnectSource();
                this.wire.setSource(this.newSource);
                // The source end point is where the source anchor meets the line toward the target
                // anchor's reference point. It is stored relative to the anchor's owner: relative
                // to the polyline start when the new source is itself a wire, otherwise in that
                // figure's coordinates.
                if (this.targetAnchor != null) {
                    ConnectionAnchor connectionAnchor = this.targetAnchor;
                    Point point = connectionAnchor.getReferencePoint();
                    connectionAnchor = this.sourceAnchor;
                    point = connectionAnchor.getLocation(point);
                    Point sourcePoint = new Point(point);
                    connectionAnchor = this.sourceAnchor;
                    IFigure iFigure = connectionAnchor.getOwner();
                    if (this.newSource instanceof WireEditModel) {
                        sourcePoint.translate(((PolylineConnection) iFigure).getStart().negate());
                    } else {
                        TranslationHelper.toFigureCoordinates(iFigure, sourcePoint);
                    }
                    this.newSourceEnd.setLocation(sourcePoint);
                }
                this.wire.setSourceEnd(this.newSourceEnd);
                // The new source is the model checked with canAttach unless a target replaces it
                // below.
                graphicalEditModel = this.newSource;
                sourceChanged = this.newSource != this.oldSource;
            }
            if (this.newTarget != null) {
                this.wire.disconnectTarget();
                this.wire.setTarget(this.newTarget);
                if (this.sourceAnchor != null) {
                    ConnectionAnchor connectionAnchor = this.sourceAnchor;
                    Point point = connectionAnchor.getReferencePoint();
                    connectionAnchor = this.targetAnchor;
                    point = connectionAnchor.getLocation(point);
                    Point targetPoint = new Point(point);
                    connectionAnchor = this.targetAnchor;
                    IFigure iFigure = connectionAnchor.getOwner();
                    if (this.newTarget instanceof WireEditModel) {
                        targetPoint.translate(((PolylineConnection) iFigure).getStart().negate());
                    } else {
                        TranslationHelper.toFigureCoordinates(iFigure, targetPoint);
                    }
                    this.newTargetEnd.setLocation(targetPoint);
                }
                this.wire.setTargetEnd(this.newTargetEnd);
                // The target is checked instead when there is no new source or when the target is
                // a schema model; a new source with a schema target checks the target.
                if (graphicalEditModel == null) {
                    graphicalEditModel = this.newTarget;
                } else if (this.newTarget instanceof SchemaEditModel) {
                    graphicalEditModel = this.newTarget;
                }
                targetChanged = this.newTarget != this.oldTarget;
            }
            // No new end at all detaches the wire from both sides; with one side given, the
            // untouched side is reconnected.
            if (this.newSource == null && this.newTarget == null) {
                this.wire.disconnectSource();
                this.wire.disconnectTarget();
                this.wire.setTarget((GraphicalEditModel) null);
                this.wire.setSource((GraphicalEditModel) null);
            } else if (this.newSource == null) {
                this.wire.connectSource();
            } else if (this.newTarget == null) {
                this.wire.connectTarget();
            }
            // Runs only when an end really moved to another model.
            if ((targetChanged || sourceChanged) && !this.wire.canAttach(graphicalEditModel)) {
                // the new end is not accepted: restore the previous connection
                this.wire.setSource(this.oldSource);
                this.wire.setTarget(this.oldTarget);
                this.wire.setSourceEnd(this.oldSourceEnd);
                this.wire.setTargetEnd(this.oldTargetEnd);
                this.wire.connectSource();
                this.wire.connectTarget();
                // A wire with no previous ends has nothing to go back to. It and its new ends are
                // disposed and then deleted, and the first refused prepare or confirm stops the
                // deletion. The ends are cast to schema models here, so they must be ones.
                if (this.oldSource == null && this.oldTarget == null) {
                    this.wire.dispose();
                    this.newSourceEnd.dispose();
                    this.newTargetEnd.dispose();
                    IProgressMonitor iProgressMonitor = UMLPlugin.defaultMonitor;
                    Selectable sourceStatus = ((SchemaEditModel) this.newSourceEnd).prepareDelete(iProgressMonitor);
                    if (!sourceStatus.isSelected()) {
                        return;
                    }
                    Selectable targetStatus = ((SchemaEditModel) this.newTargetEnd).prepareDelete(iProgressMonitor);
                    if (!targetStatus.isSelected()) {
                        return;
                    }
                    Selectable wireStatus = ((SchemaEditModel) this.wire).prepareDelete(iProgressMonitor);
                    if (!wireStatus.isSelected() || !((SchemaEditModel) this.newSourceEnd).confirmDelete(sourceStatus, iProgressMonitor) || !((SchemaEditModel) this.newTargetEnd).confirmDelete(targetStatus, iProgressMonitor) || !((SchemaEditModel) this.wire).confirmDelete(wireStatus, iProgressMonitor)) {
                        return;
                    }
                    ((SchemaEditModel) this.newSourceEnd).delete(iProgressMonitor);
                    ((SchemaEditModel) this.newTargetEnd).delete(iProgressMonitor);
                    ((SchemaEditModel) this.wire).delete(iProgressMonitor);
                }
                this.executed = false;
                return;
            }
            // An end that stayed on the same model but whose point moved from the snapshot turns
            // manual routing off, for example an old target point (5,5) that is now at (5,12).
            if (this.newTarget == this.oldTarget) {
                Point point;
                point = this.wire.getTargetEnd().getLocation2();
                if (this.oldTargetPoint != null && !this.oldTargetPoint.equals(point)) {
                    this.wire.setManualRouting(false);
                }
            }
            // Ends are connected only after the routing check; then ends, bendpoints and listeners
            // are refreshed.
            if (this.newTarget != null) {
                this.wire.connectTarget();
            }
            if (this.newSource == this.oldSource) {
                Point point;
                point = this.wire.getSourceEnd().getLocation2();
                if (this.oldSourcePoint != null && !this.oldSourcePoint.equals(point)) {
                    this.wire.setManualRouting(false);
                }
            }
            if (this.newSource != null) {
                this.wire.connectSource();
            }
            this.wire.refreshEnds();
            this.wire.refreshBendpoints();
            this.wire.fireConnectionChanged();
            this.executed = true;
        }
        finally {
            RefreshGuard.end();
        }
    }

    public String getDescription() {
        return Messages.getString(41);
    }


    public GraphicalEditModel getNewSource() {
        return this.newSource;
    }


    public WireEndEditModel getNewSourceEnd() {
        return this.newSourceEnd;
    }


    public GraphicalEditModel getNewTarget() {
        return this.newTarget;
    }


    public WireEndEditModel getNewTargetEnd() {
        return this.newTargetEnd;
    }


    public WireEditModel getWire() {
        return this.wire;
    }

    /**
     * Redo reruns execute with the ends that undo recorded.
     */
    public void redo() {
        this.execute();
    }

    public void setNewSource(GraphicalEditModel graphicalEditModel) {
        this.newSource = graphicalEditModel;
    }

    public void setNewSourceEnd(WireEndEditModel wireEndEditModel) {
        this.newSourceEnd = wireEndEditModel;
    }

    public void setNewTarget(GraphicalEditModel graphicalEditModel) {
        this.newTarget = graphicalEditModel;
    }

    public void setNewTargetEnd(WireEndEditModel wireEndEditModel) {
        this.newTargetEnd = wireEndEditModel;
    }

    /**
     * Must be called before canExecute, execute or undo, since it captures the state that undo and
     * a rejected execute restore.
     */
    public void setWire(WireEditModel wireEditModel) {
        this.wire = wireEditModel;
        this.oldSource = wireEditModel.getSource();
        this.oldTarget = wireEditModel.getTarget();
        this.oldSourceEnd = wireEditModel.getSourceEnd();
        this.oldTargetEnd = wireEditModel.getTargetEnd();
        if (this.oldTargetEnd != null) {
            this.oldTargetPoint = this.oldTargetEnd.getLocation2().getCopy();
        }
        if (this.oldSourceEnd != null) {
            this.oldSourcePoint = this.oldSourceEnd.getLocation2().getCopy();
        }
        this.originalWireState = wireEditModel.isManualRouting();
    }

    /**
     * Before restoring, the ends the last execute produced are stored into the new fields for
     * redo; only the sides execute changed are recorded.
     */
    public void undo() {
        if (this.newSource != null) {
            this.newSource = this.wire.getSource();
        }
        if (this.newTarget != null) {
            this.newTarget = this.wire.getTarget();
        }
        if (this.newSource != null) {
            this.newSourceEnd = this.wire.getSourceEnd();
        }
        if (this.newTarget != null) {
            this.newTargetEnd = this.wire.getTargetEnd();
        }
        this.wire.disconnectSource();
        this.wire.disconnectTarget();
        this.wire.setSource(this.oldSource);
        this.wire.setTarget(this.oldTarget);
        this.wire.setSourceEnd(this.oldSourceEnd);
        this.wire.setTargetEnd(this.oldTargetEnd);
        // The copied snapshot points are written back onto the restored ends.
        if (this.wire.getSourceEnd() != null && this.oldSourceEnd != null) {
            this.wire.getSourceEnd().setLocation(this.oldSourcePoint);
        }
        if (this.wire.getTargetEnd() != null && this.oldTargetEnd != null) {
            this.wire.getTargetEnd().setLocation(this.oldTargetPoint);
        }
        this.wire.connectSource();
        this.wire.connectTarget();
        this.wire.setManualRouting(this.originalWireState);
    }

    public ConnectionAnchor getSourceAnchor() {
        return this.sourceAnchor;
    }

    public ConnectionAnchor getTargetAnchor() {
        return this.targetAnchor;
    }

    public void setSourceAnchor(ConnectionAnchor connectionAnchor) {
        this.sourceAnchor = connectionAnchor;
    }

    public void setTargetAnchor(ConnectionAnchor connectionAnchor) {
        this.targetAnchor = connectionAnchor;
    }

    public boolean isExecuted() {
        return this.executed;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }
}
