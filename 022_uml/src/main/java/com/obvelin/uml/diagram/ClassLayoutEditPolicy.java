package com.obvelin.uml.diagram;

/**
 * Declares nothing of its own; all behaviour comes from DiagramContextMenu. The policy factory
 * hands it out as its class layout policy.
 */
public class ClassLayoutEditPolicy extends DiagramContextMenu implements ClassLayoutPolicy {
}
