package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a history state edit model.
 */
public interface IHistoryEditPart {
}
