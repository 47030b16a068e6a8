package com.obvelin.uml.dialogs;

/**
 * Provides actions and menus for nodes.
 * 
 */
public interface NodeActionProvider extends ActionHandlerBase {

}
