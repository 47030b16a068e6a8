/*
 * Wire edit model for a link between objects, carrying a role name and an AssociationType.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ObjectAssociationEditModel extends WireEditModel {

String getRoleName();

void setRoleName(String roleName);

AssociationType getAssociationType();

void setAssociationType(AssociationType associationType);

}
