/*
 * Interface that adds no members to FigureExtension.
 */
package com.obvelin.uml.diagram;

public  interface ExtraEditModel extends FigureExtension
{

}
