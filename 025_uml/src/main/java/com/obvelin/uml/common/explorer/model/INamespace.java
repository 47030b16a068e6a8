package com.obvelin.uml.common.explorer.model;

/**
 * A model node that holds other model elements (a package, a classifier).
 */
public interface INamespace extends IModelElement {
}
