/*
 * Rebuilds structured statements from one method's JVM bytecode in two passes over the inherited
 * code array. initialize runs scanInstructions, which decodes branch and switch offsets and
 * registers executors for loops, conditional blocks and switches in the statements table at the
 * addresses where a structure starts, branches or ends. buildBlock then runs buildStatements,
 * which simulates the operand stack to assemble expressions and hands any address holding an
 * unvisited executor to that executor. translateRange simulates a run of conditionals into
 * BranchRange nodes that a FlowGraph emits into a Condition. Many helpers find structure by
 * reading the instruction 3 or 5 bytes before an address, where a jump falling onto it would sit.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.common.jre.statement.IStatement;
import com.obvelin.uml.common.jre.statement.IValue;
import com.obvelin.uml.common.jre.utils.Utils;

import java.util.ArrayList;

/**
 * Works on inherited state: the code array, the method, the statements table indexed by bytecode
 * address, the operand stack and the frame store. Every helper below reads that state, so
 * initialize must have set it for the current method before any of them is called.
 */
public class BytecodeFlowAnalyzer extends AbstractByteCodeConverter {

	/**
	 * Run states of a scan. NO_STATE follows a block-ending instruction. A constant or load then
	 * sets LINEAR_STATE and records its address as the run's start. A store sets JUMP_STATE, so
	 * the next load opens a fresh run at its own address. findMaxForwardJump and findBlockEnd stop
	 * on the same store-then-load pattern.
	 */
	public static final int NO_STATE = 0;
	public static final int LINEAR_STATE = 1;
	public static final int JUMP_STATE = 2;

	/**
	 * Shared analyzer. Each buildBlock call runs initialize first, so its inherited per-method
	 * state belongs to the last method passed in.
	 */
	public static BytecodeFlowAnalyzer INSTANCE = new BytecodeFlowAnalyzer();

	/**
	 * Scan position kept while walking over the instructions of a block.
	 */
	public static class ScanState {
		/**
		 * Address where the current run of instructions began. Conditional and switch handling
		 * take it as the start of the structure they register.
		 */
		public int blockStart;
		/**
		 * Address of the instruction scanned last, set before pc advances.
		 */
		public int lastIndex;
		/**
		 * One of NO_STATE, LINEAR_STATE or JUMP_STATE.
		 */
		public int state;
	}

	public BytecodeFlowAnalyzer() {
	}

	/**
	 * Returns the method's code as one block. The scan pass fills the statements table, then
	 * buildStatements walks addresses 0 to code.length into a fresh BlockStatement. paramsValues
	 * are only passed on to initialize.
	 */
	public IBlock buildBlock(String name, ClassFile classFile,
			Describable[] paramsValues) {

		// checked before initialize, which sizes its tables from the code
		if (classFile.getCode() == null) {
			return BlockStatement.INSTANCE;
		}

		initialize(name, classFile, paramsValues);

		// The scan runs with the flag as initialize leaves it. Only the build pass is sure to run
		// with it set.
		framesEnabled = true;

		BlockStatement body = new BlockStatement();
		buildStatements(body, 0, code.length);
		return body;
	}

	/**
	 * Continues at target with the current state, saved as target's frame.
	 */
	public int jumpTo(int target) {
		return jumpTo(target, false);
	}

	/**
	 * replace overwrites a frame already saved at target.
	 */
	public int jumpTo(int target, boolean replace) {
		// Returns target so a caller can move its walk there in the same expression.
		saveFrame(target, replace);
		return target;
	}

	@Override
	public void initialize(String name, ClassFile classFile,
			Describable[] paramsValues) {
		super.initialize(name, classFile, paramsValues);
		// A fresh ScanState per method, so the scan starts at address 0 with no run open.
		ScanState state = new ScanState();
		state.blockStart = 0;
		state.lastIndex = 0;
		state.state = NO_STATE;
		// Covers the whole code, so every executor exists before buildStatements reads the
		// statements table.
		scanInstructions(state, 0, code.length);
	}

