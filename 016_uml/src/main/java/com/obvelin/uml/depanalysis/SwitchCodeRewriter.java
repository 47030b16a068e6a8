/*
 * Turns a tableswitch instruction in raw bytecode into a SwitchStatement2 of SwitchCase2 blocks
 * plus an optional default block. Callers run resetInstructions, then relocateSwitch, which seeks
 * the shared ClassContext, reads the switch value and decodes the jump table, then
 * flushInstructions, which adds a non-empty result to an enclosing block and clears it. endOffset
 * is the outer bound for every case and for the default block.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.statement.IStatement;

public class SwitchCodeRewriter extends CodeVisitorBase {
	public int sourceOffset;
	/**
	 * Start offset of the switch statement in absolute
	 */
	public int startOffset;

	public int endOffset;

	public SwitchStatement2 instructions;

	public SwitchCodeRewriter(ClassContext context) {
		super(context);
	}
	public SwitchCodeRewriter(ClassContext context, int endOffset) {
		super(context);
		this.endOffset= endOffset;
	}

	/**
	 * Returns endOffset when the offset lies strictly inside the range, else -1; with start 10 and
	 * end 40, 25 gives 40 and 10 gives -1.
	 */
	public int findEnclosingRange(int sourceOffset2) {
		if (startOffset < sourceOffset2 && endOffset > sourceOffset2) {
			return endOffset;
		}
		return -1;
	}
	public void setEndOffset(int endOffset) {
		this.endOffset= endOffset;
	}

	public int getEndOffset() {
		return endOffset;
	}

	public void resetInstructions() {
		instructions= new SwitchStatement2();
	}
	public int relocateSwitch(int sourceOffset2) {
		context.seek(sourceOffset2);
		IStatement value= (IStatement) context.readStatement();
		instructions.setValue(value);

		byte[] v= context.bytecode.getBytes();
		int i= sourceOffset2;
		// 0xaa is the tableswitch opcode
		if (i < 0 || i >= v.length || (v[i] & 0xff) != 0xaa) {
			return sourceOffset2;
		}
		i++;
		// Operands begin at the next four-byte boundary: an opcode at 5 leaves i at 8.
		while (i % 4 != 0) {
			i++;
		}
		// Twelve bytes are needed for the default, low and high words.
		if (i > v.length - 12) {
			return sourceOffset2;
		}
		// Each jump target is a signed 32-bit big-endian delta added to the opcode's own offset.
		int defaultOffset= sourceOffset2 + ((v[i] & 0xff) << 24) + ((v[i + 1] & 0xff) << 16) + ((v[i + 2] & 0xff) << 8) + (v[i + 3] & 0xff);
		i+= 4;
		int lowByte= ((v[i] & 0xff) << 24) + ((v[i + 1] & 0xff) << 16) + ((v[i + 2] & 0xff) << 8) + (v[i + 3] & 0xff);
		i+= 4;
		int highByte= ((v[i] & 0xff) << 24) + ((v[i + 1] & 0xff) << 16) + ((v[i + 2] & 0xff) << 8) + (v[i + 3] & 0xff);
		i+= 4;
		// Computed in long so high minus low cannot overflow; low 3 and high 5 give 3 slots, and a
		// count beyond the remaining four-byte entries aborts.
		long slotCount= ((long) highByte - lowByte) + 1;
		if (slotCount <= 0 || slotCount > (v.length - i) / 4) {
			return sourceOffset2;
		}
		int slots= (int) slotCount;
		int[] offsets= new int[slots];
		for (int idx= 0; idx < slots; idx++) {
			offsets[idx]= sourceOffset2 + ((v[i] & 0xff) << 24) + ((v[i + 1] & 0xff) << 16) + ((v[i + 2] & 0xff) << 8) + (v[i + 3] & 0xff);
			i+= 4;
		}
		for (int idx= 0; idx < slots; idx++) {
			// Slots that jump to the default target are gaps in the table rather than cases; slot
			// idx carries label lowByte + idx.
			if (offsets[idx] != defaultOffset) {
				int startOffset= offsets[idx];
				int endOffset= context.findBlockEnd(startOffset, this.endOffset);
				// With no block end found, the case is taken to run up to the default target.
				if (endOffset == -1) {
					endOffset= defaultOffset;
				}
				SwitchCase2 scase= new SwitchCase2();
				scase.setLabel(idx + lowByte);

				context.buildBlock(scase, startOffset, endOffset);
				instructions.addCase(scase);
			}
		}
		if (defaultOffset != this.endOffset) {
			EmptyBlock defaultCase= new EmptyBlock();
			context.buildBlock(defaultCase, defaultOffset, this.endOffset);
			instructions.setDefaultCase(defaultCase);
		}
		// The caller resumes after the whole switch; a failed decode returns the input offset
		// instead, with the switch value already set.
		return this.endOffset;
	}

	public void flushInstructions(EmptyBlock bloc) {
		if (!instructions.isEmpty()) {
			bloc.add(instructions);
		}
		// Cleared, so resetInstructions must run before the next relocateSwitch.
		instructions= null;
	}
}
