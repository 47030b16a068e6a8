package com.obvelin.uml.diagram;

/**
 * Common type of the diagram's element policies, context menus and member edit parts. It declares
 * no members; the interfaces and classes under it declare their own.
 */
public interface ElementEditPolicy {
}
