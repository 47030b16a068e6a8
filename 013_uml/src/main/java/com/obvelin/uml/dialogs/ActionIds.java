package com.obvelin.uml.dialogs;

/**
 * String ids for the diagram's group, ungroup and selection zoom actions.
 */
public interface ActionIds {

	/** Group action id. */
	public static final String GROUP_ID = "group"; //$NON-NLS-1$

	/** Ungroup action id. */
	public static final String UNGROUP_ID = "ungroup"; //$NON-NLS-1$

	/** Selection zoom id. */
	public static final String SELECTION_ZOOM_ID = "selection.zoom"; //$NON-NLS-1$

}
