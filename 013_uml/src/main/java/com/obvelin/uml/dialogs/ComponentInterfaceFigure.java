package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalElementMarker;

/**
 * This class declares no members, so GraphicalElementMarker must be satisfied entirely by BoundedFigure.
 */
public class ComponentInterfaceFigure extends BoundedFigure implements
		GraphicalElementMarker {

}
