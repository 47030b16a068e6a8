package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

/**
 * Analyzer that simulates the operand stack to find the local variable which
 * is stored into a given field.
 */
public class CtorBodyAnalyzer extends OperandStateBase {

	/** Reusable instance. */
	public static CtorBodyAnalyzer INSTANCE = new CtorBodyAnalyzer();

	/**
	 * Analyzes the method code to find the local variable stored into a field.
	 * 
	 * @param manager
	 *            reverse manager used to resolve types
	 * @param method
	 *            method to analyze
	 * @param owner
	 *            declaring class name
	 * @param field
	 *            target field
	 * @return condition state, or <code>null</code> if nothing was found
	 */
	public ConditionState analyzeConstructor(final IReverseManager manager,
			final BytecodeMethod method, final String owner,
			final MemberHandle field) {
		// Only the name of each putfield reference is compared with this value; the owner is
		// checked separately through isSameOrCompatible.
		final String fieldSpec = field.getHandle();

		final byte[] code = method.getCode();
		int off;
		// Must run before the loop: INSTANCE is shared, and this clears the stack, storeIndex and
		// loadIndex left by the previous call and starts a fresh ConditionState.
		initFrame(method);

		off = 0;
		while (off < code.length) {
			// An opcode without a case leaves the simulated stack unchanged.
			switch (code[off] & 0xff) {
			// constants, primitive loads and array loads push an unknown value
			case 1:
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
			case 16:
			case 17:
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
			case 18: // ldc
				// ldc carries a one-byte pool index. ldc_w carries a two-byte big-endian one, so
				// the bytes 0x01 0x02 give 258.
				int index = code[off + 1] & 0xff;
				Object val = method.getConstant(index);
				// The descriptor comes from the constant's runtime class name, which uses dots: a
				// java.lang.String gives "Ljava.lang.String;".
				pushValue("constant", "L" + val.getClass().getName() + ";", 0); //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case 19: // ldc_w
				index = ((code[off + 1] & 0xff) << 8) | (code[off + 2] & 0xff);
				val = method.getConstant(index);
				pushValue("constant", "L" + val.getClass().getName() + ";", 0); //$NON-NLS-1$ //$NON-NLS-2$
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
			case 187: // new
				int clsIndex = ((code[off + 1] & 0xff) << 8)
						| (code[off + 2] & 0xff);
				String cls = method.getClassName(clsIndex);
				pushValue("new", "L" + cls + ";", 0); //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case 180: // getfield
			case 178: // getstatic
				// parse field ref
				index = ((code[off + 1] & 0xff) << 8) | (code[off + 2] & 0xff);
				String fieldName = method.getMemberRef(index).getName();
				String typeSig = method.getMemberRef(index).getDescriptor();
				pushValue(fieldName, typeSig, 0);
				break;
			case 181: // putfield
				index = ((code[off + 1] & 0xff) << 8) | (code[off + 2] & 0xff);
				String fOwner = method.getMemberRef(index).getOwner();
				fieldName = method.getMemberRef(index).getName();
				// A putfield to the target field on the declaring class or a compatible one pops
				// the stored value. If that value came from a local, its slot becomes storeIndex
				// and this offset loadIndex, and a later match overwrites both.
				if (isSameOrCompatible(manager, fOwner, owner)) {
					if (fieldName.equals(fieldSpec)) {
						StackEntry store = popEntry();
						if (store != null) {
							int sIndex = store.getIndex();
							if (sIndex != -1) {
								storeIndex = sIndex;
								loadIndex = off;
							}
						}
					}
				}
				break;
			case 89: // dup
				dupTop();
				break;
			case 87: // pop
				popEntry();
				break;
			case 183: // invokespecial
			case 182: // invokevirtual
			case 185: { // invokeinterface
				index = ((code[off + 1] & 0xff) << 8) | (code[off + 2] & 0xff);
				String invName = method.getMemberRef(index).getName();
				String invDesc = method.getMemberRef(index).getDescriptor();
				// Together with the argument pops in applyInvoke, this removes count + 1 entries.
				popEntry(); // invoke
				applyInvoke(invName, invDesc);
			}
				break;
			case 184: { // invokestatic
				index = ((code[off + 1] & 0xff) << 8) | (code[off + 2] & 0xff);
				String invName = method.getMemberRef(index).getName();
				String invDesc = method.getMemberRef(index).getDescriptor();
				// No extra pop here; only the arguments are removed.
				applyInvoke(invName, invDesc);
			}
				break;
			}

			off = Utils.nextOP(code, off);
		}
		// loadIndex is still -1 unless a match was found. current is set back to main so the store
		// analysis writes into the main part.
		if (loadIndex != -1) {
			state.current = state.mainPart;
			AnalysisRegistry.STORE_ANALYZER.analyze(method, storeIndex, loadIndex, state);
		}
		// A state with no content in any part is reported as null, not as an empty state.
		if (state.isEmpty()) {
			return null;
		}
		return state;
	}
}
