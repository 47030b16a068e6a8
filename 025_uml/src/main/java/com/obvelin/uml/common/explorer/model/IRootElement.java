package com.obvelin.uml.common.explorer.model;

/**
 * The root node of a project in the model explorer (element type 0).
 */
public interface IRootElement extends INodeElement {
}
