package com.obvelin.uml.diagram;

/**
 * Model of an operation whose Java source the edition's Java support updates. Its users call no
 * member through it.
 */
public interface OperationModel {
}
