/*
 * Interface wire subtype that adds no members to InterfaceWireEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface RequiredInterfaceEditModel extends InterfaceWireEditModel {

}
