package com.obvelin.uml.diagram;

/**
 * Visitor handed to DiagramElement.visit; each element decides how it is applied to it. Its users
 * call no member through it.
 */
public interface PositionUpdater {
}
