package com.obvelin.uml.diagram;

/**
 * Adds no members beyond ExtendableEditModel.
 */
public interface ModelElementContract extends ExtendableEditModel {

}
