/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.obvelin.uml.diagram;

public class PlaceholderBase
{
}
