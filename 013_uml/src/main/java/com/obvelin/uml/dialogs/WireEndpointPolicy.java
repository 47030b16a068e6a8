/*
 * Connection edit policy for a WireEditPart2 whose delete command is always a new
 * WireDeleteSubcommand.
 */
package com.obvelin.uml.dialogs;

class WireEndpointPolicy extends ConnectionEditPolicyTarget {
    final WireEditPart2 owner;

    WireEndpointPolicy(WireEditPart2 owner) {
        this.owner = owner;
    }

    @Override
    protected DeleteSubcommand createDeleteCommand() {
        return new WireDeleteSubcommand();
    }
}
