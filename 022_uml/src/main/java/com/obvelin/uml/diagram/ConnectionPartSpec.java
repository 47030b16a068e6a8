/*
 * A SchemaEditHost subtype that declares no members of its own.
 */
package com.obvelin.uml.diagram;

public interface ConnectionPartSpec extends SchemaEditHost {

}
