package com.obvelin.uml.diagram;

/**
 * Custom edit part
 */
public interface CustomEditPart extends ActiveModelTarget {
}
