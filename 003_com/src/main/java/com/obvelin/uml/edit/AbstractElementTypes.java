package com.obvelin.uml.edit;

/**
 * Base of the class diagram's element type holder; declares no fields or methods.
 */
public class AbstractElementTypes {
}
