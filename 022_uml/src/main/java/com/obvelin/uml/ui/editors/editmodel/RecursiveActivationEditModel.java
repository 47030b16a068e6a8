/*
 * Sub-activation subtype with no members of its own; SequenceNumberHelper descends into these when
 * numbering.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface RecursiveActivationEditModel extends SubActivationEditModel {

}
