/*
 * Adds no members to Element and serves only as a distinct type.
 */
package com.obvelin.uml.dialogs;

public interface ContainerFacet extends Element
{
}
