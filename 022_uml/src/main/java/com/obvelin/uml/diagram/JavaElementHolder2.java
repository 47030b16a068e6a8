package com.obvelin.uml.diagram;

/**
 * Common type of the holders of a Java element and of the classifier figure settings. Its users
 * call no member through it.
 */
public interface JavaElementHolder2 {
}
