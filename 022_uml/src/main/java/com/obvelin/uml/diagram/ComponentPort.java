/*
 * Interface that extends GraphicalConnectionRules and declares no members of its own.
 */
package com.obvelin.uml.diagram;

public interface ComponentPort extends GraphicalConnectionRules {

}
