/*
 * RobustnessItemEditModel subtype with no members, created by
 * RobustnessFactory.createControllerEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel.robustness;

public interface ControllerEditModel extends RobustnessItemEditModel {

}
