package com.obvelin.uml.dialogs;

/**
 * createInterface returns InterfaceEditorFacet, not this type. This one adds no members to
 * ModelAdapter.
 */
public interface InterfaceFacet extends ModelAdapter {

}
