/*
 * Exposes one shared default implementation, INSTANCE, that combines the base element defaults
 * with OperationCallback.
 */
package com.obvelin.uml.diagram;

public interface DefaultElementHolder extends OperationCallback {
	public static final DefaultElementHolder INSTANCE = new DefaultImpl();
	
	public static class DefaultImpl extends BaseElementDefault implements DefaultElementHolder{}
}
