/*
 * Scans one method's bytecode with a simulated operand stack to find an assignment to a given
 * field, then passes that instruction range to ContainerMethodAnalyzer. Each opcode pushes, pops
 * or hands off to inherited stack helpers. A matching PUTFIELD stores the popped token's source
 * index and the current offset in the inherited tokenIndex and callPc fields. After the scan,
 * those fields decide whether range analysis fills the inherited styledText.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

public class MethodFlowAnalyzer extends LocalVariableInstructions {
	/**
	 * analyze writes inherited fields such as tokenIndex and callPc, so concurrent calls on this
	 * shared instance would interfere.
	 */
	public static MethodFlowAnalyzer INSTANCE = new MethodFlowAnalyzer();

	/**
	 * Returns styledText, or null when nothing was written to it; property.getHandle() is the
	 * field name that assignments are matched against.
	 */
	public StyledText analyze(IReverseManager manager, ClassFile method,
			String stopClassName, ReversedProperty property) {
		String theVarName = property.getHandle();
		byte[] code = method.getCode();
		init(method);
		// i advances by Utils.nextOP, not by one, and each iteration reads code[i] as an opcode.
		for (int i = 0; i < code.length; i = Utils.nextOP(code, i)) {
			switch (code[i] & 0xFF) {
			// constants, primitive loads and array loads push an untracked value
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
				push(null, null, 0);
				break;
			case 18: // LDC
			{
				// LDC has a one-byte pool index; the descriptor comes from the constant's runtime
				// class, so a String gives Ljava.lang.String; with dots.
				Object constant = method.getConstantAt(code[i + 1] & 0xFF);
				push("constant", "L" + constant.getClass().getName() + ";", 0);//$NON-NLS-1$
				break;
			}
			case 19: // LDC_W
			{
				// The two masked operand bytes join big-endian, so 0x01 and 0x2C give index 300.
				Object constant = method.getConstantAt((code[i + 1] & 0xFF) << 8 | (code[i + 2] & 0xFF));
				push("constant", "L" + constant.getClass().getName() + ";", 0);//$NON-NLS-1$
				break;
			}
			case 87: // POP
				pop();
				break;
			case 89: // DUP
				dup();
				break;
			case 25: // ALOAD
			case 42:
			case 43:
			case 44:
			case 45:
				loadLocal(code, i);
				break;
			case 58: // ASTORE
			case 75:
			case 76:
			case 77:
			case 78:
				visitLocalStore(code, i);
				break;

			case 178: // GETSTATIC
			{
				int idx = (code[i + 1] & 0xFF) << 8 | (code[i + 2] & 0xFF);
				push(method.getConstantRef(idx)
						.getName(), method.getConstantRef(idx).getDescriptor(), 0);
				break;
			}
			case 187: // NEW
			{
				int idx = (code[i + 1] & 0xFF) << 8 | (code[i + 2] & 0xFF);
				String className = method.getClassName(idx);
				push("new", "L" + className + ";", 0);// $NON-NLS-2$//$NON-NLS-1$
				break;
			}
			case 0xC0: // CHECKCAST
			{
				handleCast(method, code, i);
				break;
			}
			case 180: // GETFIELD
			{
				int idx = (code[i + 1] & 0xFF) << 8 | (code[i + 2] & 0xFF);
				String fieldName = method.getConstantRef(idx).getName();
				String descriptor = method.getConstantRef(idx).getDescriptor();
				push(fieldName, descriptor, 0);
				break;
			}
			case 181: // PUTFIELD
			{
				int idx = (code[i + 1] & 0xFF) << 8 | (code[i + 2] & 0xFF);
				String ownerName = method.getConstantRef(idx).getOwnerClassName();
				String fieldName = method.getConstantRef(idx).getName();
				// Only a store whose owner is assignable to stopClassName and whose field name
				// equals the handle pops the stack here.
				if (isAssignable(manager, ownerName, stopClassName)) {
					if (fieldName.equals(theVarName)) {
						SourceToken token = pop();
						if (token != null) {
							int sourceIdx = token.getIndex();
							// An index of -1 records nothing; later matching stores overwrite both
							// fields, so the last assignment in the method wins.
							if (sourceIdx != -1) {
								// remember where the assignment starts and ends
								tokenIndex = sourceIdx;
								callPc = i;
							}
						}
					}
				}
				break;
			}
			case 182: // INVOKEVIRTUAL
			case 183: // INVOKESPECIAL
			case 185: // INVOKEINTERFACE
			{
				int idx = (code[i + 1] & 0xFF) << 8 | (code[i + 2] & 0xFF);
				String methodName = method.getConstantRef(idx).getName();
				String methodDesc = method.getConstantRef(idx).getDescriptor();
				// These call forms pop one more entry than INVOKESTATIC before invoke handles the
				// descriptor.
				pop();
				invoke(methodName, methodDesc);
				break;
			}
			case 184: // INVOKESTATIC
			{
				int idx = (code[i + 1] & 0xFF) << 8 | (code[i + 2] & 0xFF);
				invoke(method.getConstantRef(idx).getName(), method.getConstantRef(idx).getDescriptor());
				break;
			}
			default:
				break;
			}
		}
		// A recorded store analyzes the range from the value's source index to the PUTFIELD
		// offset, with activeText switched to plainText first.
		if (callPc != -1) {
			styledText.activeText = styledText.plainText;
			ContainerMethodAnalyzer.instance.analyzeRange(method, tokenIndex, callPc,
					styledText);
		}
		if (styledText.isEmpty()) {
			return null;
		}
		return styledText;
	}

}
