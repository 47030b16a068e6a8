package com.obvelin.uml.diagram;

/**
 * Declares nothing of its own; all behaviour comes from DiagramContextMenu. The policy factory
 * hands it out as its activation edit policy.
 */
public class ActivationPolicy extends DiagramContextMenu implements ActivationEditPolicy {
}
