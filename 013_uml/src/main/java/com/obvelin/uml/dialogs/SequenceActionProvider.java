package com.obvelin.uml.dialogs;

/**
 * Supply actions to the sequence editor.
 * 
 * 
 */
public interface SequenceActionProvider extends WireActionHandler {

}
