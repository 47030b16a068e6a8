/*
 * Constructs an AnnotationUpdateJob from a JavaElementHolder and adds no behaviour of its own.
 */
package com.obvelin.uml.diagram;

public class ModelEditPolicy extends AnnotationUpdateJob {

	/**
	 * Constructor
	 * 
	 * @param holder
	 */
	public ModelEditPolicy(JavaElementHolder holder) {
		super(holder);
	}
}
