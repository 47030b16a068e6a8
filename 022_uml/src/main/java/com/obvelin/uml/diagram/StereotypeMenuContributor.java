package com.obvelin.uml.diagram;

/**
 * Declares nothing of its own; all behaviour comes from DiagramContextMenu. The policy factory
 * hands it out as its stereotype edit policy.
 */
public class StereotypeMenuContributor extends DiagramContextMenu {
}
