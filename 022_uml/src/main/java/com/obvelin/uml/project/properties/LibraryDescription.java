/*
 * Marker subtype of PropertyDescription that adds no members of its own.
 */
package com.obvelin.uml.project.properties;

public abstract interface LibraryDescription extends PropertyDescription
{
}
