package com.obvelin.uml.dialogs;

/**
 * Actions affecting how the editor is displayed.
 * 
 */
public interface GridActionProvider extends ActionHandlerBase {

}
