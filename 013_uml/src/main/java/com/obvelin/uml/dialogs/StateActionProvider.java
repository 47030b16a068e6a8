package com.obvelin.uml.dialogs;

/**
 * Supply actions to the state editor.
 * 
 */

public interface StateActionProvider extends ElementActionProvider {

}
