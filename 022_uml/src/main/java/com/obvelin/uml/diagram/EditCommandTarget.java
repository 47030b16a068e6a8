/*
 * Adds no members to CompartmentHost; it only gives that contract a narrower type.
 */
package com.obvelin.uml.diagram;

public interface EditCommandTarget extends CompartmentHost {

}
