package com.obvelin.uml.diagram;

/**
 * Constants relating to diagram popup bar settings
 *
 */
public interface DiagramPopupConstants {
    /**
     * Distinct diagram kinds; each one has its own pair of preference keys below.
     */
    public static final int CLASS_DIAGRAM = 0;
    public static final int SEQUENCE_DIAGRAM = 1;
    public static final int DATABASE_DIAGRAM = 2;

    /** Preference key for showing the popup bar in class diagrams. */
    public static final String SHOW_CLASS_POPUP_BAR_KEY = "show.class.diagram.popupbar";
    /** Preference key for showing the link handles in class diagrams. */
    public static final String SHOW_CLASS_LINK_HANDLE_KEY = "show.class.diagram.linkhandle";
    /** Preference key for showing the popup bar in sequence diagrams. */
    public static final String SHOW_SEQUENCE_POPUP_BAR_KEY = "show.sequence.diagram.popupbar";
    /** Preference key for showing the link handles in sequence diagrams. */
    public static final String SHOW_SEQUENCE_LINK_HANDLE_KEY = "show.sequence.diagram.linkhandle";
    /** Preference key for showing the popup bar in database diagrams. */
    public static final String SHOW_DATABASE_POPUP_BAR_KEY = "show.database.diagram.popupbar";
    /** Preference key for showing the link handles in database diagrams. */
    public static final String SHOW_DATABASE_LINK_HANDLE_KEY = "show.database.diagram.linkhandle";
    
    /**
     * These reuse 0 and 1, which also mean class and sequence diagram above, so keep the two sets
     * in separate variables.
     */
    public static final int  DIAGRAM_NONE = 0;
    public static final int  DIAGRAM_DEFAULT = 1;
}
