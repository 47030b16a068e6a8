package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a component interface edit model.
 */
public interface IComponentInterfaceEditPart {
}
