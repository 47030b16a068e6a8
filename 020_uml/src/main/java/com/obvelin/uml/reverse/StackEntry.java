package com.obvelin.uml.reverse;

/**
 * One simulated stack value or one local variable table row. An index of -1 means no local slot.
 */
class StackEntry {
	public StackEntry() {
	}

	/**
	 * Constructor for a stack entry or local variable.
	 * 
	 * @param name
	 *            name of an object.
	 * @param descriptor
	 *            object signature of an object.
	 */
	public StackEntry(String name, String descriptor, int type) {
		this.name = name;
		this.descriptor = descriptor;
		this.kind = type;
	}

	/**
	 * Create stack entry from local variable.
	 */
	public StackEntry(LocalVariableEntry lvt) {
		name = lvt.getName();
		descriptor = lvt.getDescriptor();
		index = lvt.getIndex();
		startPc = lvt.getStartPc();
		// endPc = startPc + length, so start 4 and length 10 give 14. kind stays 0.
		endPc = startPc + lvt.getLength();
	}

	/**
	 * Invalid index, means name-only.
	 */
	int index = -1;

	/**
	 * The name of the stack entry or variable.
	 */
	String name;

	/**
	 * The type signature.
	 */
	String descriptor;

	/**
	 * The kind of this entry.
	 */
	int kind = 0;

	/**
	 * The startpc of this entry. It is only valid for local variables.
	 */
	int startPc = -1;

	/**
	 * The endpc of this entry. It is only valid for local variables.
	 */
	int endPc = -1;

	/**
	 * Sets the name, type and kind of the entry.
	 * 
	 * @param n
	 *            the name.
	 * @param t
	 *            the type signature
	 */
	public void setValues(String n, String t, int kind) {
		name = n;
		descriptor = t;
		this.kind = kind;
	}

	/**
	 * The last argument is stored as index, not as startPc.
	 */
	public void setValuesWithIndex(String n, String t, int kind,
			int startpc) {
		name = n;
		descriptor = t;
		this.kind = kind;
		this.index = startpc;
	}

	/**
	 * Copy the other's stack entry
	 * 
	 * @param other
	 */
	public void copyFrom(StackEntry other) {
		// startPc and endPc keep their previous values.
		name = other.name;
		descriptor = other.descriptor;
		kind = other.kind;
		index = other.index;
	}

	/**
	 * Checks whether an input argument (local var) is applied at the specified
	 * program counter.
	 * 
	 * @param inputVarIndex
	 *            index of a input arg in a local table.
	 * @param programCounter
	 *            program counter of an address.
	 * @return <code>true</code> if this address is in the valid local var
	 *         region, which is defined by startPc and length.
	 */
	public final boolean coversPc(int inputVarIndex, int programCounter) {
		// Both bounds are inclusive: start 4 and length 10 cover pcs 4 through 14. The slot must
		// also be equal to index.
		if (inputVarIndex == this.index && programCounter >= startPc
				&& programCounter <= endPc) {
			return true;
		}
		return false;
	}

	public String getName() {
		return name;
	}

	public int getKind() {
		return kind;
	}

	public String getDescriptor() {
		return descriptor;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int number) {
		this.index = number;
	}
}
