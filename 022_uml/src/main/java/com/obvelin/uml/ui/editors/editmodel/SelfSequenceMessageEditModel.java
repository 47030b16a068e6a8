/*
 * Sequence message subtype that adds no members to SequenceMessageEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface SelfSequenceMessageEditModel extends SequenceMessageEditModel {


}
