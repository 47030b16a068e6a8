package com.obvelin.uml.common.explorer.model;

/**
 * A node standing for an element of a UML model.
 */
public interface IModelElement extends ISubNodeElement {
}
