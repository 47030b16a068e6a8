/*
 * Declares no members; it gives the CommandListener contract another type name.
 */
package com.obvelin.uml.diagram;

public interface ModelElementContract2 extends CommandListener {

}
