package com.obvelin.uml.navigator;

/**
 * Base of the component diagram's element type holder; declares no fields or methods.
 */
public class ElementTypeBase {
}
