/*
 * Two fixed handle-kind constants that are compared by identity; the private constructor stops any
 * others from being created.
 */
package com.obvelin.uml.diagram;

/**
 * Handle kinds
 */
public final class ActionKinds {

    private ActionKinds() {
    }

    public static final ActionKinds primary = new ActionKinds();

    public static final ActionKinds secondary = new ActionKinds();

}
