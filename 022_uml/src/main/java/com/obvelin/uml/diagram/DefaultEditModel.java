/*
 * A WireLayoutActionFactory subclass that adds nothing of its own.
 */
package com.obvelin.uml.diagram;

public class DefaultEditModel extends WireLayoutActionFactory {
}
