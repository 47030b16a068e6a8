package com.obvelin.uml.dialogs;

/**
 * Deletes one wire: no new end is set, so executing cuts the wire loose from both of its ends, and
 * undo puts the old ends back.
 */
public class WireDeleteSubcommand extends WireReconnectCommand {
}
