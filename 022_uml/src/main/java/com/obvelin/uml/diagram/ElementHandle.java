/*
 * A DependencyHost marker that declares no members of its own.
 */
package com.obvelin.uml.diagram;

public abstract interface ElementHandle extends DependencyHost {
}
