package com.obvelin.uml.core;

/**
 * The operand stack of a byte code analysis: one token per value, naming
 * where the value comes from and its type.
 */
public abstract class AbstractStackTracker {

	/** The kind of the value handled last; 0 when it is of no interest. */
	public int kind;

	private SourceToken[] stack;

	private int depth;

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
		depth = 0;
		kind = 0;
		locals = null;
	}

	public void setLocals(SourceToken[] locals) {
		this.locals = locals;
	}

	public SourceToken newToken() {
		return new SourceToken();
	}

	public void push(SourceToken token) {
		if (depth == stack.length) {
			SourceToken[] larger = new SourceToken[2 * depth];
			System.arraycopy(stack, 0, larger, 0, depth);
			stack = larger;
		}
		stack[depth++] = token;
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
		return depth == 0 ? null : stack[--depth];
	}
}
