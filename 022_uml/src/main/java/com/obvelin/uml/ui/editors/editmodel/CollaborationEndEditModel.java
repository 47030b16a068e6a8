/*
 * Marks the wire ends given to collaboration messages, adding no members.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface CollaborationEndEditModel extends WireEndEditModel {
}
