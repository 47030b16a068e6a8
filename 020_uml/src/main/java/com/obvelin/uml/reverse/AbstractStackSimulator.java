package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IByteCodeStateConstants;

import java.util.Stack;

import org.eclipse.jdt.core.Signature;

/**
 * Operand stack simulation shared by the analyzers. Entries are taken from and returned to a
 * StatePool.
 */
public abstract class AbstractStackSimulator implements
		IByteCodeStateConstants, ByteCodeVisitor, ValueFactory {
	protected AbstractStackSimulator(int maxStack) {
		this.stack = new Stack();
		pool = new StatePool();
	}

	/**
	 * visiting state
	 */
	protected int pendingKind = 0;

	/**
	 * Represents the simulated operand stack. It is modified in all actions of
	 * the simulator to keep track of the operand stack's content.
	 */
	private Stack stack;

	/**
	 * The pool of states on the stack, so the states are reused.
	 */
	private StatePool pool;

	/**
	 * Both are -1 until an analyzer records a match. storeIndex holds a local slot and loadIndex a
	 * code offset.
	 */
	protected int storeIndex = -1;
	protected int loadIndex = -1;

	/**
	 * Returns the kind of the entry below the parameters of the given
	 * signature on the stack.
	 */
	protected final int getReceiverType(String memberSignature) {
		// The receiver sits below the parameters: with 2 parameters and 5 entries it is at 5 - 2 -
		// 1 = 2. The result is 0 when the stack holds no more entries than parameters.
		String paramTypes = memberSignature;
		int count = Signature.getParameterCount(paramTypes);
		if (stack.size() <= count)
			return 0;
		int idx = stack.size() - count - 1;

		StackEntry res = (StackEntry) stack.get(idx);
		if (res != null) {
			return res.getKind();
		}
		return 0;
	}

	protected void pushMember(LocalVariableEntry num, int kind) {
		pushValue(num.getName(), num.getDescriptor(), kind);
	}

	/**
	 * The entry may be a recycled one, so name, type and kind are all overwritten.
	 */
	protected void pushValue(String name, String type, int kind) {
		StackEntry entry = newEntry();
		entry.setValues(name, type, kind);
		stack.push(entry);
	}

	/**
	 * Fast interface for pushing an entry to the operand stack. This method
	 * avoid the excessive copying from {@link #pushValue(String, String, int)}.
	 * 
	 * @param entry
	 *            a stack entry to push
	 */
	protected void pushEntry(StackEntry entry) {
		stack.push(entry);
	}

	/**
	 * Duplicates the top entry on the stack.
	 */
	protected void dupTop() {
		if (!stack.isEmpty()) {
			// The copy is a separate pooled entry, so releasing one does not release the other.
			// startPc and endPc are not copied.
			StackEntry entry = (StackEntry) stack.lastElement();
			StackEntry newEntry = newEntry();
			newEntry.copyFrom(entry);
			stack.push(newEntry);
		}
	}

	/**
	 * Pops the top element.
	 */
	protected StackEntry popEntry() {
		StackEntry popped = null;
		if (!stack.isEmpty()) {
			popped = (StackEntry) stack.pop();
			// Popped entries go back to the pool unless they are registered locals, so a popped
			// entry may be handed out again by the next newEntry.
			pool.release(popped);
		}
		return popped;
	}

	protected void reset() {
		pendingKind = 0;
		stack.clear();
		pool.clear();
		storeIndex = -1;
		loadIndex = -1;
	}

	public Stack getStack() {
		return stack;
	}

	public void setStack(Stack stack) {
		this.stack = stack;
	}

	protected final StackEntry newEntry() {
		return pool.acquire();
	}

	protected void initLocals(StackEntry[] entries) {
		pool.registerEntries(entries);
	}

	protected void applyInvoke(final String name, final String type) {
		// Example: "(ILjava/lang/String;)Ljava/util/List;" pops 2 entries and pushes the call name
		// with "Ljava/util/List;". A return type not starting with L pushes null name and type.
		// Void calls and <init> push nothing.
		int opCount = Signature.getParameterCount(type);
		String paramTypes = type;
		if (paramTypes.startsWith("(")) {
			paramTypes = paramTypes.substring(1);
		}
		String returnType = "";
		int indexRT = paramTypes.indexOf(")");
		if (indexRT != -1) {
			returnType = paramTypes.substring(indexRT + 1);
			paramTypes = paramTypes.substring(0, indexRT);
		}
		for (int i = 0; i < opCount; i++) {
			popEntry();
		}
		if (name.equals("<init>")) { //$NON-NLS-1$
			// this = this.<init>(), ignore
		} else if (returnType.equals("V")) { //$NON-NLS-1$
			// nothing to push
		} else {
			String signature = returnType;
			String sigId = name;
			if (!returnType.startsWith("L")) { //$NON-NLS-1$
				signature = null;
				sigId = null;
			}
			// The result carries the current pendingKind.
			pushValue(sigId, signature, pendingKind);
		}
	}
}