	/**
	 * Walks the addresses from start to end, both inclusive and bounded by code.length, recording
	 * executors in the statements table, and always returns end. Switch processing calls it again
	 * on each case's range with the same state, so nested scans move blockStart and state for the
	 * caller too. When a conditional chain or a switch is handled, pc is reassigned past it.
	 */
	public int scanInstructions(ScanState state, int start, int end) {
		int pc = start;
		while (pc <= end && pc < code.length) {
			boolean endBlock = false;
			switch (code[pc] & 0xFF) {
			case 0x01:
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07:
			case 0x08:
			case 0x09:
			case 0x0A:
			case 0x0B:
			case 0x0C:
			case 0x0D:
			case 0x0E:
			case 0x0F:
			case 0x10:
			case 0x11:
			case 0x12:
			case 0x13:
			case 0x14: // constants
			case 0x15:
			case 0x16:
			case 0x17:
			case 0x18:
			case 0x19:
			case 0x1A:
			case 0x1B:
			case 0x1C:
			case 0x1D:
			case 0x1E:
			case 0x1F:
			case 0x20:
			case 0x21:
			case 0x22:
			case 0x23:
			case 0x24:
			case 0x25:
			case 0x26:
			case 0x27:
			case 0x28:
			case 0x29:
			case 0x2A:
			case 0x2B:
			case 0x2C:
			case 0x2D: // loads
			case 0x2E:
			case 0x2F:
			case 0x30:
			case 0x31:
			case 0x32:
			case 0x33:
			case 0x34:
			case 0x35: // array loads
				// Only the first constant or load after NO_STATE or JUMP_STATE moves blockStart.
				// So in a run of iload_1, iload_2, if_icmpge the run starts at the iload_1.
				if (state.state != LINEAR_STATE) {
					state.state = LINEAR_STATE;
					state.blockStart = pc;
				}
				break;
			case 0x36:
			case 0x37:
			case 0x38:
			case 0x39:
			case 0x3A:
			case 0x3B:
			case 0x3C:
			case 0x3D:
			case 0x3E:
			case 0x3F:
			case 0x40:
			case 0x41:
			case 0x42:
			case 0x43:
			case 0x44:
			case 0x45:
			case 0x46:
			case 0x47:
			case 0x48:
			case 0x49:
			case 0x4A:
			case 0x4B:
			case 0x4C:
			case 0x4D:
			case 0x4E:
			case 0x4F:
			case 0x50:
			case 0x51:
			case 0x52:
			case 0x53:
			case 0x54:
			case 0x55:
			case 0x56: // stores
				// A store does not end the block. It only makes the next load open a new run, so
				// the load after an assignment becomes the start of the following test.
				state.state = JUMP_STATE;
				break;
			case 0x99: // ifeq
			case 0x9A: // ifne
			case 0x9B: // iflt
			case 0x9C: // ifge
			case 0x9D: // ifgt
			case 0x9E: // ifle
			case 0x9F: // if_icmpeq
			case 0xA0: // if_icmpne
			case 0xA1: // if_icmplt
			case 0xA2: // if_icmpge
			case 0xA3: // if_icmpgt
			case 0xA4: // if_icmple
			case 0xA5: // if_acmpeq
			case 0xA6: // if_acmpne
			case 0xC6: // ifnull
			case 0xC7: // ifnonnull
			{
				// jump conditional
				int target = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				// The two operand bytes form a signed 16-bit offset from the opcode's address.
				// Bytes 0xFF 0xF6 give -10, so a conditional at 50 targets 40.
				target += pc;
				// A jump back to an address inside the scanned range closes a loop whose test sits
				// at its bottom.
				if (target < pc && target >= start) {
					// findPrecedingJump gives the destination of a jump ending right before
					// target, or -1 when none sits there.
					int jump = findPrecedingJump(target);
					if (jump == -1) {
						// With no such jump, target is the loop head. A LoopRangeStatement
						// spanning the head to this conditional is made once and registered at
						// both ends. A later back jump to the same head only calls onEnter with
						// its own address.
						int nexPC = nextPc(state.blockStart);
						InstructionExecutor executor = statements[target];
						// An if opening the loop body is stored at the head too; the loop wraps it.
						if (!(executor instanceof LoopRangeStatement)) {
							executor = new LoopRangeStatement(this, target,
									state.blockStart, nexPC, pc);
							statements[target] = executor;
							statements[pc] = executor;
						} else {
							executor.onEnter(pc);
						}
					} else if (jump < pc) {
						state.blockStart = jump;
						int gotoPC = findPrecedingGoto(target);
						if (gotoPC != -1) {
							InstructionExecutor executor = statements[gotoPC];
							if (executor == null) {
								executor = new ConditionalJump(this, target,
										state.blockStart, state.blockStart, pc);
								statements[gotoPC] = executor;
								statements[pc] = executor;
							} else {
								executor.onEnter(pc);
							}
						}
					}
				} else if (target > pc && closesLoopTest(pc)) {
					// A jump out of a do-while's bottom test (while (a > 0 && b > 0)) is a condition
					// of that test, which the loop builds: the block goes on.
					break;
				} else if (target > pc) { // forward jump
					// A forward jump with no goto right before its target and no executor yet at
					// the run's start is an if without an else part. Its extent is worked out
					// below.
					if (!isGotoTo(target, -1)
							&& statements[state.blockStart] == null) {
						// lastJump is the farthest target among the conditionals that follow
						// directly, and never less than target. For example, ifeq 30 at 10
						// followed by ifne 40 at 16 gives 40.
						int lastJump = findMaxForwardJump(pc);
						if (lastJump == -1 || lastJump < target) {
							lastJump = target;
						}
						// A block nested in the then part of another, or in the scanned range of a
						// switch case, ends no later than that part, even when its jump leaves both.
						if (lastJump > end) {
							lastJump = end;
						}
						// Any ConditionalJumpBlock registered at or before pc that reports an end
						// for pc clamps lastJump to that end, so this block cannot outgrow an
						// enclosing one.
						for (int i = pc; i >= 0; i--) {
							if (statements[i] instanceof ConditionalJumpBlock) {
								int enclosingEnd = statements[i].nextLocation(pc);
								if (enclosingEnd != -1 && enclosingEnd < lastJump) {
									lastJump = enclosingEnd;
								}
							}
						}
						// branch is the conditional or goto right before target, or -1. endPC is
						// the last conditional of the chain when the chain's farthest target
						// equals lastJump, and pc otherwise.
						int branch = findPrecedingBranch(target);
						int endPC = findBlockEnd(pc, lastJump);
						// An existing executor is looked up at the run's start, then at branch,
						// target and endPC. This way conditions joined into one structure share a
						// single executor.
						InstructionExecutor executor = statements[state.blockStart];
						if (executor == null && branch != -1) {
							executor = statements[branch];
						}
						if (executor == null) {
							executor = statements[target];
						}
						if (executor == null) {
							executor = statements[endPC];
						}
						// A new block starts after any conditional or goto found at the run's
						// start. It is registered at endPC, pc, its start and branch, so whichever
						// of these addresses buildStatements reaches first finds it.
						if (executor == null) {
							int startPC = state.blockStart;
							if (startPC < code.length
									&& isConditionalBranch(state.blockStart)) {
								startPC = nextPc(startPC);
							}
							ConditionalJumpBlock block = new ConditionalJumpBlock(
									this, startPC, endPC, lastJump);
							statements[endPC] = block;
							statements[pc] = block;
							statements[startPC] = block;
							if (branch != -1) {
								statements[branch] = block;
							}
						} else {
							if (branch != -1) {
								statements[branch] = executor;
							}
							if (executor instanceof ConditionalJumpBlock) {
								((ConditionalJumpBlock) executor).setPosition(endPC);
							}
							executor.onEnter(lastJump);
						}
						if (branch == -1) {
							branch = target;
						}
					} else {
						int startPC = state.blockStart;
						Object gotoPC = null;
						// The or chain of an else-if jumps into its then part first; its farthest
						// target is where its else part starts.
						if (!isGotoTo(target, -1)) {
							int lastJump = findMaxForwardJump(pc);
							if (lastJump > target) {
								target = lastJump;
							}
						}

						// a block opening with a goto starts after it
						if ((code[state.blockStart] & 0xFF) == 0xA7
								|| (code[state.blockStart] & 0xFF) == 0xC8) {
							startPC = nextPc(state.blockStart);
						}
						// branch is the jump right before target, normally the goto over the else
						// part, or target itself when none is found.
						int branch = findPrecedingBranch(target);
						if (branch == -1) {
							branch = target;
						}
						int endPC = findBlockEnd(pc, target);
						InstructionExecutor executor = statements[startPC];
						if (executor == null) {
							executor = statements[endPC];
						}
						if (executor == null) {
							executor = new ConditionalJumpBlock(this, startPC,
									endPC, branch);
							statements[endPC] = executor;
							statements[startPC] = executor;
						} else if (statements[startPC] == null && executor instanceof ConditionalJumpBlock
								&& ((ConditionalJumpBlock) executor).position == endPC) {
							// This conditional closes the chain of that block (a || b): its then
							// part ends at the goto over the else part.
							executor.onEnter(branch);
						} else {
							ConditionalJumpBlock como = new ConditionalJumpBlock(
									this, startPC, endPC, branch);
							((ConditionalJumpBlock) executor).addBranch(como);
						}
						// The end of the else part is clamped to the scanned range so that no
						// block extends past end. A goto back to a loop head ends no else part.
						int nearest = findNearestJumpTarget(branch, target);
						// Only an else part ending past target is registered. When the
						// conditionals between target and nearest lead to one distinct target, the
						// executor is placed at target. Otherwise a separate branch block from
						// branch to nearest is added.
						if (nearest > target) {
							if (nearest > end) {
								nearest = end;
							}
							if (hasSingleTarget(target, pc, nearest)) {
								statements[target] = executor;
							} else {
								ConditionalJumpBlock como = new ConditionalJumpBlock(
										this, branch, branch, nearest);
								((ConditionalJumpBlock) executor)
										.addBranch(como);
							}
						}
						// The walk resumes after endPC, so the conditionals of the chain are not
						// scanned again as structures of their own.
						pc = endPC;
					}
				}

				// Every conditional case except the do-while bottom test ends the run, so the next
				// instruction opens a new one.
				endBlock = true;
			}
				break;
			case 0xA7: // goto
			{
				int target = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				target += pc;
				// A goto back to an earlier address closes a loop whose head is target. The loop
				// is registered at the head and at the goto, and the goto's address is each of its
				// other bounds.
				if (target < pc) { // backward goto
					int prev = state.blockStart;
					if (prev < code.length) {
						int loopStart = nextPc(prev);
					}
					LoopRangeStatement como = new LoopRangeStatement(this,
							target, pc, pc, pc);
					// an earlier goto back to the same head is a continue of this loop, not a loop
					if (statements[target] instanceof LoopRangeStatement
							&& ((LoopRangeStatement) statements[target]).upperBound < pc) {
						statements[((LoopRangeStatement) statements[target]).upperBound] = null;
					}
					statements[target] = como;
					statements[pc] = como;
				} else {

					// A forward goto only joins an executor already registered at it. That
					// executor is also placed at the jump right before target, and is told through
					// onEnter where that jump lands, or target when there is none.
					int jump = findPrecedingJump(target);
					if (jump == -1) {
						jump = target;
					}
					int branch = findPrecedingBranch(target);
					if (branch == -1) {
						branch = target;
					}
					InstructionExecutor executor = statements[pc];
					if (executor != null) {
						statements[branch] = executor;
						executor.onEnter(jump);
					}
				}

				endBlock = true;
			}
				break;
			// Returns, throws, subroutine jumps and goto_w end the run without registering
			// anything.
			case 0xA8: // jsr
			case 0xA9: // ret
			case 0xAC: // ireturn
			case 0xAD: // lreturn
			case 0xAE: // freturn
			case 0xAF: // dreturn
			case 0xB0: // areturn
			case 0xB1: // return
			case 0xBF: // athrow
			case 0xC8: // goto_w
			case 0xC9: // jsr_w
				endBlock = true;
				break;
			// A tableswitch is parsed by processLookupSwitch, whose code reads low and high
			// bounds. The handler is placed at the run's start, where the switch operand begins,
			// and the walk resumes at the returned switch end.
			case 0xAA: // tableswitch
			{
				TableSwitchBlock tsBlock = new TableSwitchBlock(this);
				statements[state.blockStart] = tsBlock;
				pc = processLookupSwitch(state, tsBlock, state.blockStart, pc);
				endBlock = true;
			}
				break;
			// A lookupswitch goes to processTableSwitch, which reads match-offset pairs. Its
			// handler is placed at the run's start in the same way, and the walk resumes at the
			// switch end.
			case 0xAB: // lookupswitch
			{
				LookupSwitchHandler switchHandler = new LookupSwitchHandler(
						this);
				statements[state.blockStart] = switchHandler;
				pc = processTableSwitch(state, switchHandler, state.blockStart,
						pc);
				endBlock = true;
			}
				break;
			// Covers invokevirtual, invokespecial, invokestatic and invokeinterface. Only a call
			// whose descriptor ends in V, a void return, ends the run; a call returning a value
			// leaves the run open. A FatalError from the constant lookup is printed and the scan
			// goes on.
			case 0xB6:
			case 0xB7:
			case 0xB8:
			case 0xB9: // invoke
			{
				short index = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				try {
					endBlock = method.getConstantRef(index).getDescriptor()
							.endsWith("V");
				} catch (FatalError e) {
					e.printStackTrace();
				}
			}
				break;
			default:
				break;
			}
			// After endBlock, blockStart moves to the next instruction and the state resets, so
			// the following run starts clean.
			state.lastIndex = pc;
			pc = nextPc(pc);
			if (endBlock) {
				state.blockStart = pc;
				state.state = NO_STATE;
			}
		}
		return end;
	}

