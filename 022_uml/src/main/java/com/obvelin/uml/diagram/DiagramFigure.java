package com.obvelin.uml.diagram;

/**
 * Class diagram controller class.
 */
public class DiagramFigure extends ClassifierEditPart implements CommandPolicy {
}
