package com.obvelin.uml.diagram;

import org.eclipse.draw2d.XYLayout;

/**
 * Layout of a compartment figure: its children sit at the bounds set as their constraints (the
 * compartment's edit policy is an XY layout policy).
 */
public class CompartmentLayout extends XYLayout {

	/**
	 * The instance shared by all compartment figures; constraints are kept per child figure.
	 */
	public static final CompartmentLayout INSTANCE = new CompartmentLayout();

	private CompartmentLayout() {
	}
}
