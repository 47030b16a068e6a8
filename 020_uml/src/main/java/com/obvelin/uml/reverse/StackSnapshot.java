/*
 * Holds a clone of the operand stack and fresh local slots carrying the values they held when the
 * snapshot was taken.
 */
package com.obvelin.uml.reverse;

import java.util.Stack;

class StackSnapshot {
	Stack stack;
	LocalSlot[] locals;
	
	public StackSnapshot(Stack source, LocalSlot[] lsv) {
		stack= (Stack) source.clone();
		locals= new LocalSlot[lsv.length];
		for (int i= 0; i < lsv.length; i++) {
			locals[i]= new LocalSlot(lsv[i].getEntry());
			locals[i].setValue(lsv[i].getValue());
		}
	}
}
