package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * 
 *         A command to resize and/or move an edit model and fix attached wires.
 * 
 */
public class ResizeEditModelCommand extends MoveResizeCommand {

	/** Flag to indicate whether any changes are made which need to be undone. */
	private boolean modified = false;


	/** Old orientation of a fork/join. */
	private boolean horizontal = false;

	/**
	 * Maps each in-wire to its source-end location as it was before the fork/join orientation
	 * switch. It is filled only when the orientation changes.
	 */
	private Map sourcePoints = null;

	private Map targetPoints = null;

	/**
	 * Constructs a new instance of the receiver.
	 * 
	 * @param model
	 *            the model being edited
	 * @param newLocation
	 *            the new location to set
	 * @param newSize
	 *            the new size to set
	 */
	public ResizeEditModelCommand(GraphicalEditModel model,
			Point newLocation, Dimension newSize) {
		// The Dimension is stored without copying, and execute() changes its width, its height or
		// both in place.
		this.model = model;
		this.position = newLocation;
		this.size = newSize;
	}

	/**
	 * Default constructor.
	 */
	public ResizeEditModelCommand() {
	}

	/**
	 * Returns <code>true</code> if this command is ready to execute.
	 * 
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		return super.canExecute();
	}

	/**
	 * Executes the command. If the model is a fork/join, its thickness is
	 * fixed and, when the new size implies another orientation, the
	 * orientation is switched and the ends of the attached wires are
	 * transposed and rescaled.
	 */
	public void execute() {

		// Stays 0 unless the orientation switches, and is read only when it does.
		double scale = 0.0d;

		if (model instanceof ForkJoinEditModel) {

			sourcePoints = new HashMap();
			targetPoints = new HashMap();

			ForkJoinEditModel forkJoin = (ForkJoinEditModel) model;
			Dimension bounds = model.getSize();

			// handle horizontal vs. vertical changes
			if (size.width > size.height) {

				// fix the height
				size.height = ForkJoinEditModel.DEFAULT_SIZE2.width;

				if (forkJoin.isHorizontal()) {
					forkJoin.setHorizontal(false);
					horizontal = true;
					modified = true;
					// The new length along the bar over the old one. For example, an old height of
					// 80 and a new width of 120 give a scale of 1.5.
					scale = (double) size.width / (double) bounds.height;
				}

			} else {

				// fix the width
				size.width = ForkJoinEditModel.DEFAULT_SIZE2.width;

				if (!forkJoin.isHorizontal()) {
					forkJoin.setHorizontal(true);
					modified = true;
					horizontal = false;
					scale = (double) size.height / (double) bounds.width;
				}
			}

			// The wire ends are recorded before super.execute(), so undo() can put them back
			// exactly.
			if (modified) {

				// keep track of all the out wires and their end locations
				for (Iterator iter = model.getOutWires().iterator(); iter
						.hasNext();) {
					WireEditModel wire = (WireEditModel) iter.next();
					sourcePoints.put(wire, wire.getSourceEnd().getLocation2());
				}

				// keep track of all the in wires and their end locations
				for (Iterator iter = model.getInWires().iterator(); iter
						.hasNext();) {

					WireEditModel wire = (WireEditModel) iter.next();
					targetPoints.put(wire, wire.getTargetEnd().getLocation2());
				}
			}

		} else {

			// Models that are not fork/joins are grown to at least the figure's minimum size.
			if (figure != null) {
				size.union(figure.getMinimumSize());
			}
		}

		// set the new location & size of the model
		super.execute();

		// adjust the ends of the attached wires
		if (modified) {

			Point point;

			for (Iterator iter = sourcePoints.keySet().iterator(); iter
					.hasNext();) {

				WireEditModel wire = (WireEditModel) iter.next();
				point = (Point) sourcePoints.get(wire);
				// The stored point is transposed and then scaled. For example, (10, 40) becomes
				// (40, 10), and at a scale of 1.5 it becomes (60, 15).
				wire.getSourceEnd().setLocation(
						point.getTransposed().scale(scale));
				wire.unlock();
			}

			for (Iterator iter = targetPoints.keySet().iterator(); iter
					.hasNext();) {

				WireEditModel wire = (WireEditModel) iter.next();
				point = (Point) targetPoints.get(wire);
				wire.getTargetEnd().setLocation(
						point.getTransposed().scale(scale));
				wire.unlock();
			}
		}

	}

	/**
	 * Undoes the execution of the command: restores the location and size of
	 * the model and its transitions prior to the commands execution.
	 * 
	 * @see #execute()
	 */
	public void undo() {

		// reset the location & size of the model
		super.undo();

		// restore the orientation and the ends of the attached wires
		if (modified) {

			// set the orientation of the fork/join
			((ForkJoinEditModel) model).setHorizontal(horizontal);

			Point point;

			for (Iterator iter = sourcePoints.keySet().iterator(); iter
					.hasNext();) {

				WireEditModel wire = (WireEditModel) iter.next();
				point = (Point) sourcePoints.get(wire);
				wire.getSourceEnd().setLocation(point);
				wire.detachSource();
				wire.attachSource();
			}

			for (Iterator iter = targetPoints.keySet().iterator(); iter
					.hasNext();) {

				WireEditModel wire = (WireEditModel) iter.next();
				point = (Point) targetPoints.get(wire);
				wire.getTargetEnd().setLocation(point);
				wire.detachTarget();
				wire.attachTarget();
			}
		}
	}

	/**
	 * Redoes the execution of the command, implemented simply calling
	 * {@link #execute()}.
	 * 
	 * @see #execute()
	 */
	public void redo() {
		// Running execute() again rebuilds both maps from the wires attached at that moment.
		execute();
	}

	/**
	 * Disposes the command by clearing the models sourcePoints and targetPoints
	 * maps.
	 */
	public void dispose() {
		// The maps exist only after a fork/join has been executed, so both may still be null here.
		super.dispose();

		if (sourcePoints != null) {
			sourcePoints.clear();
		}

		if (targetPoints != null) {
			targetPoints.clear();
		}

	}
}
