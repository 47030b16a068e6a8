/*
 * An empty class with no fields or methods.
 */
package com.obvelin.uml.diagram;

public class Placeholder {
}