	/**
	 * Returns the largest target among the conditionals that follow the instruction at end, or -1
	 * when none is found. It stops at the first load after a store, any goto, return, throw,
	 * switch or subroutine jump, a void call, or the end of code. Backward targets count too,
	 * since the comparison accepts any value.
	 */
	public int findMaxForwardJump(int end) {
		int pc = nextPc(end);
		int maxJump = -1;
		int jumpState = LINEAR_STATE;
		while (pc < code.length) {
			switch (code[pc] & 0xFF) {
			case 0x01:
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07:
			case 0x08:
			case 0x09:
			case 0x0A:
			case 0x0B:
			case 0x0C:
			case 0x0D:
			case 0x0E:
			case 0x0F:
			case 0x10:
			case 0x11:
			case 0x12:
			case 0x13:
			case 0x14: // constants
			case 0x15:
			case 0x16:
			case 0x17:
			case 0x18:
			case 0x19:
			case 0x1A:
			case 0x1B:
			case 0x1C:
			case 0x1D:
			case 0x1E:
			case 0x1F:
			case 0x20:
			case 0x21:
			case 0x22:
			case 0x23:
			case 0x24:
			case 0x25:
			case 0x26:
			case 0x27:
			case 0x28:
			case 0x29:
			case 0x2A:
			case 0x2B:
			case 0x2C:
			case 0x2D: // loads
			case 0x2E:
			case 0x2F:
			case 0x30:
			case 0x31:
			case 0x32:
			case 0x33:
			case 0x34:
			case 0x35: // array loads
				// A load after a store begins a new statement, which no longer belongs to the
				// chain.
				if (jumpState != LINEAR_STATE) {
					return maxJump;
				}
				break;
			case 0x36:
			case 0x37:
			case 0x38:
			case 0x39:
			case 0x3A:
			case 0x3B:
			case 0x3C:
			case 0x3D:
			case 0x3E:
			case 0x3F:
			case 0x40:
			case 0x41:
			case 0x42:
			case 0x43:
			case 0x44:
			case 0x45:
			case 0x46:
			case 0x47:
			case 0x48:
			case 0x49:
			case 0x4A:
			case 0x4B:
			case 0x4C:
			case 0x4D:
			case 0x4E:
			case 0x4F:
			case 0x50:
			case 0x51:
			case 0x52:
			case 0x53:
			case 0x54:
			case 0x55:
			case 0x56: // stores
				jumpState = JUMP_STATE;
				break;
			case 0x99: // ifeq
			case 0x9A: // ifne
			case 0x9B: // iflt
			case 0x9C: // ifge
			case 0x9D: // ifgt
			case 0x9E: // ifle
			case 0x9F: // if_icmpeq
			case 0xA0: // if_icmpne
			case 0xA1: // if_icmplt
			case 0xA2: // if_icmpge
			case 0xA3: // if_icmpgt
			case 0xA4: // if_icmple
			case 0xA5: // if_acmpeq
			case 0xA6: // if_acmpne
			case 0xC6: // ifnull
			case 0xC7: // ifnonnull
			{
				int target = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				target += pc;
				if (maxJump < target) {
					maxJump = target;
				}
			}
				break;
			case 0xA7: // goto
			case 0xA8: // jsr
			case 0xA9: // ret
			case 0xAA: // tableswitch
			case 0xAB: // lookupswitch
			case 0xAC: // ireturn
			case 0xAD: // lreturn
			case 0xAE: // freturn
			case 0xAF: // dreturn
			case 0xB0: // areturn
			case 0xB1: // return
			case 0xBF: // athrow
			case 0xC8: // goto_w
			case 0xC9: // jsr_w
				return maxJump;
			case 0xB6:
			case 0xB7:
			case 0xB8:
			case 0xB9: // invoke
			{
				short index = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				try {
					if (method.getConstantRef(index).getDescriptor()
							.endsWith("V")) {
						return maxJump;
					}
				} catch (FatalError e) {
					e.printStackTrace();
				}
			}
				break;
			default:
				break;
			}

			pc = nextPc(pc);
		}
		return maxJump;
	}

	/**
	 * Decides where a chain of conditionals starting at end closes. If the farthest target of the
	 * chain is theLastJump, the address of its last conditional is returned. Otherwise (a target
	 * short of it, or past it as a nested if jumps) end is returned. For
	 * example, with end 10, conditionals at 15 and 22, and a farthest target of 40 equal to
	 * theLastJump, the result is 22.
	 */
	public int findBlockEnd(int end, int theLastJump) {
		int pc = nextPc(end);
		// last conditional jump found so far
		int previous = end;
		int maxJump = -1;
		int jumpState = LINEAR_STATE;
		// The chain ends where one of its jumps lands first: there the then part begins.
		int thenStart = (short) ((code[end + 1] & 0xFF) << 8 | code[end + 2] & 0xFF) + end;
		// A backward first jump gives no then start, so the scan runs until a stop opcode or the
		// end of code.
		if (thenStart <= end) {
			thenStart = code.length;
		}
		// A jump landing on a later condition of the chain (a && b || c jumps from a to c) does
		// not start the then part.
		int chainEnd = nextPc(findChainEnd(end));
		if (thenStart < chainEnd) {
			thenStart = chainEnd;
		}
		// Only conditionals before the then part belong to the chain. maxJump and previous come
		// from the conditionals after end, not from end itself.
		while (pc < code.length && pc < thenStart) {
			switch (code[pc] & 0xFF) {
			case 0x01:
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07:
			case 0x08:
			case 0x09:
			case 0x0A:
			case 0x0B:
			case 0x0C:
			case 0x0D:
			case 0x0E:
			case 0x0F:
			case 0x10:
			case 0x11:
			case 0x12:
			case 0x13:
			case 0x14: // constants
			case 0x15:
			case 0x16:
			case 0x17:
			case 0x18:
			case 0x19:
			case 0x1A:
			case 0x1B:
			case 0x1C:
			case 0x1D:
			case 0x1E:
			case 0x1F:
			case 0x20:
			case 0x21:
			case 0x22:
			case 0x23:
			case 0x24:
			case 0x25:
			case 0x26:
			case 0x27:
			case 0x28:
			case 0x29:
			case 0x2A:
			case 0x2B:
			case 0x2C:
			case 0x2D: // loads
			case 0x2E:
			case 0x2F:
			case 0x30:
			case 0x31:
			case 0x32:
			case 0x33:
			case 0x34:
			case 0x35: // array loads
				if (jumpState != LINEAR_STATE) {
					if (maxJump != theLastJump) {
						return end;
					}
					return previous;
				}
				break;
			case 0x36:
			case 0x37:
			case 0x38:
			case 0x39:
			case 0x3A:
			case 0x3B:
			case 0x3C:
			case 0x3D:
			case 0x3E:
			case 0x3F:
			case 0x40:
			case 0x41:
			case 0x42:
			case 0x43:
			case 0x44:
			case 0x45:
			case 0x46:
			case 0x47:
			case 0x48:
			case 0x49:
			case 0x4A:
			case 0x4B:
			case 0x4C:
			case 0x4D:
			case 0x4E:
			case 0x4F:
			case 0x50:
			case 0x51:
			case 0x52:
			case 0x53:
			case 0x54:
			case 0x55:
			case 0x56: // stores
				jumpState = JUMP_STATE;
				break;
			case 0x99: // ifeq
			case 0x9A: // ifne
			case 0x9B: // iflt
			case 0x9C: // ifge
			case 0x9D: // ifgt
			case 0x9E: // ifle
			case 0x9F: // if_icmpeq
			case 0xA0: // if_icmpne
			case 0xA1: // if_icmplt
			case 0xA2: // if_icmpge
			case 0xA3: // if_icmpgt
			case 0xA4: // if_icmple
			case 0xA5: // if_acmpeq
			case 0xA6: // if_acmpne
			case 0xC6: // ifnull
			case 0xC7: // ifnonnull
			{
				int target = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				target += pc;
				if (maxJump < target) {
					maxJump = target;
				}
				// A forward target at or past chainEnd that lands earlier pulls thenStart in,
				// which shortens the scan.
				if (target > pc && target >= chainEnd && target < thenStart) {
					thenStart = target;
				}
			}
				// Only the conditional opcodes reach this step, so previous becomes this
				// conditional.
				previous = pc;
				break;
			case 0xA7: // goto
			case 0xA8: // jsr
			case 0xA9: // ret
			case 0xAA: // tableswitch
			case 0xAB: // lookupswitch
			case 0xAC: // ireturn
			case 0xAD: // lreturn
			case 0xAE: // freturn
			case 0xAF: // dreturn
			case 0xB0: // areturn
			case 0xB1: // return
			case 0xBF: // athrow
			case 0xC8: // goto_w
			case 0xC9: // jsr_w
				if (maxJump != theLastJump) {
					return end;
				}
				return previous;
			case 0xB6:
			case 0xB7:
			case 0xB8:
			case 0xB9: // invoke
			{
				short index = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				try {
					if (method.getConstantRef(index).getDescriptor()
							.endsWith("V")) {
						if (maxJump != theLastJump) {
							return end;
						}
						return previous;
					}
				} catch (FatalError e) {
					e.printStackTrace();
				}
			}
				break;
			default:
				break;
			}

			pc = nextPc(pc);
		}

		// The same decision applies when the scan reaches thenStart or the end of code. With no
		// conditional after end, maxJump stays -1, so end is returned unless theLastJump is -1
		// too.
		if (maxJump != theLastJump) {
			return end;
		}
		return previous;
	}

	/**
	 * True when the conditional at pc opens a chain that ends with a jump back to a loop head: the
	 * bottom test of a do-while.
	 */
	private boolean closesLoopTest(int pc) {
		int last = findChainEnd(pc);
		// A negative 16-bit offset at the chain's last conditional marks the jump back. A lone
		// conditional, where last equals pc, never counts.
		return last != pc && (short) ((code[last + 1] & 0xFF) << 8 | code[last + 2] & 0xFF) < 0;
	}

