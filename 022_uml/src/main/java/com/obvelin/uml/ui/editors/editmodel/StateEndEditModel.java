/*
 * Wire end subtype that adds nothing to WireEndEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface StateEndEditModel extends WireEndEditModel {

}
