package com.obvelin.uml.dialogs;

/**
 * This class declares no members, so TextHolder must be satisfied entirely by BoundedFigure.
 */
public class ComponentInterfaceFigure extends BoundedFigure implements
		TextHolder {

}