	/**
	 * The last conditional of the longest chain from first whose jumps all land on a later
	 * condition of the chain or on one of its two exits: after its last conditional (the then
	 * part) or at that conditional's target. Only loads and calls with a value may stand between
	 * the conditionals.
	 */
	private int findChainEnd(int first) {
		int last = first;
		// conditions holds each conditional's address in order. starts[k] is where the segment
		// before conditions[k + 1] begins, so a target found in starts at index i or later lands
		// on a condition after conditions[i].
		ArrayList conditions = new ArrayList();
		ArrayList starts = new ArrayList();
		conditions.add(new Integer(first));
		int pc = nextPc(first);
		int segmentStart = pc;
		while (pc < code.length) {
			int op = code[pc] & 0xFF;
			// goto passes isConditionalBranch but cannot continue a chain, so it is excluded here
			// and falls to the stop list below.
			if (op != 0xA7 && isConditionalBranch(pc)) {
				conditions.add(new Integer(pc));
				starts.add(new Integer(segmentStart));
				int exit = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF) + pc;
				boolean closed = true;
				for (int i = 0; i < conditions.size() && closed; i++) {
					int at = ((Integer) conditions.get(i)).intValue();
					int target = (short) ((code[at + 1] & 0xFF) << 8 | code[at + 2] & 0xFF) + at;
					// Example: iload at 0, ifne 8 at 1, iload at 4, ifeq 20 at 5. At 5, the first
					// target 8 is the address after the last conditional and the second target is
					// the exit, so the chain is closed and 5 is returned.
					closed = target == exit || target == nextPc(pc)
							|| starts.indexOf(new Integer(target)) >= i;
				}
				if (closed) {
					last = pc;
				}
				segmentStart = nextPc(pc);
			} else if (op >= 0x36 && op <= 0x56 || op == 0x84 || op >= 0xA7 && op <= 0xB1
					|| op == 0xB3 || op == 0xB5 || op == 0xBF || op >= 0xC2) {
				break;
			} else if (op >= 0xB6 && op <= 0xB9) {
				short index = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				try {
					if (method.getConstantRef(index).getDescriptor().endsWith("V")) {
						break;
					}
				} catch (FatalError e) {
					break;
				}
			}
			pc = nextPc(pc);
		}
		return last;
	}

	/**
	 * True when the conditionals met from pc toward limit supply exactly one distinct qualifying
	 * target. The walk hops from each conditional found by findNextConditional to the instruction
	 * after it. It stops at limit, at the second distinct target, or when no further conditional
	 * is found, so counters never holds more than two entries.
	 */
	public boolean hasSingleTarget(int pc, int end, int limit) {
		int counter = countConditionalJumps(pc, limit);
		ArrayList counters = new ArrayList();
		int conditional;
		for (int index = pc; index < limit && counters.size() < 2; index = Utils
				.nextOP(code, conditional)) {
			conditional = findNextConditional(index);
			if (conditional == -1) {
				break;
			}
			int target = conditional
					+ (short) ((code[conditional + 1] & 0xFF) << 8 | code[conditional + 2] & 0xFF);
			// A target equal to limit qualifies. If it does not, and the range holds more than one
			// conditional, it qualifies when a goto right before it goes to limit. Otherwise, when
			// a goto right before the target goes to limit, the target qualifies only if the
			// instruction after it is not at limit. This last test can also clear a match found by
			// the first one.
			boolean isConditional = target == limit;
			if (!isConditional && counter > 1) {
				isConditional = isGotoTo(target, limit);
			} else if (findPrecedingBranchTarget(target) == limit) {
				isConditional = Utils.nextOP(code, target) != limit;
			}
			if (isConditional) {
				Integer value = new Integer(target);
				if (!counters.contains(value)) {
					counters.add(value);
				}
			}
		}
		return counters.size() == 1;
	}

	/**
	 * Counts the conditional opcodes at instruction starts in [pc, end), stepping with
	 * Utils.nextOP. goto is not counted.
	 */
	public int countConditionalJumps(int pc, int end) {
		int counter = 0;
		while (pc < end) {
			switch (code[pc] & 0xFF) {
			case 0x99: // ifeq
			case 0x9A: // ifne
			case 0x9B: // iflt
			case 0x9C: // ifge
			case 0x9D: // ifgt
			case 0x9E: // ifle
			case 0x9F: // if_icmpeq
			case 0xA0: // if_icmpne
			case 0xA1: // if_icmplt
			case 0xA2: // if_icmpge
			case 0xA3: // if_icmpgt
			case 0xA4: // if_icmple
			case 0xA5: // if_acmpeq
			case 0xA6: // if_acmpne
			case 0xC6: // ifnull
			case 0xC7: // ifnonnull
				counter++;
			}
			pc = Utils.nextOP(code, pc);
		}
		return counter;
	}

	/**
	 * Absolute target of a goto (signed 16-bit offset) or a goto_w (signed 32-bit offset) at
	 * jump2. Returns -1 for any other opcode, or for an address at or past the end of code.
	 */
	public int getGotoTarget(int jump2) {
		if (jump2 < code.length) {
			switch (code[jump2] & 0xFF) {
			case 0xA7: // goto
				return jump2
						+ (short) ((code[jump2 + 1] & 0xFF) << 8 | code[jump2 + 2] & 0xFF);
			case 0xC8: // goto_w
				return jump2
						+ ((code[jump2 + 1] & 0xFF) << 24
								| (code[jump2 + 2] & 0xFF) << 16
								| (code[jump2 + 3] & 0xFF) << 8 | code[jump2 + 4]
								& 0xFF);
			}
		}
		return -1;
	}

	/**
	 * Address of the next conditional at or after pc. Returns -1 when a store, goto, return,
	 * throw, switch, subroutine jump, void call or the end of code comes first. Loads and other
	 * expression opcodes are passed over, and a FatalError in the call lookup is printed while the
	 * search goes on.
	 */
	public int findNextConditional(int pc) {
		while (pc < code.length) {
			switch (code[pc] & 0xFF) {
			case 0x36:
			case 0x37:
			case 0x38:
			case 0x39:
			case 0x3A:
			case 0x3B:
			case 0x3C:
			case 0x3D:
			case 0x3E:
			case 0x3F:
			case 0x40:
			case 0x41:
			case 0x42:
			case 0x43:
			case 0x44:
			case 0x45:
			case 0x46:
			case 0x47:
			case 0x48:
			case 0x49:
			case 0x4A:
			case 0x4B:
			case 0x4C:
			case 0x4D:
			case 0x4E:
			case 0x4F:
			case 0x50:
			case 0x51:
			case 0x52:
			case 0x53:
			case 0x54:
			case 0x55:
			case 0x56: // stores
				return -1;
			case 0x99: // ifeq
			case 0x9A: // ifne
			case 0x9B: // iflt
			case 0x9C: // ifge
			case 0x9D: // ifgt
			case 0x9E: // ifle
			case 0x9F: // if_icmpeq
			case 0xA0: // if_icmpne
			case 0xA1: // if_icmplt
			case 0xA2: // if_icmpge
			case 0xA3: // if_icmpgt
			case 0xA4: // if_icmple
			case 0xA5: // if_acmpeq
			case 0xA6: // if_acmpne
			case 0xC6: // ifnull
			case 0xC7: // ifnonnull
				return pc;
			case 0xA7: // goto
			case 0xA8: // jsr
			case 0xA9: // ret
			case 0xAA: // tableswitch
			case 0xAB: // lookupswitch
			case 0xAC: // ireturn
			case 0xAD: // lreturn
			case 0xAE: // freturn
			case 0xAF: // dreturn
			case 0xB0: // areturn
			case 0xB1: // return
			case 0xBF: // athrow
			case 0xC8: // goto_w
			case 0xC9: // jsr_w
				return -1;
			case 0xB6:
			case 0xB7:
			case 0xB8:
			case 0xB9: // invoke
				short index = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				try {
					if (method.getConstantRef(index).getDescriptor()
							.endsWith("V")) {
						return -1;
					}
				} catch (FatalError e) {
					e.printStackTrace();
				}
			}

			pc = nextPc(pc);
		}
		return -1;
	}

	/**
	 * Simulates the range [start, end) into body. The frame at start is saved first, and the frame
	 * for each address is restored before its instruction. An unvisited executor at an address is
	 * marked visited and builds its structure, and the walk continues at the address it returns.
	 * Marking visited means a structure registered at several addresses is run at most once. Other
	 * opcodes push expression objects on the stack or add statements to body.
	 */
	public void buildStatements(BlockStatement body, int start, int end) {
		int pc = start;
		saveFrame(pc, false);
		boolean first = true;
		while (pc < end) {
			boolean endBlock = false;
			int opCode = (code[pc] & 0xFF);
			InstructionExecutor executor = statements[pc];
			// Restored before the executor check, so both paths start from the frame stored for
			// pc.
			restoreFrame(pc);
			if (executor != null && !executor.isVisited()) {
				executor.setVisited(true);
				pc = executor.execute(body, pc);
				continue;
			}
			switch (opCode) {
			case 0x00:
				break;
			case 0x01:
				push(IConstantValue.Null);
				break;
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07:
			// iconst_m1 at 0x02 through iconst_5 at 0x08 push opCode - 3, so 0x02 gives -1 and
			// 0x08 gives 5.
			case 0x08: // push consts -1 to 5
				push(new ConstantStatement(pc, lineNumberAt(pc), new Integer(
						opCode - 3)));
				break;
			case 0x09: // long
			case 0x0A: // long
				// lconst_0 and lconst_1 give 0x09 - 9 = 0 and 0x0A - 9 = 1. The float and double
				// cases below subtract their first opcode in the same way.
				push(new ConstantStatement(pc, lineNumberAt(pc),
						new Long(opCode - 9)));
				break;
			case 0x0B: // float
			case 0x0C: // float
			case 0x0D: // float
				push(new ConstantStatement(pc, lineNumberAt(pc), new Float(
						opCode - 11)));
				break;
			case 0x0E: // double
			case 0x0F: // double
				push(new ConstantStatement(pc, lineNumberAt(pc), new Double(
						opCode - 14)));
				break;
			case 0x10: // push byte
				// The bipush operand is read as a signed byte, so 0xFF gives -1.
				push(new ConstantStatement(pc, lineNumberAt(pc), new Byte(
						(byte) (code[pc + 1] & 0xFF))));
				break;
			case 0x11: // push short
			{
				short s = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				push(new ConstantStatement(pc, lineNumberAt(pc),
						new Short(s)));
			}
				break;
			case 0x12:
			case 0x13:
			case 0x14: {
				short s;
				// ldc has a one-byte pool index; ldc_w and ldc2_w have a two-byte one.
				if (opCode == 0x12) {
					s = (short) (code[pc + 1] & 0xFF);
				} else {
					s = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				}
				Object obj = method.getConstantAt(s);
				push(new ConstantStatement(pc, lineNumberAt(pc), obj));
				break;
			}
			case 0x15:
			case 0x1A:
			case 0x1B:
			case 0x1C:
			case 0x1D:
				// Each load passes two opcodes: the one that carries a slot operand and the first
				// of its four fixed-slot forms, here iload and iload_0. The groups below do the
				// same for long, float, double and reference loads.
				loadLocal(pc, 0x15, 0x1A);
				break;
			case 0x16:
			case 0x1E:
			case 0x1F:
			case 0x20:
			case 0x21:
				loadLocal(pc, 0x16, 0x1E);
				break;
			case 0x17:
			case 0x22:
			case 0x23:
			case 0x24:
			case 0x25:
				loadLocal(pc, 0x17, 0x22);
				break;
			case 0x18:
			case 0x26:
			case 0x27:
			case 0x28:
			case 0x29:
				loadLocal(pc, 0x18, 0x26);
				break;
			case 0x19:
			case 0x2A:
			case 0x2B:
			case 0x2C:
			case 0x2D:
				loadLocal(pc, 0x19, 0x2A);
				break;
			case 0x2E:
			case 0x2F:
			case 0x30:
			case 0x31:
			case 0x32:
			case 0x33:
			case 0x34:
			case 0x35:
				buildArrayLoad(pc);
				break;
			case 0x36:
			case 0x3B:
			case 0x3C:
			case 0x3D:
			case 0x3E:
				// Stores follow the same pattern as loads: istore with istore_0, then the long,
				// float, double and reference forms.
				storeLocal(pc, 0x36, 0x3B);
				break;
			case 0x37:
			case 0x3F:
			case 0x40:
			case 0x41:
			case 0x42:
				storeLocal(pc, 0x37, 0x3F);
				break;
			case 0x38:
			case 0x43:
			case 0x44:
			case 0x45:
			case 0x46:
				storeLocal(pc, 0x38, 0x43);
				break;
			case 0x39:
			case 0x47:
			case 0x48:
			case 0x49:
			case 0x4A:
				storeLocal(pc, 0x39, 0x47);
				break;
			case 0x3A:
			case 0x4B:
			case 0x4C:
			case 0x4D:
			case 0x4E:
				storeLocal(pc, 0x3A, 0x4B);
				break;
			case 0x4F:// array stores
			case 0x50:
			case 0x51:
			case 0x52:
			case 0x53:
			case 0x54:
			case 0x55:
			case 0x56:
				// Array stores consume the array, the index and the value.
				popThree(pc);
				break;
			case 0x57: // pop
				if (!stack.isEmpty())
					stack.pop();
				break;
			case 0x58: // pop 2
				if (!stack.isEmpty()) {
					// pop2 removes a single long or double value, or else two values.
					IValue value = (IValue) stack.pop();
					if (!value.isCategory2ValueType()) {
						if (!stack.isEmpty())
							stack.pop();
					}
				}
				break;
			case 0x59: // dup
				if (!stack.isEmpty())
					push(stack.lastElement());
				break;
			case 0x5A: // dup_x1
				// The dup variants run only with at least two values on the stack; otherwise they
				// are skipped.
				if (stack.size() > 1)
					dupX1();
				break;
			case 0x5B: // dup_x2
				if (stack.size() > 1)
					dupX2();
				break;
			case 0x5C: // dup2
				if (stack.size() > 1)
					dup2();

				break;
			case 0x5D: // dup2_x1
				if (stack.size() > 1)
					dup2X1();
				break;
			case 0x5E: // dup2_x2
				if (stack.size() > 1)
					dup2X2();
				break;
			case 0x5F: // swap
				if (stack.size() > 1) {
					// a takes the top and b the value below it; pushing a then b leaves b on top.
					Object a = stack.pop(), b = stack.pop();
					push(a);
					push(b);
				}
				break;
			case 0x60:
			case 0x61:
			case 0x62:
			case 0x63:
				// Arithmetic comes in groups of int, long, float and double forms, and each group
				// passes one kind code to buildBinary; negation goes to buildUnary. The shift and
				// bitwise pairs from 0x78 up have int and long forms only.
				buildBinary(pc, 8);
				break;
			case 0x64:
			case 0x65:
			case 0x66:
			case 0x67:
				buildBinary(pc, 9);
				break;
			case 0x68:
			case 0x69:
			case 0x6A:
			case 0x6B:
				buildBinary(pc, 10);
				break;
			case 0x6C:
			case 0x6D:
			case 0x6E:
			case 0x6F:
				buildBinary(pc, 11);
				break;
			case 0x70:
			case 0x71:
			case 0x72:
			case 0x73:
				buildBinary(pc, 12);
				break;
			case 0x74:
			case 0x75:
			case 0x76:
			case 0x77:
				buildUnary(pc, 13);
				break;
			case 0x78:
			case 0x79:
				buildBinary(pc, 14);
				break;
			case 0x7A:
			case 0x7B:
				buildBinary(pc, 15);
				break;
			case 0x7E:
			case 0x7F:
				buildBinary(pc, 16);
				break;
			case 0x80:
			case 0x81:
				buildBinary(pc, 17);
				break;
			case 0x82:
			case 0x83:
				buildBinary(pc, 18);
				break;
			case 0xC4: // wide: an iinc with a two-byte slot and amount is one too
				if ((code[pc + 1] & 0xFF) != 0x84) {
					break;
				}
			case 0x84: // iinc
			{
				// i++ standing alone is a statement of the body
				if (buildUnaryTest(pc, 21)) {
					body.addStatement((IStatement) stack.pop());
				}
			}
				break;
			case 0x85:
				// Each conversion passes the descriptor of the type it produces. For example, i2l
				// at 0x85 gives J, d2f at 0x90 gives F, and i2b, i2c and i2s give B, C and S.
				buildTypeCheck(pc, "J");
				break;
			case 0x86:
				buildTypeCheck(pc, "F");
				break;
			case 0x87:
				buildTypeCheck(pc, "D");
				break;
			case 0x88:
				buildTypeCheck(pc, "I");
				break;
			case 0x89:
				buildTypeCheck(pc, "F");
				break;
			case 0x8A:
				buildTypeCheck(pc, "D");
				break;
			case 0x8B:
				buildTypeCheck(pc, "I");
				break;
			case 0x8C:
				buildTypeCheck(pc, "J");
				break;
			case 0x8D:
				buildTypeCheck(pc, "D");
				break;
			case 0x8E:
				buildTypeCheck(pc, "I");
				break;
			case 0x8F:
				buildTypeCheck(pc, "J");
				break;
			case 0x90:
				buildTypeCheck(pc, "F");
				break;
			case 0x91:
				buildTypeCheck(pc, "B");
				break;
			case 0x92:
				buildTypeCheck(pc, "C");
				break;
			case 0x93:
				buildTypeCheck(pc, "S");
				break;
			case 0x94:
			case 0x95:
			case 0x96:
			case 0x97:
			case 0x98:
				// comparison
				buildComparison(pc, 23);
				break;
			case 0xAA: // tableswitch
			case 0xAB: // lookupswitch
				// Switches, jumps, subroutines and athrow build nothing here; they only mark a
				// block end.
				endBlock = true;
				break;
			case 0xA7: // goto
			case 0xC8: // goto_w
				endBlock = true;
				break;
			case 0xC9: // jsr_w
			case 0xA8: // jsr
			case 0xA9: // ret
			case 0xBF: // athrow
				endBlock = true;
				break;
			case 0xAC: {
				// ireturn
				buildReturn(body);
				endBlock = true;
			}
				break;
			case 0xAD: // lreturn
			case 0xAE: // freturn
			case 0xAF: // dreturn
			case 0xB0: // areturn
			case 0xB1: // return
			{
				// Every return form goes through buildReturn with body and ends the block.
				buildReturn(body);
				endBlock = true;
			}
				break;
			case 0xB2: // getstatic
				buildGetStatic(pc);
				break;
			case 0xB3: // putstatic
				buildPutStatic(pc);
				break;
			case 0xB4: // getfield
				buildGetField(pc);
				break;
			case 0xB5: // putfield
				buildPutField(pc);
				break;
			case 0xB6: // invokevirtual
			case 0xB7: // invokespecial
			case 0xB9: // invokeinterface
				// invokeVirtual and invokeStatic report whether the call ends the block.
				endBlock = invokeVirtual(pc, body);
				break;
			case 0xB8: // invokestatic
				endBlock = invokeStatic(pc, body);
				break;
			case 0xBB: // new
			{
				// new pushes a NewStatement naming the class read through the two-byte pool index.
				short s = (short) ((code[pc + 1] & 0xFF) << 8 | code[pc + 2] & 0xFF);
				String className = method.getClassName(s);
				push(new NewStatement(pc, lineNumberAt(pc), className));
			}
				break;
			case 0xBC: // new primitive Array
			{
				buildNewPrimitiveArray(pc);
				// Array creations, casts and instanceof are added to body as statements. They also
				// stay on the stack for the instruction that uses them.
				body.addStatement((IStatement) stack.lastElement());
			}
				break;
			case 0xBD: // anew array
			{
				buildNewArray(pc);
				body.addStatement((IStatement) stack.lastElement());
			}
				break;
			case 0xBE: // arraylength
			{
				buildArrayLength(pc);
			}
				break;
			case 0xC0: // check cast
			{
				buildCast(pc);
				body.addStatement((IStatement) stack.lastElement());
			}
				break;
			case 0xC5: // multianewarray
			{
				buildMultiNewArray(pc);
				body.addStatement((IStatement) stack.lastElement());
			}
				break;
			case 0xC1: // instance of
			{
				buildInstanceOf(pc);
				body.addStatement((IStatement) stack.lastElement());
			}
				break;

			default:
				// Conditional jumps and opcodes with no case build nothing here.
				break;
			}
			int next = nextPc(pc);
			// Until the first block-ending instruction, the stack top after each step is kept as
			// body's return value. The block end clears it and stops the tracking, so only a range
			// with no block end yields a value. Steps handled by an executor skip this through
			// continue.
			if (endBlock && first) {
				first = false;
				body.setReturnValue(null);
			}
			if (first && !stack.isEmpty()) {
				body.setReturnValue((IValue) stack.lastElement());
			}
			pc = next;
		}
		// A value left on the stack that is the return value is popped, so it is not also left on
		// the shared stack.
		if (!stack.isEmpty()) {
			if (body.getReturnValue() == stack.lastElement())
				stack.pop();
		}
	}

	/**
	 * Parses a lookupswitch at index; any other opcode returns index unchanged. The layout is a
	 * default offset, a pair count, then match and offset pairs, with each offset relative to the
	 * opcode's address. Each case whose address differs from the default is scanned as its own
	 * range. The switch end it settles on is stored in builder.end and returned.
	 */
	public int processTableSwitch(ScanState state, LookupSwitchHandler builder,
			int blockStart, int index) {
		byte[] code = method.getCode();
		int k = index;
		if ((code[index] & 0xFF) != 0xAB) {
			return index;
		}
		builder.index = blockStart;
		builder.start = index;
		index++;
		// Operands start at the next multiple of 4. An opcode at 20 puts the default offset at 24,
		// the pair count at 28 and the pairs from 32.
		while (index % 4 != 0) {
			index++;
		}

		// The four bytes are combined big-endian. A default offset of 40 with the opcode at 20
		// gives 60.
		int defaultoffset = k
				+ ((code[index] & 0xFF) << 24) // b32
				+ ((code[index + 1] & 0xFF) << 16) // b24
				+ ((code[index + 2] & 0xFF) << 8) // b16
				+ (code[index + 3] & 0xFF); // b8
		builder.end = defaultoffset;
		index += 4;
		int npairs = ((code[index] & 0xFF) << 24) // b32
				+ ((code[index + 1] & 0xFF) << 16) // b24
				+ ((code[index + 2] & 0xFF) << 8) // b16
				+ (code[index + 3] & 0xFF); // b8
		int[][] pairs = new int[npairs][2];
		index += 4;
		for (int i = 0; i < npairs; i++) {
			pairs[i][0] = ((code[index] & 0xFF) << 24) // b32
					+ ((code[index + 1] & 0xFF) << 16) // b24
					+ ((code[index + 2] & 0xFF) << 8) // b16
					+ (code[index + 3] & 0xFF); // b8
			index += 4;
			pairs[i][1] = k + ((code[index] & 0xFF) << 24) // b32
					+ ((code[index + 1] & 0xFF) << 16) // b24
					+ ((code[index + 2] & 0xFF) << 8) // b16
					+ (code[index + 3] & 0xFF); // b8
			index += 4;
		}
		int theLastJump = -1;
		for (int i = 0; i < npairs; i++) {
			if (pairs[i][1] == defaultoffset) {
				continue;
			}
			// A case body runs from its address to the nearest later case address, or to the
			// default address when no case is later. Cases jumping to the same address are scanned
			// once per case.
			int end = pairs[i][1];
			int next = defaultoffset;
			for (int j = 0; j < npairs; j++) {
				if (pairs[j][1] > end && next > pairs[j][1]) {
					next = pairs[j][1];
				}
			}
			// each case starts a block of its own, not the one of the switch's operand
			state.state = NO_STATE;
			scanInstructions(state, end, next);
			// Only the first case that has a body decides the switch end, taken from the jump
			// ending right before the next case; a jump back (a continue of a loop around the
			// switch) does not. Without one, the default address is the end.
			if (theLastJump == -1) {
				theLastJump = findPrecedingJump(next);
				// findPrecedingJump reports -1 when nothing jumps there, which also fails this
				// test.
				if (theLastJump < next) {
					theLastJump = -1;
				}
			}
		}
		if (theLastJump == -1) {
			theLastJump = defaultoffset;
		}
		builder.end = theLastJump;
		return theLastJump;
	}

	/**
	 * Returns the end that an executor registered at or before target reports for blockStart, when
	 * that end is short of the destination of a goto right before target. Otherwise it returns
	 * that goto's destination, or -1 when no goto sits there. For a goto at 37 to 60 before target
	 * 40 and a block at 30 reporting 50, the result is 50.
	 */
	public int findNearestJumpTarget(int blockStart, int target) {
		int closest = findPrecedingBranchTarget(target);
		int previous = findPendingJump(blockStart, target);
		if (previous != -1) {
			return (previous);
		} else {
			return (closest);
		}
	}

	/**
	 * Walks back from target and returns the first nextLocation(blockStart) that is not -1 and
	 * lies before the destination of the goto right before target. With no such goto that bound is
	 * -1, so nothing qualifies and -1 is returned.
	 */
	public int findPendingJump(int blockStart, int target) {
		int closest = findPrecedingBranchTarget(target);
		for (int i = target; i >= 0; i--) {
			InstructionExecutor path = statements[i];
			if (path != null) {
				int res = path.nextLocation(blockStart);
				if (res != -1) {
					if (res < closest) {
						return res;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Destination of a jump ending right at target: a conditional or goto read at target - 3, or
	 * else a goto_w at target - 5; -1 when neither is found. For a goto at 37 with offset 23,
	 * target 40 yields 60.
	 */
	public int findPrecedingJump(int target) {
		int offset = target - 3;
		if (offset < 0)
			return -1;
		switch (code[offset] & 0xFF) {
		case 0x99: // ifeq
		case 0x9A: // ifne
		case 0x9B: // iflt
		case 0x9C: // ifge
		case 0x9D: // ifgt
		case 0x9E: // ifle
		case 0x9F: // if_icmpeq
		case 0xA0: // if_icmpne
		case 0xA1: // if_icmplt
		case 0xA2: // if_icmpge
		case 0xA3: // if_icmpgt
		case 0xA4: // if_icmple
		case 0xA5: // if_acmpeq
		case 0xA6: // if_acmpne
		case 0xC6: // ifnull
		case 0xC7: // ifnonnull
			return offset
					+ (short) ((code[offset + 1] & 0xFF) << 8 | code[offset + 2]
							& 0xFF);
		case 0xA7:
			return offset
					+ (short) ((code[offset + 1] & 0xFF) << 8 | code[offset + 2]
							& 0xFF);

		default:
			offset = target - 5;
			if ((code[offset] & 0xFF) == 0xC8) {
				return offset
						+ ((code[offset + 1] & 0xFF) << 24
								| (code[offset + 2] & 0xFF) << 16
								| (code[offset + 3] & 0xFF) << 8 | code[offset + 4]
								& 0xFF);

			}
			break;
		}
		return -1;
	}

	/**
	 * Like findPrecedingJump but only for goto and goto_w, so a conditional ending at target
	 * yields -1.
	 */
	public int findPrecedingBranchTarget(int target) {
		int offset = target - 3;
		if (offset < 0)
			return -1;
		if ((code[offset] & 0xFF) == 0xA7) {
			return offset
					+ (short) ((code[offset + 1] & 0xFF) << 8 | code[offset + 2]
							& 0xFF);
		} else {
			offset = target - 5;
			if ((code[offset] & 0xFF) == 0xC8) {
				return offset
						+ ((code[offset + 1] & 0xFF) << 24
								| (code[offset + 2] & 0xFF) << 16
								| (code[offset + 3] & 0xFF) << 8 | code[offset + 4]
								& 0xFF);

			}
		}
		return -1;
	}

	/**
	 * Returns the address, not the destination, of a goto at target - 3 or a goto_w at target - 5,
	 * or -1 otherwise.
	 */
	public int findPrecedingGoto(int target) {
		int offset = target - 3;
		if (offset >= code.length)
			return -1;
		switch (code[offset] & 0xFF) {
		case 0xA7: {
			return offset;
		}
		default:
			offset = target - 5;
			if ((code[offset] & 0xFF) == 0xC8) {
				return offset;
			}
			break;
		}
		return -1;
	}

	/**
	 * True when a goto sits at target - 3 or a goto_w at target - 5; when branch is not -1, the
	 * jump must also go to branch. For a goto at 37 to 60, isGotoTo(40, -1) and isGotoTo(40, 60)
	 * are true and isGotoTo(40, 55) is false.
	 */
	public boolean isGotoTo(int target, int branch) {
		int offset = target - 3;
		if (offset >= code.length)
			return false;
		if ((code[offset] & 0xFF) == 0xA7) {
			if (branch != -1) {
				int jump = offset
						+ (short) ((code[offset + 1] & 0xFF) << 8 | code[offset + 2]
								& 0xFF);

				return jump == branch;
			}
			return true;
		} else {
			offset = target - 5;
			if ((code[offset] & 0xFF) == 0xC8) {
				if (branch != -1) {
					int to = offset
							+ ((code[offset + 1] & 0xFF) << 24
									| (code[offset + 2] & 0xFF) << 16
									| (code[offset + 3] & 0xFF) << 8 |

									code[offset + 4] & 0xFF);
					return to == branch;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Address of a conditional or goto at target - 3, or of a goto_w at target - 5; -1 when
	 * neither is found.
	 */
	public int findPrecedingBranch(int target) {
		int offset = target - 3;
		switch (code[offset] & 0xFF) {
		case 0x99: // ifeq
		case 0x9A: // ifne
		case 0x9B: // iflt
		case 0x9C: // ifge
		case 0x9D: // ifgt
		case 0x9E: // ifle
		case 0x9F: // if_icmpeq
		case 0xA0: // if_icmpne
		case 0xA1: // if_icmplt
		case 0xA2: // if_icmpge
		case 0xA3: // if_icmpgt
		case 0xA4: // if_icmple
		case 0xA5: // if_acmpeq
		case 0xA6: // if_acmpne
		case 0xA7: // goto
		case 0xC6: // ifnull
		case 0xC7: // ifnonnull
			return offset;
		default:
			offset = target - 5;
			if ((code[offset] & 0xFF) == 0xC8) {
				return offset;
			}
			break;
		}
		return -1;
	}

	/**
	 * True for the conditional opcodes and for goto; goto_w is not included.
	 */
	public boolean isConditionalBranch(int index) {
		switch (code[index] & 0xFF) {
		case 0x99: // ifeq
		case 0x9A: // ifne
		case 0x9B: // iflt
		case 0x9C: // ifge
		case 0x9D: // ifgt
		case 0x9E: // ifle
		case 0x9F: // if_icmpeq
		case 0xA0: // if_icmpne
		case 0xA1: // if_icmplt
		case 0xA2: // if_icmpge
		case 0xA3: // if_icmpgt
		case 0xA4: // if_icmple
		case 0xA5: // if_acmpeq
		case 0xA6: // if_acmpne
		case 0xA7: // goto
		case 0xC6: // ifnull
		case 0xC7: // ifnonnull
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * Parses a tableswitch at index; any other opcode returns index unchanged. The layout is a
	 * default offset, low and high bounds, then high - low + 1 jump offsets relative to the
	 * opcode's address. The case bodies are scanned as in processTableSwitch, and the settled
	 * switch end is stored in builder.endOffset and returned.
	 */
	public int processLookupSwitch(ScanState state, TableSwitchBlock builder,
			int blockStart, int index) {
		int k = index;
		if ((code[index] & 0xFF) != 0xAA) {
			return index;
		}
		builder.offset = blockStart;
		builder.startOffset = index;
		index++;
		while (index % 4 != 0) {
			index++;
		}

		int defaultoffset = k
				+ ((code[index] & 0xFF) << 24) // b32
				+ ((code[index + 1] & 0xFF) << 16) // b24
				+ ((code[index + 2] & 0xFF) << 8) // b16
				+ (code[index + 3] & 0xFF); // b8
		builder.endOffset = defaultoffset;
		index += 4;
		int low = ((code[index] & 0xFF) << 24) // b32
				+ ((code[index + 1] & 0xFF) << 16) // b24
				+ ((code[index + 2] & 0xFF) << 8) // b16
				+ (code[index + 3] & 0xFF); // b8
		index += 4;
		int high = ((code[index] & 0xFF) << 24) // b32
				+ ((code[index + 1] & 0xFF) << 16) // b24
				+ ((code[index + 2] & 0xFF) << 8) // b16
				+ (code[index + 3] & 0xFF); // b8
		index += 4;
		// With low 3 and high 7 there are 5 offsets, one for each value from 3 to 7.
		int npairs = high - low + 1;
		int[] pairs = new int[npairs];
		for (int i = 0; i < npairs; i++) {
			pairs[i] = k + ((code[index] & 0xFF) << 24) // b32
					+ ((code[index + 1] & 0xFF) << 16) // b24
					+ ((code[index + 2] & 0xFF) << 8) // b16
					+ (code[index + 3] & 0xFF); // b8
			index += 4;
		}
		int theLastJump = -1;
		for (int i = 0; i < npairs; i++) {
			if (pairs[i] == defaultoffset) {
				continue;
			}
			int end = pairs[i];
			int next = defaultoffset;
			for (int j = 0; j < npairs; j++) {
				if (pairs[j] > end && next > pairs[j]) {
					next = pairs[j];
				}
			}
			// each case starts a block of its own, not the one of the switch's operand
			state.state = NO_STATE;
			scanInstructions(state, end, next);
			if (theLastJump == -1) {
				// A goto or goto_w ending exactly where the next case starts is read as a jump out
				// of the switch, and its target becomes the switch end; one going back (a continue
				// of a loop around the switch) leaves the end to a later case.
				int pBranch = next - 3;
				int lastOpcode = (code[pBranch] & 0xFF);
				if (lastOpcode == 0xA7) {
					theLastJump = pBranch
							+ (short) ((code[pBranch + 1] & 0xFF) << 8 | code[pBranch + 2]
									& 0xFF);
				} else if (lastOpcode == 0xC8) {
					theLastJump = pBranch
							+ ((code[pBranch + 1] & 0xFF) << 24
									| (code[pBranch + 2] & 0xFF) << 16
									| (code[pBranch + 3] & 0xFF) << 8 |

									code[pBranch + 4] & 0xFF)

					;
				}
				if (theLastJump < next) {
					theLastJump = -1;
				}
			}
		}
		if (theLastJump == -1) {
			theLastJump = defaultoffset;
		}
		builder.endOffset = theLastJump;
		return theLastJump;
	}

	/**
	 * Simulates the instructions from start through theLastJump, starting from the frame restored
	 * at start. Each conditional is handed to buildIfZero, buildIfCompare or buildIfConstant,
	 * which record BranchRange nodes in nodes, and the walk ends when one of them returns true.
	 * The nodes then go to a FlowGraph that emits into condition. One leftover stack value is
	 * dropped, and the frame after the range is saved with replace. Always returns theLastJump.
	 */
	public int translateRange(Condition condition, int start, int theLastJump,
			int blockStart, int limit) {
		// Indexed by code address and sized to the whole code.
		BranchRange[] nodes = new BranchRange[code.length];
		int index = start;
		restoreFrame(index);
		int segmentStart = start;
		// theLastJump is inclusive, so the instruction at it is translated too.
		while (index < code.length && index <= theLastJump) {
			boolean branch = false;
			int opCode = (code[index] & 0xFF);
			switch (opCode) {
			case 0x01:
				push(IConstantValue.Null);
				break;
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07:
			case 0x08: // push consts -1 to 5
				push(new ConstantStatement(index, lineNumberAt(index),
						new Integer(opCode - 3)));
				break;
			case 0x09: // long
			case 0x0A: // long
				push(new ConstantStatement(index, lineNumberAt(index),
						new Long(opCode - 9)));
				break;
			case 0x0B: // float
			case 0x0C: // float
			case 0x0D: // float
				push(new ConstantStatement(index, lineNumberAt(index),
						new Float(opCode - 11)));
				break;
			case 0x0E: // double
			case 0x0F: // double
				push(new ConstantStatement(index, lineNumberAt(index),
						new Double(opCode - 14)));
				break;
			case 0x10: // push byte
				push(new ConstantStatement(index, lineNumberAt(index),
						new Byte((byte) (code[index + 1] & 0xFF))));
				break;
			case 0x11: // push short
			{
				short s = (short) ((code[index + 1] & 0xFF) << 8 | code[index + 2] & 0xFF);
				push(new ConstantStatement(index, lineNumberAt(index),
						new Short(s)));
			}
				break;
			case 0x12:
			case 0x13:
			case 0x14: {
				short s;
				if (opCode == 0x12) {
					s = (short) (code[index + 1] & 0xFF);
				} else {
					s = (short) ((code[index + 1] & 0xFF) << 8 | code[index + 2] & 0xFF);
				}
				Object obj = method.getConstantAt(s);
				push(new ConstantStatement(index, lineNumberAt(index), obj));

			}
				break;
			case 0x15:
			case 0x1A:
			case 0x1B:
			case 0x1C:
			case 0x1D:
				loadLocal(index, 0x15, 0x1A);
				break;
			case 0x16:
			case 0x1E:
			case 0x1F:
			case 0x20:
			case 0x21:
				loadLocal(index, 0x16, 0x1E);
				break;
			case 0x17:
			case 0x22:
			case 0x23:
			case 0x24:
			case 0x25:
				loadLocal(index, 0x17, 0x22);
				break;
			case 0x18:
			case 0x26:
			case 0x27:
			case 0x28:
			case 0x29:
				loadLocal(index, 0x18, 0x26);
				break;
			case 0x19:
			case 0x2A:
			case 0x2B:
			case 0x2C:
			case 0x2D:
				loadLocal(index, 0x19, 0x2A);
				break;
			case 0x2E:
			case 0x2F:
			case 0x30:
			case 0x31:
			case 0x32:
			case 0x33:
			case 0x34:
			case 0x35:
				buildArrayLoad(index);
				break;
			case 0x36:
			case 0x3B:
			case 0x3C:
			case 0x3D:
			case 0x3E:
				storeLocal(index, 0x36, 0x3B);
				break;
			case 0x37:
			case 0x3F:
			case 0x40:
			case 0x41:
			case 0x42:
				storeLocal(index, 0x37, 0x3F);
				break;
			case 0x38:
			case 0x43:
			case 0x44:
			case 0x45:
			case 0x46:
				storeLocal(index, 0x38, 0x43);
				break;
			case 0x39:
			case 0x47:
			case 0x48:
			case 0x49:
			case 0x4A:
				storeLocal(index, 0x39, 0x47);
				break;
			case 0x3A:
			case 0x4B:
			case 0x4C:
			case 0x4D:
			case 0x4E:
				storeLocal(index, 0x3A, 0x4B);
				break;
			case 0x4F:// array stores
			case 0x50:
			case 0x51:
			case 0x52:
			case 0x53:
			case 0x54:
			case 0x55:
			case 0x56:
				popThree(index);
				break;
			case 0x57: // pop
				if (!stack.isEmpty())
					stack.pop();
				break;
			case 0x58: // pop 2
				if (!stack.isEmpty()) {
					IValue value = (IValue) stack.pop();
					if (!value.isCategory2ValueType()) {
						if (!stack.isEmpty())
							stack.pop();
					}
				}
				break;
			case 0x59: // dup
				if (!stack.isEmpty())
					push(stack.lastElement());
				break;
			case 0x5A: // dup_x1
				if (stack.size() > 1)
					dupX1();
				break;
			case 0x5B: // dup_x2
				if (stack.size() > 1)
					dupX2();
				break;
			case 0x5C: // dup2
				if (stack.size() > 1)
					dup2();

				break;
			case 0x5D: // dup2_x1
				if (stack.size() > 1)
					dup2X1();
				break;
			case 0x5E: // dup2_x2
				if (stack.size() > 1)
					dup2X2();
				break;
			case 0x5F: // swap
				if (stack.size() > 1) {
					Object a = stack.pop(), b = stack.pop();
					push(a);
					push(b);
				}
				break;
			case 0x60:
			case 0x61:
			case 0x62:
			case 0x63:
				buildBinary(index, 8);
				break;
			case 0x64:
			case 0x65:
			case 0x66:
			case 0x67:
				buildBinary(index, 9);
				break;
			case 0x68:
			case 0x69:
			case 0x6A:
			case 0x6B:
				buildBinary(index, 10);
				break;
			case 0x6C:
			case 0x6D:
			case 0x6E:
			case 0x6F:
				buildBinary(index, 11);
				break;
			case 0x70:
			case 0x71:
			case 0x72:
			case 0x73:
				buildBinary(index, 12);
				break;
			case 0x74:
			case 0x75:
			case 0x76:
			case 0x77:
				buildUnary(index, 13);
				break;
			case 0x78:
			case 0x79:
				buildBinary(index, 14);
				break;
			case 0x7A:
			case 0x7B:
				buildBinary(index, 15);
				break;

			case 0x7E:
			case 0x7F:
				buildBinary(index, 16);
				break;
			case 0x80:
			case 0x81:
				buildBinary(index, 17);
				break;
			case 0x82:
			case 0x83:
				buildBinary(index, 18);
				break;
			case 0xC4: // wide
				if ((code[index + 1] & 0xFF) != 0x84) {
					break;
				}
			case 0x84: // iinc
				// an i++ of its own is no part of the condition
				if (buildUnaryTest(index, 21)) {
					pop();
				}
				break;

			case 0x85:
				buildTypeCheck(index, "J");
				break;
			case 0x86:
				buildTypeCheck(index, "F");
				break;
			case 0x87:
				buildTypeCheck(index, "D");
				break;
			case 0x88:
				buildTypeCheck(index, "I");
				break;
			case 0x89:
				buildTypeCheck(index, "F");
				break;
			case 0x8A:
				buildTypeCheck(index, "D");
				break;
			case 0x8B:
				buildTypeCheck(index, "I");
				break;
			case 0x8C:
				buildTypeCheck(index, "J");
				break;
			case 0x8D:
				buildTypeCheck(index, "D");
				break;
			case 0x8E:
				buildTypeCheck(index, "I");
				break;
			case 0x8F:
				buildTypeCheck(index, "J");
				break;
			case 0x90:
				buildTypeCheck(index, "F");
				break;
			case 0x91:
				buildTypeCheck(index, "B");
				break;
			case 0x92:
				buildTypeCheck(index, "C");
				break;
			case 0x93:
				buildTypeCheck(index, "S");
				break;

			case 0x94:
			case 0x95:
			case 0x96:
			case 0x97:
			case 0x98:
				// comparison
				buildComparison(index, 23);
				break;
			case 0x99: // ifeq
				branch = true;
				// Each conditional passes segmentStart, the address after the previous
				// conditional, so the builder gets the span of instructions since then. The number
				// is the test kind, shared by the int and reference forms of the same test.
				if (buildIfZero(nodes, index, segmentStart, blockStart, limit, 1)) {
					// Setting index to theLastJump makes the next step leave the loop, because
					// nextPc moves past it.
					index = theLastJump;
				}
				break;
			case 0x9A: // ifne
				branch = true;
				if (buildIfZero(nodes, index, segmentStart, blockStart, limit, 2)) {
					index = theLastJump;
				}
				break;
			case 0x9B: // iflt
				branch = true;
				if (buildIfZero(nodes, index, segmentStart, blockStart, limit, 3)) {
					index = theLastJump;
				}
				break;
			case 0x9C: // ifge
				branch = true;
				if (buildIfZero(nodes, index, segmentStart, blockStart, limit, 4)) {
					index = theLastJump;
				}
				break;
			case 0x9D: // ifgt
				branch = true;
				if (buildIfZero(nodes, index, segmentStart, blockStart, limit, 5)) {
					index = theLastJump;
				}
				break;
			case 0x9E: // ifle
				branch = true;
				if (buildIfZero(nodes, index, segmentStart, blockStart, limit, 6)) {
					index = theLastJump;
				}
				break;
			case 0x9F: // if_icmpeq
			case 0xA5: // if_acmpeq
				branch = true;
				if (buildIfCompare(nodes, index, segmentStart, blockStart, limit,
						1)) {
					index = theLastJump;
				}
				break;
			case 0xA0: // if_icmpne
			case 0xA6: // if_acmpne
				branch = true;
				if (buildIfCompare(nodes, index, segmentStart, blockStart, limit,
						2)) {
					index = theLastJump;
				}
				break;
			case 0xA1: // if_icmplt
				branch = true;
				if (buildIfCompare(nodes, index, segmentStart, blockStart, limit,
						3)) {
					index = theLastJump;
				}
				break;
			case 0xA2: // if_icmpge
				branch = true;
				if (buildIfCompare(nodes, index, segmentStart, blockStart, limit,
						4)) {
					index = theLastJump;
				}
				break;
			case 0xA3: // if_icmpgt
				branch = true;
				if (buildIfCompare(nodes, index, segmentStart, blockStart, limit,
						5)) {
					index = theLastJump;
				}
				break;
			case 0xA4: // if_icmple
				branch = true;
				if (buildIfCompare(nodes, index, segmentStart, blockStart, limit,
						6)) {
					index = theLastJump;
				}
				break;
			case 0xC6: // ifnull
				branch = true;
				if (buildIfConstant(nodes, index, segmentStart, blockStart, limit,
						1, IConstantValue.Null)) {
					index = theLastJump;
				}
				break;
			case 0xC7: // ifnonnull
				branch = true;
				if (buildIfConstant(nodes, index, segmentStart, blockStart, limit,
						2, IConstantValue.Null)) {
					index = theLastJump;
				}
				break;

			case 0xB2: // getstatic
				buildGetStatic(index);
				break;
			case 0xB3: // putstatic
				buildPutStatic(index);
				break;
			case 0xB4: // getfield
				buildGetField(index);
				break;
			case 0xB5: // putfield
				buildPutField(index);
				break;
			case 0xB6:
			case 0xB7: // invoke
			case 0xB9: // interface
				// Calls get a null body here. Array creations, casts and instanceof stay on the
				// stack only, unlike in buildStatements.
				invokeVirtual(index, null);
				break;
			case 0xB8:
				invokeStatic(index, (BlockStatement) null);
				break;
			case 0xBB: // new
			{
				short s = (short) ((code[index + 1] & 0xFF) << 8 | code[index + 2] & 0xFF);
				String className = method.getClassName(s);
				push(new NewStatement(index, lineNumberAt(index), className));
			}
				break;
			case 0xBC: // new primitive Array
			{
				buildNewPrimitiveArray(index);
			}
				break;
			case 0xBD: // anew array
			{
				buildNewArray(index);
			}
				break;
			case 0xBE: // arraylength
			{
				buildArrayLength(index);
			}
				break;
			case 0xC0: // check cast
			{
				buildCast(index);
			}
				break;
			case 0xC5: // multianewarray
			{
				buildMultiNewArray(index);
			}
				break;
			case 0xC1: // instance of
			{
				buildInstanceOf(index);
			}
				break;

			// Gotos, returns, switches and athrow land here and are passed over.
			default:
				break;
			}
			int next = nextPc(index);
			// segmentStart moves past each conditional.
			if (branch) {
				segmentStart = next;
			}
			index = next;
		}
		FlowGraph graph = new FlowGraph(nodes, start, blockStart);
		graph.emit(condition);
		// At most one value left on the stack is dropped.
		if (!isEmpty()) {
			pop();
		}
		// index is now the address after the last translated instruction, and its frame is
		// overwritten with the state the condition leaves.
		saveFrame(index, true);
		return theLastJump;

	}
}
