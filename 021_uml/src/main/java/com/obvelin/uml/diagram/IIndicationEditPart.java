package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for an indication edit model.
 */
public interface IIndicationEditPart {
}
