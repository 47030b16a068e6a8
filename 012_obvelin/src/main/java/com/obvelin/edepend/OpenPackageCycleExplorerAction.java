/*
 * Makes the shared cycle explorer action open its dialog for package-level cycles.
 */
package com.obvelin.edepend;

import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

public class OpenPackageCycleExplorerAction extends OpenCycleExplorerAction {
    @Override
    public CycleType getCycleType() {
        return CycleType.PACKAGE;
    }
}
