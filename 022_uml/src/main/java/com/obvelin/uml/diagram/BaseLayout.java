package com.obvelin.uml.diagram;

import org.eclipse.draw2d.AbstractLayout;

/**
 * A base layout.
 */
public abstract class BaseLayout extends AbstractLayout {
}
