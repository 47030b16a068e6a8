/*
 * Supplies the single add-literal tool for an enumeration, created through an overridable factory
 * method.
 */
package com.obvelin.uml.dialogs;

public class EnumerationLiteralToolProvider extends LazyEntryHolder {

	@Override
	protected void populate() {
		entries.add(createAddLiteralTool());
	}

	protected EditPartAction createAddLiteralTool() {
		return new AddEnumLiteralTool(this);
	}
}
