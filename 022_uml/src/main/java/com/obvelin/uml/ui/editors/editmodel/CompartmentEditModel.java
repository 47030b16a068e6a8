/*
 * Types compartments as graphical edit models without adding any members.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface CompartmentEditModel extends GraphicalEditModel {
}
