package com.obvelin.uml.dialogs;

/**
 * Supply actions to the view editor.
 * 
 */
public interface ViewActionProvider extends BaseActionProvider {

}
