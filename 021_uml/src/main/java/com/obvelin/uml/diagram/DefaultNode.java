package com.obvelin.uml.diagram;

/**
 * This is an empty implementation of the ContextMenuHandler interface.
 * 
 */
public class DefaultNode extends DiagramActionProvider implements ContextMenuHandler {

}
