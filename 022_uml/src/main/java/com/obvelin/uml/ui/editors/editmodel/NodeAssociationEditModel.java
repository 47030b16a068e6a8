/*
 * Contract for a wire between nodes that models an association: its AssociationType and name, a
 * role and a multiplicity string for the source and the target end, and a navigability flag, each
 * with a getter and setter.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface NodeAssociationEditModel extends WireEditModel {

AssociationType getAssociationType();

void setAssociationType(AssociationType associationType);

String getAssociationName();

void setAssociationName(String name);

String getSourceRole();

void setSourceRole(String role);

String getTargetRole();

void setTargetRole(String role);

String getSourceMultiplicity();

void setSourceMultiplicity(String multiplicity);

boolean isNavigable();

void setNavigable(boolean navigable);

String getTargetMultiplicity();

void setTargetMultiplicity(String multiplicity);

}
