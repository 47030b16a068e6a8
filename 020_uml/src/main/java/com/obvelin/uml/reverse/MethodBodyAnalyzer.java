package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

/**
 * Bytecode analyzer used to extract information from method bodies. It simulates
 * a simplified operand stack to determine call arguments.
 */
public class MethodBodyAnalyzer extends OperandStateBase {

	/** Reusable instance. */
	public static MethodBodyAnalyzer INSTANCE = new MethodBodyAnalyzer();

	/**
	 * Analyze a method to find the local variable used as receiver of a call.
	 * 
	 * @param manager
	 *            reverse manager used to resolve types
	 * @param method
	 *            method to analyze
	 * @param owner
	 *            declaring class name
	 * @param info
	 *            call site description (name/descriptor)
	 * @return condition state produced during analysis, or <code>null</code>
	 *         if it is empty
	 */
	public ConditionState analyzeMethod(final IReverseManager manager, final BytecodeMethod method, 
			final String owner, final CallSite info) {
		// split[0] is the call name and split[1] its descriptor. Both must match exactly.
		final String[] split = info.getNameAndDescriptor();
		final byte[] code = method.getCode();

		// Must run before the loop: INSTANCE is shared, and this clears the stack and indexes from
		// the previous call and creates a fresh state.
		initFrame(method);

		int off = 0;
		while (off < code.length) {
			switch (code[off] & 0xff) {
				// constants, primitive loads and array loads push an unknown value
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 26:
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
				case 40:
				case 41:
				case 46:
				case 47:
				case 48:
				case 49:
				case 50:
				case 51:
				case 52:
				case 53:
					pushValue((String) null, (String) null, 0);
					break;
				case 18: { // ldc
					int index = code[off + 1] & 0xff;
					Object val = method.getConstant(index);
					pushValue("constant", "L" + val.getClass().getName() + ";", 0); //$NON-NLS-1$ //$NON-NLS-2$
				}
					break;
				case 19: { // ldc_w
					int index = ((code[off + 1] & 0xff) << 8)
							| (code[off + 2] & 0xff);
					Object val = method.getConstant(index);
					pushValue("constant", "L" + val.getClass().getName() + ";", 0); //$NON-NLS-1$ //$NON-NLS-2$
				}
					break;
				case 16: // bipush
				case 17: // sipush
					pushValue((String) null, (String) null, 0);
					break;
				case 25: // aload
				case 42:
				case 43:
				case 44:
				case 45:
					loadOperand(code, off);
					break;
				case 192: // checkcast
					checkCast(method, code, off);
					break;
				case 58: // astore
				case 75:
				case 76:
				case 77:
				case 78:
					storeOperand(code, off);
					break;
				case 87: // pop
					// Here pop clears pendingKind and removes the top entry of the simulated stack.
					pendingKind = 0;
					popEntry();
					break;
				case 89: // dup
					dupTop();
					break;
				case 187: { // new
					int clsIndex = ((code[off + 1] & 0xff) << 8)
							| (code[off + 2] & 0xff);
					String cls = method.getClassName(clsIndex);
					pushValue("new", "L" + cls + ";", 0); //$NON-NLS-1$ //$NON-NLS-2$
				}
					break;
				case 180: // getfield
				case 178: { // getstatic
					int index = ((code[off + 1] & 0xff) << 8)
							| (code[off + 2] & 0xff);
					String fieldName = method.getMemberRef(index).getName();
					String typeSig = method.getMemberRef(index).getDescriptor();
					pushValue(fieldName, typeSig, 0);
				}
					break;
				case 182: // invokevirtual
				case 183: // invokespecial
				case 185: { // invokeinterface
					int index = ((code[off + 1] & 0xff) << 8)
							| (code[off + 2] & 0xff);
					String invClass = method.getMemberRef(index).getOwner();
					String invName = method.getMemberRef(index).getName();
					String invDesc = method.getMemberRef(index).getDescriptor();
					// For a call to the target method on the owner or a compatible class, the top
					// entry is popped. If it is a local, its slot becomes storeIndex and this
					// offset loadIndex; a later match overwrites both.
					if (isSameOrCompatible(manager, invClass, owner)) {
						if (invName.equals(split[0]) && invDesc.equals(split[1])) {
							StackEntry foundEntry = popEntry(); // found
							if (foundEntry != null) {
								int sIndex = foundEntry.getIndex();
								if (sIndex != -1) {
									storeIndex = sIndex;
									loadIndex = off;
								}
							}
						}
					}
					// This pop runs for every call, so a matching call pops one entry more than a
					// non-matching one.
					popEntry(); // invoke
					applyInvoke(invName, invDesc);
				}
					break;
				case 184: { // invokestatic
					int index = ((code[off + 1] & 0xff) << 8)
							| (code[off + 2] & 0xff);
					String invName = method.getMemberRef(index).getName();
					String invDesc = method.getMemberRef(index).getDescriptor();
					// Static calls pop only their arguments.
					applyInvoke(invName, invDesc);
				}
					break;
			}

			off = Utils.nextOP(code, off);
		}
		// current is set back to main so the store analysis writes into the main part.
		if (loadIndex != -1) {
			state.current = state.mainPart;
			AnalysisRegistry.STORE_ANALYZER.analyze(method, storeIndex, loadIndex, state);
		}
		// No content in any part gives null.
		if (state.isEmpty()) {
			return null;
		}
		return state;
	}
}
