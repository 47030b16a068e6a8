/*
 * Types decision nodes as activity items without adding any members.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DecisionEditModel extends ActivityItemEditModel {
}
