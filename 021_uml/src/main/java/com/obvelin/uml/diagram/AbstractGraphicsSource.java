/*
 * Abstract base that implements the draw2d GraphicsSource interface and declares no members.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.GraphicsSource;

public abstract class AbstractGraphicsSource implements GraphicsSource {
    
}
