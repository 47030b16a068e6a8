package com.obvelin.uml.dialogs;

/**
 * Supply actions to the content editor.
 * 
 */
public interface ContentActionProvider extends ActionHandlerBase {

}
