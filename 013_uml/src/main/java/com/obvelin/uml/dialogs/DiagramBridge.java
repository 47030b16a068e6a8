/*
 * Type-checked pass-through from the diagram bridge interface to DiagramEditModel. Every method
 * rejects an argument that is not a DiagramEditModel, null included, with
 * IllegalArgumentException, and otherwise reads or writes the description, key or tag on the
 * model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.bridges.IDiagramBridge;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

public class DiagramBridge extends AbstractBridge implements IDiagramBridge {

	final BridgeRegistry bridge;

	public DiagramBridge(BridgeRegistry bridge) {
		super(bridge);
		this.bridge = bridge;
	}

	public String getDescription(Object diagram) {
		if (!(diagram instanceof DiagramEditModel))
			throw new IllegalArgumentException();
		return ((DiagramEditModel) diagram).getDescription();
	}

	public String getKey(Object diagram) {
		if (!(diagram instanceof DiagramEditModel))
			throw new IllegalArgumentException();
		return ((DiagramEditModel) diagram).getKey();
	}

	public int getTag(Object diagram) {
		if (!(diagram instanceof DiagramEditModel))
			throw new IllegalArgumentException();
		return ((DiagramEditModel) diagram).getTag();
	}

	/**
	 * The setters write straight to the model with no check on the key or tag value.
	 */
	public void setKey(Object diagram, String key) {
		if (!(diagram instanceof DiagramEditModel))
			throw new IllegalArgumentException();
		((DiagramEditModel) diagram).setKey(key);
	}

	public void setTag(Object diagram, int tag) {
		if (!(diagram instanceof DiagramEditModel))
			throw new IllegalArgumentException();
		((DiagramEditModel) diagram).setTag(tag);
	}

}
