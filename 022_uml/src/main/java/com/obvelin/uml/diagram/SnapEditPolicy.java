package com.obvelin.uml.diagram;

/**
 * Declares nothing of its own; all behaviour comes from DiagramContextMenu. The policy factory
 * hands it out as its snap policy.
 */
public class SnapEditPolicy extends DiagramContextMenu implements SnapPolicy {
}
