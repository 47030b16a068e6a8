package com.obvelin.uml.diagram;

/**
 * Edit part of a statement activation: shown and refreshed as any other activation.
 */
public class StatementActivationEditPart extends ActivationEditPart {
}
