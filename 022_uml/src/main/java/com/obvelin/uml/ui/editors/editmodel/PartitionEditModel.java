/*
 * Activity item subtype that adds no members to ActivityItemEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface PartitionEditModel extends ActivityItemEditModel {

}
