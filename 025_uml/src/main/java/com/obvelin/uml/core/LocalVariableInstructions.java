package com.obvelin.uml.core;

public class LocalVariableInstructions extends BytecodeStackTracker {

	@Override
	public void visitLocalStore(byte[] code, int pc) {
		int index;
		int val = code[pc] & 255;
		// astore carries its index in the next byte. astore_0 to astore_3 are 0x4B to 0x4E, so
		// subtracting 75 gives 0 to 3.
		if (val == 0x3A) { // astore
			index = code[pc + 1] & 0xFF;
		} else {
			index = val - 75;
		}
		findFrame(index, pc);
	}

	@Override
	public void handleCast(ClassFile cf, byte[] code, int pc) {
		// The two operand bytes form a big-endian constant pool index. Object (not array) names
		// replace the popped entry as descriptors; an array cast pushes an untyped entry.
		String type = cf.getClassName((((code[pc + 1] & 255) << 8)
				| (code[pc + 2] & 255)));
		pop();

		if (!type.startsWith("[")) {
			push("cast", "L" + type + ";", kind);
		} else {
			push("cast", null, kind);
		}
	}

	public void loadLocal(byte[] code, int pc) {
		int index;
		int val = code[pc] & 255;
		// aload_0 to aload_3 are 0x2A to 0x2D, so subtracting 42 gives the index.
		if (val == 0x19) { // aload
			index = code[pc + 1] & 0xFF;
		} else {
			index = val - 42;
		}
		SourceToken st = findFrame(index, pc);
		if (st == null) {
			// A placeholder keeps the stack balanced and kind defined when no frame holds
			// the local.
			st = newToken();
			st.assign("dummy", "dummy", (short) 0);
		}
		kind = st.getKind();
		push(st);
	}

}
