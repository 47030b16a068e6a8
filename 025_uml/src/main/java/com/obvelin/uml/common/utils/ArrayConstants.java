package com.obvelin.uml.common.utils;

/**
 * A collection of static array variables.
 */
public interface ArrayConstants {
    /**
     * An array is created statically for references without any content.
     */
    Object[] EMPTY_OBJECT_ARRAY = {};
    /**
     * Zero length, so one shared instance can serve every caller.
     */
    String[] EMPTY_STRING_ARRAY = {};
}
