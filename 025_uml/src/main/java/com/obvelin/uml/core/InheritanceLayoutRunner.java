/*
 * Adapts DependencyTreeLayout to the IDiagramLayout interface. The constructor stores the bridge,
 * model and inheritance state, and each layout call builds a new DependencyTreeLayout from them
 * and runs it with the caller's monitor.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.reverse.DependencyTreeLayout;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Runs a DependencyTreeLayout over the model with the given inheritance state.
 */
public class InheritanceLayoutRunner extends AbstractBridgeAware implements
		IDiagramLayout {

	private Object model;
	private IInheritanceState inheritanceState;

	public InheritanceLayoutRunner(IBridge bridge, Object model,
			IInheritanceState inheritanceState) {
		super(bridge);
		this.model = model;
		this.inheritanceState = inheritanceState;
	}

	private void prepareLayout(IProgressMonitor monitor) {
	}

	public void layout(IProgressMonitor monitor) {
		prepareLayout(monitor);
		// The runner keeps no layout object between calls.
		new DependencyTreeLayout(getBridge(), model, inheritanceState)
				.layout(monitor);
	}

}
