/*
 * Declares a Commandable action contributor with no members of its own.
 */
package com.obvelin.uml.diagram;

public class EmptyEditPartCommand extends AbstractActionContributor implements
		Commandable {

}
