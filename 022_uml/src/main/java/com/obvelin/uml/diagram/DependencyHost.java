package com.obvelin.uml.diagram;

/**
 * Type of the elements that hold a schema or dependency, as made by the edit part factories'
 * createSchema. Its users call no member through it.
 */
public interface DependencyHost {
}
