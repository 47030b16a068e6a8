/*
 * Attaches the platform's plugin drop handling to a structured viewer without adding any
 * behaviour.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.part.PluginDropAdapter;

/**
 * Drop adapter implementation.
 * 
 */
public class ExplorerDropAdapter extends PluginDropAdapter {

	public ExplorerDropAdapter(StructuredViewer viewer) {
		super(viewer);
	}
}
