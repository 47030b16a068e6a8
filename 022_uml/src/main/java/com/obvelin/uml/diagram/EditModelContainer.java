/*
 * Declares no members of its own; implementers only take on the SchemaEditHost contract.
 */
package com.obvelin.uml.diagram;

public interface EditModelContainer extends SchemaEditHost {
}
