/*
 * RobustnessItemEditModel subtype with no members, created by
 * RobustnessFactory.createEntityEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel.robustness;

public interface EntityEditModel extends RobustnessItemEditModel {

}
