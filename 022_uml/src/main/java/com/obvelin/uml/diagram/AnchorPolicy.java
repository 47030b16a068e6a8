package com.obvelin.uml.diagram;

/**
 * Declares nothing of its own; all behaviour comes from ClassifierContextMenu. The policy factory
 * hands it out as its command policy.
 */
public class AnchorPolicy extends ClassifierContextMenu implements CommandPolicy {
}
