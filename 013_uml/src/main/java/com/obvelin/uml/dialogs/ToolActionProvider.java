package com.obvelin.uml.dialogs;

/**
 * Supply tool actions.
 * 
 */
public interface ToolActionProvider extends EditorActionHandler {

}
