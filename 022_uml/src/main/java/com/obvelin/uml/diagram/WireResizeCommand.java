/*
 * Command that carries the data for reshaping a wire: its edit model, an index, a location and an
 * old and a new size, each set through setters and read through getters.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class WireResizeCommand extends CommandBase {

	/**
	 * Gets the oldSize.
	 * 
	 * @return Returns a Dimension
	 */
	public Dimension getOldSize() {
		return oldSize;
	}

	/**
	 * Gets the newSize.
	 * 
	 * @return Returns a Dimension
	 */
	public Dimension getNewSize() {
		return newSize;
	}

	private Dimension oldSize;

	private Dimension newSize;

	/**
	 * index and location are public, so they can be assigned directly as well as through the
	 * setters.
	 */
	public int index;

	public Point location;

	/**
	 * The wire we're reshaping
	 */
	public WireEditModel wireModel;

	public int getIndex() {
		return index;
	}

	public Point getLocation() {
		return location;
	}

	public WireEditModel getWireModel() {
		return wireModel;
	}

	@Override
	public void redo() {
		// redo runs execute again with the same stored fields.
		execute();
	}

	public void setSizes(Dimension oldSize, Dimension newSize) {
		this.oldSize = oldSize;
		this.newSize = newSize;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	public void setWireModel(WireEditModel wireModel) {
		this.wireModel = wireModel;
	}

}
