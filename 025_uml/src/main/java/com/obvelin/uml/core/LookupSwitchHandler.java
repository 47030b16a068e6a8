/*
 * Turns a lookupswitch instruction back into case statements. prepare creates a fresh instruction
 * list, and onEnter records the switch end. adjustLocation pops the pending statement and decodes
 * the jump table into one CaseStatement per key plus a default block. finish then hands a nonempty
 * list to the enclosing BlockStatement. prepare must run before adjustLocation, or currentBlock is
 * null.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IStatement;

public class LookupSwitchHandler extends InstructionExecutor {

	public int index;

	public int start, end;

	public InstructionList currentBlock = null;

	public LookupSwitchHandler(BytecodeFlowAnalyzer stmtBuilder) {
		super(stmtBuilder);
	}

	@Override
	public int nextLocation(int loc) {
		// Only offsets strictly inside the switch jump straight to its end; others return -1.
		if (start < loc && end > loc) {
			return end;
		}
		return -1;
	}

	@Override
	public void onEnter(int dest) {
		end = dest;
	}

	@Override
	public int getEndLocation() {
		return end;
	}

	@Override
	public void prepare() {
		currentBlock = new InstructionList();
	}

	@Override
	public void finish(BlockStatement builder) {
		if (!currentBlock.isEmpty()) {
			builder.addStatement(currentBlock);
		}
		currentBlock = null;
	}

	@Override
	public int adjustLocation(int idx) {
		frame.restoreFrame(idx);
		IStatement pop = (IStatement) frame.pop();
		currentBlock.add(pop);

		byte[] code = frame.method.getCode();
		int loc = idx;
		if ((code[idx] & 255) != 0xAB) {
			return idx;
		}
		idx++;
		// Operands begin at the next multiple of four, so an opcode at 13 has its default offset
		// read from 16.
		while ((idx % 4) != 0) {
			idx++;
		}
		// Branch targets are signed big-endian 32-bit offsets added to the opcode's own position.
		int defaultDest = loc
				+ (((code[idx] & 255) << 24) + ((code[idx + 1] & 255) << 16)
						+ ((code[idx + 2] & 255) << 8) + (code[idx + 3] & 255));
		idx += 4;
		int npairs = ((code[idx] & 255) << 24) + ((code[idx + 1] & 255) << 16)
				+ ((code[idx + 2] & 255) << 8) + (code[idx + 3] & 255);
		int[][] pairs = new int[npairs][2];
		idx += 4;
		for (int i = 0; i < npairs; i++) {
			pairs[i][0] = ((code[idx] & 255) << 24)
					+ ((code[idx + 1] & 255) << 16)
					+ ((code[idx + 2] & 255) << 8) + (code[idx + 3] & 255);
			idx += 4;
			pairs[i][1] = loc
					+ (((code[idx] & 255) << 24)
							+ ((code[idx + 1] & 255) << 16)
							+ ((code[idx + 2] & 255) << 8) + (code[idx + 3] & 255));
			idx += 4;
		}

		for (int i = 0; i < npairs; i++) {
			if (pairs[i][1] == defaultDest) {
				// default branch - this is handled at end
				continue;
			}
			int dest = pairs[i][1];
			// A case body runs to its next goto before the switch end, or to the default target if
			// none exists.
			int end = frame.findNextGoto(dest, this.end);
			if (end == -1) {
				end = defaultDest;
			}
			CaseStatement caseSt = new CaseStatement();
			caseSt.setCaseValue(pairs[i][0]);
			frame.buildStatements(caseSt, dest, end);

			currentBlock.add(caseSt);
		}

		// A default that targets the end has no body of its own.
		if (defaultDest != this.end) {
			BlockStatement defaultStmt = new BlockStatement();
			frame.buildStatements(defaultStmt, defaultDest, this.end);
			currentBlock.add(defaultStmt);
		}
		return this.end;
	}

}
