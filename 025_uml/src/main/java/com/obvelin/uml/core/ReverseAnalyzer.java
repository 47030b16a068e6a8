/*
 * Finds where a method in cfile reads one field and what the read value is used with. A getfield
 * whose name and descriptor equal the field's, and whose owner passes isAssignable against
 * fromClassName, sets kind 1 for the pushed entry; container calls of kind 1 then pop their
 * arguments into the shared StyledText through classifyContainerCall. When a put recorded a value
 * slot and offset, ContainerMethodAnalyzer.instance re-scans that slot, and a non-empty result is
 * tagged with a CallEdge.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

public class ReverseAnalyzer extends BytecodeVisitor {
	public static ReverseAnalyzer instance = new ReverseAnalyzer();

	public StyledText analyze(IReverseManager analyzer, ClassFile cfile,
			String fromClassName, ReversedProperty field) {
		String handle = field.getHandle();
		String vsig = field.descriptor;

		byte bc[] = cfile.getCode();
		init(cfile);
		// The whole method is scanned, up to bc.length.
		for (int i = 0; i < bc.length; i = Utils.nextOP(bc, i)) {
			int code = bc[i] & 0xFF;
			switch (code) {
			// constants and loads whose type is not tracked
			case 2: case 3: case 4: case 5: case 6: case 7: case 8:
			case 9: case 10: case 11: case 12: case 13: case 14: case 15:
			case 16: case 17: case 20: case 21: case 22: case 23: case 24:
			case 26: case 27: case 28: case 29: case 30: case 31: case 32:
			case 33: case 34: case 35: case 36: case 37: case 38: case 39:
			case 40: case 41: case 46: case 47: case 48: case 49: case 50:
			case 51: case 52: case 53:
				push(null, null, 0);
				break;
			case 178: // getstatic
				int itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				cfile.getConstantRef(itemInd).getOwnerClassName();
				push(cfile.getConstantRef(itemInd).getName(),
						cfile.getConstantRef(itemInd).getDescriptor(), 0);
				break;
			case 180: // getfield
				itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				String owner = cfile.getConstantRef(itemInd).getOwnerClassName();
				String fname = cfile.getConstantRef(itemInd).getName();
				String fsig = cfile.getConstantRef(itemInd).getDescriptor();
				// kind becomes 1 only when owner, name and descriptor all match the field.
				if (isAssignable(analyzer, owner, fromClassName)
						&& fname.equals(handle) && fsig.equals(vsig)) {
					kind = 1;
				}
				push(fname, fsig, kind);
				break;
			case 18: // ldc
				itemInd = bc[i + 1] & 0xFF;
				Object constant = cfile.getConstantAt(itemInd);
				push("constant", "L" + constant.getClass().getName() + ";", 0);
				break;
			case 19: // ldc_w
				itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				constant = cfile.getConstantAt(itemInd);
				push("constant", "L" + constant.getClass().getName() + ";", 0);
				break;
			case 25: // ALOAD
			case 42: // ALOAD_0
			case 43: // ALOAD_1
			case 44: // ALOAD_2
			case 45: // ALOAD_3
				analyzeLoad(bc, i);
				break;
			case 58: // ASTORE
			case 75: // ASTORE_0
			case 76: // ASTORE_1
			case 77: // ASTORE_2
			case 78: // ASTORE_3
				visitLocalStore(bc, i);
				break;
			case 183: // invokespecial
			case 185: // invokeinterface
			case 182: // invokevirtual
				itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				owner = cfile.getConstantRef(itemInd).getOwnerClassName();
				String mname = cfile.getConstantRef(itemInd).getName();
				String msig = cfile.getConstantRef(itemInd).getDescriptor();
				// getMethodKind classifies the call from its descriptor; kinds 13, 15 and 16 are
				// also dispatched here.
				kind = getMethodKind(msig);
				switch (kind) {
				case 1:
					classifyContainerCall(cfile, i, mname, msig, owner);
					// A void call other than a constructor has no result to carry the mark, so
					// kind is cleared.
					if (msig.endsWith(")V") && !mname.endsWith("<init>")) {
						kind = 0;
					}
					break;
				case 3:
				case 6:
				case 15:
				case 16:
					visitEnumeratorCall(i, mname, msig, owner);
					break;
				case 4:
				case 5:
					visitCollectionCall(i, mname, msig, owner);
					break;
				case 12:
				case 13:
					visitIteratorCall(i, mname, msig, owner);
					break;
				default:
					break;
				}
				// pop drops one entry before invoke applies the callee's descriptor.
				pop();
				invoke(mname, msig);
				break;
			case 184: // invokestatic
				itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				cfile.getConstantRef(itemInd).getOwnerClassName();
				invoke(cfile.getConstantRef(itemInd).getName(),
						cfile.getConstantRef(itemInd).getDescriptor());
				break;
			case 187: // NEW
				itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				String className = cfile.getClassName(itemInd);
				push("new", "L" + className + ";", 0);
				break;
			case 89: // DUP
				dup();
				break;
			case 192: // checkcast
				handleCast(cfile, bc, i);
				break;
			case 193: // instanceof
				handleInstanceOf(cfile, bc, i);
				break;
			// kind is reset so the discarded value's mark is not carried on.
			case 87: // POP
				pop();
				kind = 0;
				break;
			default:
				// Opcodes not listed here are passed to visitOpcode.
				visitOpcode(code);
			}
		}

		// A second pass runs when the value tally saw an access, the plain tally did not, and a
		// put set callPc: slot tokenIndex is re-scanned up to the exclusive offset callPc.
		if (!styledText.plainText.hasAccess() && styledText.italicText.hasAccess()
				&& callPc != -1) {
			styledText.activeText = styledText.plainText;
			ContainerMethodAnalyzer.instance.analyzeRange(cfile, tokenIndex,
					callPc, styledText);
		}
		// When nothing was recorded, no edge is made and the result is null.
		if (styledText.isEmpty()) {
			return null;
		}
		// The edge runs from fromClassName to "name.descriptor" of cfile's method for this field.
		CallEdge edge = new CallEdge(fromClassName, cfile.getMethodName() + "."
				+ cfile.getMethodDescriptor(), field.getHandle());
		styledText.setStyle(edge);
		return styledText;
	}
}
