/*
 * Joins WireLayoutBase behavior with the WireActionProvider type and adds no members.
 */
package com.obvelin.uml.dialogs;

public class WireLayoutContribution extends WireLayoutBase implements
		WireActionProvider {
	// empty content
}
