package com.obvelin.uml.reverse;

/**
 * Base implementation for analyzers that track local variable loads, stores
 * and casts on the simulated operand stack.
 */
public class OperandStateBase extends BytecodeSimulator {

	/**
	 * This override only looks the local up. It neither sets the local's kind nor clears
	 * pendingKind, unlike BytecodeSimulator.storeOperand.
	 */
	@Override
	protected void storeOperand(final byte[] code, final int off) {
		final int opcode = code[off] & 0xff;
		int index;
		if (opcode == 58) { // astore
			index = code[off + 1] & 0xFF;
		} else {
			index = opcode - 75; // astore_0
		}
		findLocal(index, off);
	}

	@Override
	protected void checkCast(final BytecodeMethod method, final byte[] code,
			final int off) {
		final int index = ((code[off + 1] & 0xff) << 8)
				| (code[off + 2] & 0xff);
		final String cls = method.getClassName(index);
		popEntry();
		if (!cls.startsWith("L")) { //$NON-NLS-1$
			pushValue("cast", null, pendingKind); //$NON-NLS-1$
			return;
		}
		// The cast result keeps pendingKind. A class name not starting with L pushes an untyped
		// entry after the pop.
		pushValue("cast", cls, pendingKind); //$NON-NLS-1$
	}

	/**
	 * Pushes the local variable read by an aload instruction.
	 * 
	 * @param code
	 *            method code
	 * @param off
	 *            offset of the instruction
	 */
	protected void loadOperand(final byte[] code, final int off) {
		final int opcode = code[off] & 0xff;
		int index;
		if (opcode == 25) { // aload
			index = code[off + 1] & 0xFF;
		} else {
			index = opcode - 42; // aload_0
		}
		StackEntry lvt = findLocal(index, off);
		// A slot with no matching table row still pushes a placeholder, so later pops stay aligned
		// with the stack.
		if (lvt == null) {
			lvt = newEntry();
			lvt.setValues("dummy", "dummy", 0); //$NON-NLS-1$
		}
		// The loaded local's kind becomes pendingKind, so a following cast or call result carries
		// it.
		pendingKind = lvt.getKind();
		pushEntry(lvt);
	}
}
