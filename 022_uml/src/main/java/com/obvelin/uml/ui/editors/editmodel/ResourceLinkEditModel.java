/*
 * Hyperlink edit model subtype with no members beyond HyperLinkEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ResourceLinkEditModel extends HyperLinkEditModel {

}
