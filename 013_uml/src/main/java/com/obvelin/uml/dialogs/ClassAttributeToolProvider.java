/*
 * Supplies the two tools for a class: add attribute first, then add operation. Subclasses can
 * replace either tool through its create method.
 */
package com.obvelin.uml.dialogs;

public class ClassAttributeToolProvider extends LazyEntryHolder {

	@Override
	protected void populate() {
		entries.add(createAddAttributeTool());
		entries.add(createAddOperationTool());
	}

	protected EditPartAction createAddAttributeTool() {
		return new AddAttributeTool(this);
	}

	protected EditPartAction createAddOperationTool() {
		return new AddOperationTool(this);
	}

}
