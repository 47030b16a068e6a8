package com.obvelin.uml.dialogs;

/**
 * Supply actions to the node editors.
 * 
 */
public interface NodeCommandHandler extends EditorActionHandler {

}
