/*
 * Interface that extends ValidatableNamed with no added members.
 */
package com.obvelin.uml.diagram;

public interface EditModelMarker extends ValidatableNamed {

}
