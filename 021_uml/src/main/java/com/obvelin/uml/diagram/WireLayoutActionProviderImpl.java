/*
 * Concrete wire layout action provider that adds nothing to the inherited behavior.
 */
package com.obvelin.uml.diagram;

public class WireLayoutActionProviderImpl extends WireLayoutActionProvider {

}
