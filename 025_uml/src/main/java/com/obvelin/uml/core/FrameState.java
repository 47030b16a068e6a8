/*
 * Snapshots the operand stack and the locals' statements at one offset; the stack clone is
 * shallow, while the SourceLocation objects are new so later stores leave the snapshot unchanged.
 */
package com.obvelin.uml.core;

import java.util.Stack;

public class FrameState {
	public Stack stack;
	public SourceLocation locals[];

	public FrameState(Stack statements, SourceLocation[] slots) {
		this.stack = (Stack) statements.clone();
		this.locals = new SourceLocation[slots.length];
		for (int i = 0; i < slots.length; i++) {
			locals[i] = new SourceLocation(slots[i].getSource());
			locals[i].setStatement(slots[i].toStatement());
		}
	}

}
