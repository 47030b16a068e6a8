package com.obvelin.uml.core;

/**
 * The operand stack of a byte code analysis: one token per value, naming
 * where the value comes from and its type.
 */
public abstract class AbstractStackTracker {

	/** The kind of the value handled last; 0 when it is of no interest. */
	public int kind;

	/** The number of values on the stack. */
	public int stackDepth;

	/** Offset of the call the analysis looks for, -1 until it is found. */
	public int callPc = -1;

	/** Local variable slot of the value the found call is made on. */
	public int tokenIndex = -1;

	private SourceToken[] stack;

	private SourceToken[] locals;

	/**
	 * @param capacity
	 *            the initial stack size; the stack grows as needed
	 */
	public AbstractStackTracker(int capacity) {
		stack = new SourceToken[capacity];
	}

	/**
	 * Empties the stack and forgets the locals.
	 */
	public void reset() {
		stackDepth = 0;
		kind = 0;
		callPc = -1;
		tokenIndex = -1;
		locals = null;
	}

	public void setLocals(SourceToken[] locals) {
		this.locals = locals;
	}

	public SourceToken newToken() {
		return new SourceToken();
	}

	public void push(SourceToken token) {
		if (stackDepth == stack.length) {
			SourceToken[] larger = new SourceToken[2 * stackDepth];
			System.arraycopy(stack, 0, larger, 0, stackDepth);
			stack = larger;
		}
		stack[stackDepth++] = token;
	}

	public void push(String text, String label, int kind) {
		SourceToken token = newToken();
		token.assign(text, label, kind);
		push(token);
	}

	/**
	 * @return the token on top of the stack, or <code>null</code> on an empty
	 *         stack
	 */
	public SourceToken pop() {
		return stackDepth == 0 ? null : stack[--stackDepth];
	}

	/**
	 * Pushes the value on top of the stack once more.
	 */
	public void dup() {
		if (stackDepth > 0) {
			push(stack[stackDepth - 1]);
		}
	}

	/**
	 * The kind of the value a call with this descriptor is made on: the entry
	 * below its arguments, 0 when the stack holds no such entry.
	 */
	public int getMethodKind(String descriptor) {
		int receiver = stackDepth - TypeDescriptorBase.countParameters(descriptor) - 1;
		if (receiver < 0 || stack[receiver] == null) {
			return 0;
		}
		return stack[receiver].getKind();
	}

	/**
	 * A call takes its arguments from the stack and leaves its result, named
	 * after the method, unless it returns nothing.
	 */
	public void invoke(String name, String descriptor) {
		for (int i = TypeDescriptorBase.countParameters(descriptor); i > 0; i--) {
			pop();
		}
		String returnType = descriptor.substring(descriptor.indexOf(')') + 1);
		if (!returnType.equals("V")) {
			push(name, returnType, kind);
		}
	}
}
