/*
 * Declares no members of its own beyond those inherited from CommandExtension.
 */
package com.obvelin.uml.diagram;

public interface CommandListener extends CommandExtension {
}
