package com.obvelin.uml.diagram;

/**
 * Interface drawn as a classifier box, as AbstractPartAdapter is for primitive types.
 */
public class ClassifierInterfaceFigure extends ShadowedContainerFigure implements
		LabelledFigure2 {
}
