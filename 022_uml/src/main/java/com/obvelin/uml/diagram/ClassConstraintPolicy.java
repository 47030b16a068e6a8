package com.obvelin.uml.diagram;

/**
 * Declares nothing of its own; all behaviour comes from DiagramContextMenu. The policy factory
 * hands it out as its constraint policy.
 */
public class ClassConstraintPolicy extends DiagramContextMenu implements ConstraintPolicy {
}
