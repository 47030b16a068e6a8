package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for an interface connection edit model.
 */
public interface IInterfaceConnectionEditPart {
}
