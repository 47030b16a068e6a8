/*
 * Marks collaboration actors as collaboration items, adding no members of their own.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface CollaborationActorEditModel extends
		CollaborationItemEditModel {
}
