/*
 * Empty class with no members, state or behaviour.
 */
package com.obvelin.uml.diagram;

public class EmptyPlaceholder {
}
