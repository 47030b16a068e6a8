package com.obvelin.uml.database;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.obf.DiagramKind;

/**
 * The bridge through which the database plug-in lays out its diagrams and asks the licence
 * manager for its features.
 */
public class DiagramLayoutSettings {

	/**
	 * Bridge of the diagram edit models, used for layouts.
	 */
	public static final IBridge DEFAULT = DiagramKind.instance;

	/**
	 * Bridge handed to the licence manager for the database features.
	 */
	public static final IBridge LICENSE_PRODUCT = DEFAULT;

	private DiagramLayoutSettings() {
	}
}
