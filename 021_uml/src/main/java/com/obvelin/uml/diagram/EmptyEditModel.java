package com.obvelin.uml.diagram;

/**
 * Empty edit model class.
 */
public class EmptyEditModel extends AbstractEditModelColors {

}
