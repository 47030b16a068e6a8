/*
 * State item subtype adding nothing to StateItemEditModel's action name.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface StartEditModel extends StateItemEditModel {

}
