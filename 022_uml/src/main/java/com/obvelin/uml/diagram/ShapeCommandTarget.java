/*
 * Adds no members; it narrows EditCommandTarget, and through it CompartmentHost.
 */
package com.obvelin.uml.diagram;

public interface ShapeCommandTarget extends EditCommandTarget {


}
