/*
 * A marker interface that adds no members to ElementEditPolicy.
 */
package com.obvelin.uml.diagram;

public interface ActivationEditPolicy extends ElementEditPolicy {
}
