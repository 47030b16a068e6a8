package com.obvelin.uml.dialogs;

/**
 * Supply actions to the flow editor.
 * 
 */
public interface FlowActionProvider extends WireActionHandler {

}
