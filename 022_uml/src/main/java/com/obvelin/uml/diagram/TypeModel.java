package com.obvelin.uml.diagram;

/**
 * Per-type helper the model validator creates for a classifier edit model or a Java type. Its
 * users call no member through it.
 */
public interface TypeModel {
}
