/*
 * Adds no members to CommandListener and only serves as a type tag for its implementors.
 */
package com.obvelin.uml.diagram;

public interface EditModelMarker2 extends CommandListener {

}
