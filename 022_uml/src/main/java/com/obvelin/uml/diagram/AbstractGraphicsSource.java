/*
 * Abstract base that implements draw2d's GraphicsSource and adds no members.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.GraphicsSource;

public abstract class AbstractGraphicsSource implements GraphicsSource {
}
