/*
 * A state item model with a settable flag for whether undo is possible.
 */
package com.obvelin.uml.ui.editors.editmodel;

/**
 * 
 * model history
 */
public interface HistoryEditModel extends StateItemEditModel {

    boolean canUndo();
    

	void setCanUndo(boolean canUndo);

}
