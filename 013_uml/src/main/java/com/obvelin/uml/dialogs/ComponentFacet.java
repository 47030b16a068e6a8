/*
 * Adds no members of its own to ModelElementContract.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ModelElementContract;

public interface ComponentFacet extends ModelElementContract {

}
