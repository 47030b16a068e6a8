package com.obvelin.uml.dialogs;

/**
 * Adds no members, so component adapters are told apart only by this type.
 */
public interface ComponentFacet extends ModelAdapter {

}
