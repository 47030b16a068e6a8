/*
 * Follows one local variable slot, from, through a method's bytecode up to the offset to, so that
 * calls made on it can be classified. Loads of that slot get kind 1. When getMethodKind returns 1
 * for a virtual, special or interface call, classifyContainerCall pops its arguments into the
 * bold, italic or plain TypeTally of the shared StyledText, chosen through activeText. A put that
 * records a value slot and offset triggers a second pass over that slot, with activeText on
 * plainText, into the same StyledText.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.utils.MethodSignatureAnalyzer;
import com.obvelin.uml.common.jre.utils.Utils;

public class ContainerMethodAnalyzer extends BytecodeStackTracker {

	/**
	 * Holds the tracked local variable slot rather than an offset; analyzeLoad and visitLocalStore
	 * compare slot numbers with it.
	 */
	public int startOffset = 0;
	/**
	 * Exclusive bytecode offset where the scan stops.
	 */
	public int endOffset = 0;
	/**
	 * Shared by the nested re-scan and by ReverseAnalyzer; each analyzeRange call overwrites
	 * startOffset, endOffset and styledText.
	 */
	public static ContainerMethodAnalyzer instance = new ContainerMethodAnalyzer();

	public StyledText analyzeRange(ClassFile cfile, int from, int to,
			StyledText editer) {
		byte bc[] = cfile.getCode();

		init(cfile);

		startOffset = from;
		endOffset = to;

		this.styledText = editer;
		SourceToken frame = findFrame(startOffset, endOffset);

		// With no frame for the slot at offset to, nothing is scanned and null is returned.
		if (frame == null) {
			return null;
		}
		// mark the frame of the tracked local variable
		frame.setKind(1);

		int code;

		// Scanning starts at offset 0 so the simulated operand stack matches the method from its
		// entry.
		for (int i = 0; i < endOffset; i = Utils.nextOP(bc, i)) {
			code = bc[i] & 0xFF;
			switch (code) {
			// constants and loads whose type is not tracked
			case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8:
			case 9: case 10: case 11: case 12: case 13: case 14: case 15:
			case 16: case 17: case 20: case 21: case 22: case 23: case 24:
			case 26: case 27: case 28: case 29: case 30: case 31: case 32:
			case 33: case 34: case 35: case 36: case 37: case 38: case 39:
			case 40: case 41: case 46: case 47: case 48: case 49: case 50:
			case 51: case 52: case 53:
				push(null, null, 0);
				break;
			case 25: // ALOAD
			case 42: // ALOAD_0
			case 43: // ALOAD_1
			case 44: // ALOAD_2
			case 45: // ALOAD_3
				analyzeLoad(bc, i);
				break;
			case 182: // invokevirtual
			case 183: // invokespecial
			case 185: // invokeinterface
				// Two-byte big-endian constant-pool index, e.g. bytes 0x01 0x2C give 256 + 44 =
				// 300.
				int itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				String owner = cfile.getConstantRef(itemInd).getOwnerClassName();
				String mname = cfile.getConstantRef(itemInd).getName();
				String vsig = cfile.getConstantRef(itemInd).getDescriptor();
				// classifyContainerCall may overwrite kind; the new value applies to later
				// instructions, not to this switch.
				kind = getMethodKind(vsig);
				switch (kind) {
				case 1:
					classifyContainerCall(cfile, i, mname, vsig, owner);
					break;
				case 3:
				case 6:
					visitEnumeratorCall(i, mname, vsig, owner);
					break;
				case 4:
				case 5:
					visitCollectionCall(i, mname, vsig, owner);
					break;
				case 12:
					visitIteratorCall(i, mname, vsig, owner);
					break;
				default:
					break;
				}
				pop();
				invoke(mname, vsig);
				break;
			case 184: // invokestatic
				itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				invoke(cfile.getConstantRef(itemInd).getName(),
						cfile.getConstantRef(itemInd).getDescriptor());
				break;
			case 180: // getfield
				itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				String vname = cfile.getConstantRef(itemInd).getName();
				vsig = cfile.getConstantRef(itemInd).getDescriptor();
				push(vname, vsig, 0);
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
			case 187: // NEW
				itemInd = (bc[i + 1] & 0xFF) << 8 | bc[i + 2] & 0xFF;
				String className = cfile.getClassName(itemInd);
				push("new", "L" + className + ";", 0);
				break;
			case 192: // checkcast
				handleCast(cfile, bc, i);
				break;
			case 58: // ASTORE
			case 75: // ASTORE_0
			case 76: // ASTORE_1
			case 77: // ASTORE_2
			case 78: // ASTORE_3
				visitLocalStore(bc, i);
				break;
			case 89: // DUP
				dup();
				break;
			default:
			}
		}
		// If the value tally saw an access, the plain tally did not, and a put set callPc, the
		// scan runs again on slot tokenIndex up to callPc with activeText on plainText.
		if (!styledText.plainText.hasAccess() && styledText.italicText.hasAccess()
				&& callPc != -1) {
			styledText.activeText = styledText.plainText;
			instance.analyzeRange(cfile, tokenIndex, callPc, styledText);
		}
		return styledText;
	}

	/**
	 * Runs only for kind-1 calls; each match routes popped arguments to a tally and sets kind for
	 * the result. The contains branches only pop, so kind stays 1 and matchesCollectionCall also
	 * runs.
	 */
	public void classifyContainerCall(ClassFile cfile, int index,
			String name, String descriptor, String owner) {
		if (MethodSignatureAnalyzer.isIteratorMethod(name, descriptor)) {
			kind = 12;
		} else if (MethodSignatureAnalyzer.isContainerContainValue(name,
				descriptor)) {
			popFrame();
		} else if (MethodSignatureAnalyzer.isQualifierContainKey(name, descriptor)) {
			// Each branch points styledText.activeText at the slot the popped argument describes, then
			// restores it.
			TypeTally prev = styledText.activeText;
			styledText.activeText = styledText.boldText;
			popFrame();
			styledText.activeText = prev;
		} else if (MethodSignatureAnalyzer.isQualifierContainValue(name,
				descriptor)) {
			TypeTally prev = styledText.activeText;
			styledText.activeText = styledText.italicText;
			popFrame();
			styledText.activeText = styledText.plainText;
			styledText.activeText = prev;
		} else if (MethodSignatureAnalyzer.isQualifierPut(name, descriptor)) {
			TypeTally prev = styledText.activeText;
			styledText.activeText = styledText.italicText;
			// The value lies above the key on the operand stack, so it is popped first; a frame
			// index other than -1 becomes the re-scan slot, and this call's offset becomes its
			// end.
			int valuePos = popFrame().getIndex();
			if (valuePos != -1) {
				tokenIndex = valuePos;
				callPc = index;
			}
			styledText.activeText = styledText.boldText;
			popFrame();
			styledText.activeText = prev;
			kind = 7;
		} else if (MethodSignatureAnalyzer.isQualifierGet(name, descriptor)) {
			// After get or remove, styledText.activeText stays on the value slot, because the returned
			// object is a value.
			styledText.activeText = styledText.boldText;
			popFrame();
			styledText.activeText = styledText.plainText;
			kind = 11;
			styledText.activeText = styledText.italicText;
		} else if (MethodSignatureAnalyzer.isQualifierRemove(name, descriptor)) {
			styledText.activeText = styledText.boldText;
			popFrame();
			kind = 8;
			styledText.activeText = styledText.italicText;
		} else if (MethodSignatureAnalyzer.isQualifierKeys(name, descriptor)) {
			kind = 3;
			styledText.activeText = styledText.boldText;
		} else if (MethodSignatureAnalyzer.isQualifierElements(name, descriptor,
				owner)) {
			kind = 6;
			styledText.activeText = styledText.italicText;
		} else if (MethodSignatureAnalyzer.isQualifierValues(name, descriptor)) {
			kind = 5;
			styledText.activeText = styledText.italicText;
		} else if (MethodSignatureAnalyzer.isQualifierKeySet(name, descriptor)) {
			kind = 4;
			styledText.activeText = styledText.boldText;
		} else if (MethodSignatureAnalyzer.isCollectionGet(name, descriptor)) {
			kind = 2;
		}
		if (kind == 1) {
			matchesCollectionCall(name, descriptor, index);
		}
	}

	/**
	 * For ALOAD_n the slot is code minus 42, e.g. ALOAD_2 (44) gives 2; a slot without a frame at
	 * this offset gets a dummy token so the stack depth still matches.
	 */
	public void analyzeLoad(byte bc[], int ind) {
		int index;
		int code = bc[ind] & 0xFF;
		if (code == 25) {
			index = bc[ind + 1] & 0xFF;
		} else {
			index = code - 42;
		}
		SourceToken frame = findFrame(index, ind);
		if (frame == null) {
			frame = newToken();
			frame.assign("dummy", "dummy", 0);
		}
		kind = frame.getKind();
		// Loads of the tracked slot carry kind 1 whatever the frame's own kind.
		if (index == startOffset) {
			this.kind = 1;
		}
		push(frame);
	}

	/**
	 * The slot is the operand for ASTORE or code minus 75, e.g. ASTORE_3 (78) gives 3; stores into
	 * the tracked slot skip the base handler.
	 */
	@Override
	public void visitLocalStore(byte[] bc, int i) {
		int index;
		int code = bc[i] & 0xFF;
		if (code == 58) {
			index = bc[i + 1] & 0xFF;
		} else {
			index = code - 75;
		}
		if (index != startOffset) {
			super.visitLocalStore(bc, i);
		}
	}
}
