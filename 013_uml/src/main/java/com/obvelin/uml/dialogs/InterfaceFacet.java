package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ModelElementContract;

/**
 * createInterface returns InterfaceEditorFacet, not this type. This one adds no members to
 * ModelElementContract.
 */
public interface InterfaceFacet extends ModelElementContract {

}
