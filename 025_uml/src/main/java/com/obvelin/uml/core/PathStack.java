/*
 * Stack of SourceTokens that refuses tokens already marked as visited. Popping an empty stack
 * returns a new default token instead of throwing. reset empties both the stack and the visited
 * set.
 */
package com.obvelin.uml.core;

import java.util.HashSet;
import java.util.Stack;

public class PathStack {

	public Stack stack;
	/**
	 * Created on the first markVisited call; while it is null, push accepts every token.
	 * SourceToken does not override equals, so membership is by object identity.
	 */
	public HashSet visited;

	public PathStack() {
		this.stack = new Stack();
	}

	public void reset() {
		if (this.visited != null) {
			this.visited.clear();
		}
		this.stack.clear();
	}

	public boolean isEmpty() {
		return this.stack.isEmpty();
	}

	public void markVisited(SourceToken[] tokens) {
		if (this.visited == null) {
			this.visited = new HashSet();
		}
		for (int i = 0; i < tokens.length; i++) {
			this.visited.add(tokens[i]);
		}
	}

	public final void push(SourceToken item) {
		if (this.visited == null || !this.visited.contains(item)) {
			this.stack.push(item);
		}
	}

	public final SourceToken pop() {
		SourceToken result;
		if (this.stack.isEmpty()) {
			// The fallback token has index, start and end set to -1 and kind set to 0.
			result = new SourceToken();
		} else {
			result = (SourceToken) this.stack.pop();
		}
		return result;
	}
}
