package com.obvelin.uml.dialogs;

/**
 * Actions that can be contributed to a view.
 * 
 */
public interface ViewActionHandler extends ActionHandlerBase {

}
