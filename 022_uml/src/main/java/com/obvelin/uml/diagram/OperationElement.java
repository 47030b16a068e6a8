package com.obvelin.uml.diagram;

/**
 * Diagram element whose Java operation the edition's Java support updates. Its users call no
 * member through it.
 */
public interface OperationElement {
}
