package com.obvelin.uml.diagram;

/**
 * Type of the extra model parts the creation factories make, such as the use case generalization
 * part. Its users call no member through it.
 */
public interface ModelExtension {
}
