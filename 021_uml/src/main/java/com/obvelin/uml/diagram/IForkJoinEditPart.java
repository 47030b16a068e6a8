package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a fork/join edit model.
 */
public interface IForkJoinEditPart {
}
