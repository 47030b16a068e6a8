/*
 * Wire end type for object links, adding nothing to the WireEndEditModel contract.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ObjectEndEditModel extends WireEndEditModel {

}
