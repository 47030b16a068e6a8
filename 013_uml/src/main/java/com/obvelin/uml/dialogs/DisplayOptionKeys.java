/*
 * Holds display constants: three mode values from 0 to 2, two on/off state values 0 and 1, and
 * keys for showing the popup bar and link handle in the class, sequence and database diagrams.
 */
package com.obvelin.uml.dialogs;

public interface DisplayOptionKeys {	
	
	/**
	 * Modes and states overlap numerically, so 1 is both MODE_VISIBLE and STATE_ON.
	 */
	public static final int MODE_HIDDEN = 0;
	public static final int MODE_VISIBLE = 1;
	public static final int MODE_AUTO = 2;
	public static final String SHOW_CLASS_DIAGRAM_POPUPBAR = "show.class.diagram.popupbar"; //$NON-NLS-1$
	public static final String SHOW_CLASS_DIAGRAM_LINKHANDLE = "show.class.diagram.linkhandle"; //$NON-NLS-1$
	public static final String SHOW_SEQUENCE_DIAGRAM_POPUPBAR = "show.sequence.diagram.popupbar"; //$NON-NLS-1$
	public static final String SHOW_SEQUENCE_DIAGRAM_LINKHANDLE = "show.sequence.diagram.linkhandle"; //$NON-NLS-1$

	public static final String SHOW_DATABASE_DIAGRAM_POPUPBAR = "show.database.diagram.popupbar"; //$NON-NLS-1$
	public static final String SHOW_DATABASE_DIAGRAM_LINKHANDLE = "show.database.diagram.linkhandle"; //$NON-NLS-1$

	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
}
