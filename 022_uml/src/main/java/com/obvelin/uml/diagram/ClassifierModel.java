package com.obvelin.uml.diagram;

/**
 * Per-classifier helper the model validator creates for a classifier edit model. Its users call
 * no member through it.
 */
public interface ClassifierModel {
}
