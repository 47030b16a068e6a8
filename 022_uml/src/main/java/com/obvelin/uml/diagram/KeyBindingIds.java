/*
 * Collects ten string ids for diagram key bindings: four move directions, their four slow
 * variants, a view selector and a classifier preference.
 */
package com.obvelin.uml.diagram;

public interface KeyBindingIds {
    public static final String MOVE_RIGHT = "MoveRight";   //$NON-NLS-1$

    public static final String MOVE_LEFT = "MoveLeft";   //$NON-NLS-1$
    
    public static final String MOVE_UP = "MoveUp";   //$NON-NLS-1$
    
    public static final String MOVE_DOWN = "MoveDown";
    
    public static final String MOVE_SLOW_RIGHT = "MoveSlowRight";   //$NON-NLS-1$

    public static final String MOVE_SLOW_LEFT = "MoveSlowLeft";   //$NON-NLS-1$
    
    public static final String MOVE_SLOW_UP = "MoveSlowUp";   //$NON-NLS-1$
    
    public static final String MOVE_SLOW_DOWN = "MoveSlowDown";
    
    /**
     * The ids differ in case style: viewSelector and classifierPreference start lowercase while
     * the move ids start uppercase, and Java string comparison is case sensitive.
     */
    public static final String VIEW_SELECTOR = "viewSelector";

    public static final String CLASSIFIER_PREFERENCE = "classifierPreference";   //$NON-NLS-1$
}
