package com.obvelin.uml.diagram;

/**
 * Declares no members beyond those of ElementEditPolicy and TransientPolicy (connection parts take
 * it as their transient policy).
 */
public interface ElementSelectionListener extends ElementEditPolicy, TransientPolicy {
}
