package com.obvelin.uml.dialogs;

/**
 * Context menu provider.
 * 
 */
public interface MenuActionHandler extends ActionHandlerBase {

}
