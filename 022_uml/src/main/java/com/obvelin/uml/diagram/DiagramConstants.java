/*
 * Shared int codes for the three diagram kinds, preference keys for popup bars and link handles,
 * and the off and on option values.
 */
package com.obvelin.uml.diagram;

public interface DiagramConstants {
	int KIND_CLASS = 0;
	int KIND_SEQUENCE = 1;
	int KIND_DATABASE = 2;

	/**
	 * Each diagram kind has one popup bar key and one link handle key.
	 */
	String CLASS_POPUPBAR_KEY = "show.class.diagram.popupbar"; //$NON-NLS-1$
	String CLASS_LINKHANDLE_KEY = "show.class.diagram.linkhandle"; //$NON-NLS-1$
	String SEQUENCE_POPUPBAR_KEY = "show.sequence.diagram.popupbar"; //$NON-NLS-1$
	String SEQUENCE_LINKHANDLE_KEY = "show.sequence.diagram.linkhandle"; //$NON-NLS-1$
	String DATABASE_POPUPBAR_KEY = "show.database.diagram.popupbar"; //$NON-NLS-1$
	String DATABASE_LINKHANDLE_KEY = "show.database.diagram.linkhandle"; //$NON-NLS-1$

	int OPTION_OFF = 0;
	int OPTION_ON = 1;

}
