/*
 * Adds no members of its own beyond those inherited from ActionProvider.
 */
package com.obvelin.uml.diagram;

public interface EditModelMarker3 extends ActionProvider {

}
