package com.obvelin.uml.diagram;

/**
 * Type of the behaviours (edit policies and contributions) a diagram module creates for its
 * parts; callers only hand them on.
 */
public interface DiagramBehavior {
}
