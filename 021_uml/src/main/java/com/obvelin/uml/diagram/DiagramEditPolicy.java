/*
 * JavaAnnotationUpdateJob subclass that only passes its JavaSourceHolder up to the superclass
 * constructor.
 */
package com.obvelin.uml.diagram;

public class DiagramEditPolicy extends JavaAnnotationUpdateJob {
	public DiagramEditPolicy(JavaSourceHolder jsh) {
		super(jsh);
	}
}
