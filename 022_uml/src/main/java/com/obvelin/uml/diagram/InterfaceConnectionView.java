package com.obvelin.uml.diagram;

/**
 * The controller of an interface connection; adds no members to ValidatableNamed.
 */
public interface InterfaceConnectionView extends ValidatableNamed {
}
