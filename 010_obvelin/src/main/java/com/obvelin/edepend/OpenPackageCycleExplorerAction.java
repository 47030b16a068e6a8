package com.obvelin.edepend;

import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

/**
 * Opens the cycle explorer for package-level cycles.
 */
public class OpenPackageCycleExplorerAction extends OpenCycleExplorerAction {

	/**
	 * Creates a default instance of OpenPackageCycleExplorerAction
	 */
	public OpenPackageCycleExplorerAction() {
		super();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.obvelin.edepend.OpenCycleExplorerAction#getCycleType() */
	@Override
	protected CycleType getCycleType() {
		return CycleType.PACKAGE;
	}

}
