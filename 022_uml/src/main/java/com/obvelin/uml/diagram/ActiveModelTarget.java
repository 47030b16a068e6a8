/*
 * Marker interface that adds no members to SchemaEditHost.
 */
package com.obvelin.uml.diagram;

public interface ActiveModelTarget extends SchemaEditHost {

}
