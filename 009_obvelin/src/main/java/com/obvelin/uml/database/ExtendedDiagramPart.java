/*
 * BaseDiagramPart that also implements ExtendedPart and adds no behaviour of its own.
 */
package com.obvelin.uml.database;

public class ExtendedDiagramPart extends BaseDiagramPart
    implements ExtendedPart
{

    public ExtendedDiagramPart()
    {
    }
}
