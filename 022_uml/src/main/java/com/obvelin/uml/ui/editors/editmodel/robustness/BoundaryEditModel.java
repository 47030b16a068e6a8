/*
 * RobustnessItemEditModel subtype with no members of its own, created by
 * RobustnessFactory.createBoundaryEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel.robustness;

public interface BoundaryEditModel extends RobustnessItemEditModel {

}
