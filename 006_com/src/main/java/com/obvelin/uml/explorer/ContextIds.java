package com.obvelin.uml.explorer;

/**
 * ContextIds have unique ids and full names.
 */
public interface ContextIds {
    /**
     * Every ID is PREFIX plus a suffix. For example, SORT_VIEW_CONTEXT is
     * "org.obvelin.tools.modeling.sort_view_action_context". Values must stay unique and match
     * wherever they are registered. Interface fields are implicitly public static final.
     */
    static final String PREFIX = "org.obvelin.tools.modeling."; //$NON-NLS-1$
    static final String FILTER_SELECTION_CONTEXT = PREFIX + "filter_selection_action_context"; //$NON-NLS-1$
    static final String GOTO_MODEL_CONTEXT = PREFIX + "goto_model_action_context"; //$NON-NLS-1$
    static final String MODEL_NAVIGATOR_MOVE_CONTEXT = PREFIX + "model_navigator_move_action_context"; //$NON-NLS-1$
    static final String MODEL_NAVIGATOR_RENAME_CONTEXT = PREFIX + "model_navigator_rename_action_context"; //$NON-NLS-1$
    static final String SHOW_IN_NAVIGATOR_CONTEXT = PREFIX + "show_in_navigator_action_context"; //$NON-NLS-1$
    static final String SORT_VIEW_CONTEXT = PREFIX + "sort_view_action_context"; //$NON-NLS-1$
    static final String MODEL_NAVIGATOR_COPY_CONTEXT = PREFIX + "model_navigator_copy_action_context"; //$NON-NLS-1$
    static final String MODEL_NAVIGATOR_PASTE_CONTEXT = PREFIX + "model_navigator_paste_action_context"; //$NON-NLS-1$
    static final String COLLAPSE_ALL_CONTEXT = PREFIX + "collapse_all_action_context"; //$NON-NLS-1$
    static final String GOTO_MODEL_DIALOG_CONTEXT = PREFIX + "goto_model_dialog_context"; //$NON-NLS-1$
    static final String MODEL_VIEW_CONTEXT = PREFIX + "model_view_context"; //$NON-NLS-1$    
    static final String DELETE_MODEL_CONTEXT = PREFIX + "delete_model_action_context"; //$NON-NLS-1$    
    
}
