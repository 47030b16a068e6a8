/*
 * Adds nothing to SortSettings; all behaviour is inherited unchanged.
 */
package com.obvelin.uml.diagram;

public class DiagramEditPartFactory extends SortSettings {
}
