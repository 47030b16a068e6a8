package com.obvelin.uml.explorer;

/**
 * A collection of extension point constants for model filters.
 * 
 */

public interface ModelFilterConstants {

    /**
     * This is the extension point id read for model filter contributions.
     */
    public static final String EXTENSION_POINT = "org.obvelin.tools.modeling.ModelFilters"; //$NON-NLS-1$

    public static final String PATTERN_ATTRIBUTE = "pattern"; //$NON-NLS-1$

    public static final String SELECTED_ATTRIBUTE = "selected"; //$NON-NLS-1$
    
    /**
     * Multiple values in one attribute string are split on this delimiter.
     */
    public static final String SEPARATOR = ","; //$NON-NLS-1$
}
