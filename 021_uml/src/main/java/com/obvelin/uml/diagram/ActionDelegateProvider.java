/*
 * Declares no members; it gives the ActionDelegate contract another type name.
 */
package com.obvelin.uml.diagram;

public interface ActionDelegateProvider extends ActionDelegate {
}
