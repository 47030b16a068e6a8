package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Base for bendpoint commands. Callers set the wire, the index into its bendpoint list, the point
 * and the end sizes before execute.
 */
public class WireBendpointCommand extends CommandBase {

	protected int bendpointIndex;
	protected Point bendpoint;
	protected WireEditModel wire;
	private Dimension sourceSize, targetSize;

	protected Dimension getSourceSize() {
		return sourceSize;
	}

	protected Dimension getTargetSize() {
		return targetSize;
	}

	/**
	 * Returns the index where the new bendpoint will be inserted into the
	 * WireBendpoint list.
	 *
	 * @return the index
	 */
	protected int getBendpointIndex() {
		return bendpointIndex;
	}

	/**
	 * Returns the WireBendpoint to be added to the Wire's list of
	 * WireBendpoints.
	 *
	 * @return the new bendpoint
	 */
	protected Point getBendpoint() {
		return bendpoint;
	}

	/**
	 * Returns the WireEditModel that owns the new WireBendpoint.
	 *
	 * @return the {@link WireEditModel}
	 */
	protected WireEditModel getWire() {
		return wire;
	}

	/**
	 * Redo replays execute, so execute must be repeatable from the stored fields alone.
	 */
	@Override
	public void redo() {
		execute();
	}

	/**
	 * Both sizes go to the new bendpoint's relative dimensions. A size never set stays null.
	 */
	public void setSizes(Dimension source, Dimension target) {
		sourceSize = source;
		targetSize = target;
	}

	/**
	 * Sets the index where the new bendpoint will be added to the Wire's list
	 * of WireBendpoints.
	 *
	 * @param index
	 *            the index
	 */
	public void setBendpointIndex(int index) {
		bendpointIndex = index;
	}

	/**
	 * Sets the WireBendpoint to be added to the Wire's list of WireBendpoints.
	 *
	 * @param newBendpoint
	 *            the new bendpoint
	 */
	public void setBendpoint(Point newBendpoint) {
		bendpoint = newBendpoint;
	}

	/**
	 * Sets the WireModel that owns the new WireBendpoint.
	 *
	 * @param wire
	 *            the {@link WireEditModel}
	 */
	public void setWire(WireEditModel wire) {
		this.wire = wire;
	}

}
