/*
 * Walks one method's bytecode an instruction at a time and reports, to an ElementSetHolder, the
 * owner classes of accessed fields, invoked methods, constructed objects, instanceof checks and
 * thrown values. Each kind goes through its own add method on the holder, and two flags of the
 * IDependencyDefinition decide which kinds are gathered. A pendingInstantiation flag carries state
 * between instructions: a dup right after a new sets it, and most control transfers clear it, so a
 * later invokespecial or athrow can tell that a freshly built object is involved. A FatalError
 * raised while handling an instruction is printed, and the walk goes on.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IByteCodeClassState;
import com.obvelin.uml.common.jre.IDependencyDefinition;
import com.obvelin.uml.common.jre.utils.Utils;

/**
 * Scans byte codes while collecting potential references to other classes.
 */
public class ClassReferenceScanner implements IByteCodeClassState,
		Analyzable, CollectionMethodRegistry {

	/**
	 * Shared scanner instance.
	 */
	public static ClassReferenceScanner instance = new ClassReferenceScanner();

	public int count = 0;

	/**
	 * Scans byte codes in search of references to other classes.
	 * 
	 * @param classFile
	 *            A VM Class File.
	 * @param className
	 *            Name of the class being inspected.
	 * @param state
	 *            A class-state holder. Potential references enumerated during
	 *            scan are appended to this object.
	 */
	public void scanReferences(ClassFile classFile, String className,
			ElementSetHolder state, IDependencyDefinition reverseDefinition,
			ClassFileReader reader) {
		byte[] bytecode = classFile.getCode();
		// ptr is the offset of the current opcode and prevOP that of the previous one; since
		// prevOP starts at 0, on the first instruction the "previous" opcode read is the first
		// instruction itself.
		int ptr = 0, prevOP = 0;
		boolean pendingInstantiation = false;

		// Local variable types, indexed by slot, are used only to guess the type thrown after an
		// aload.
		LocalType[] localTypes = classFile.getLocalTypes();

		do {
			// Masking with 0xff turns the signed byte into the unsigned opcode 0..255, e.g. byte
			// -74 becomes 182.
			int currentOP = 0xff & bytecode[ptr];
			try {

				switch (currentOP) {
				// local variable and array stores (istore .. sastore)
				case 54:
				case 55:
				case 56:
				case 57:
				case 58:
				case 59:
				case 60:
				case 61:
				case 62:
				case 63:
				case 64:
				case 65:
				case 66:
				case 67:
				case 68:
				case 69:
				case 70:
				case 71:
				case 72:
				case 73:
				case 74:
				case 75:
				case 76:
				case 77:
				case 78:
				case 79:
				case 80:
				case 81:
				case 82:
				case 83:
				case 84:
				case 85:
				case 86:
					// A store keeps a pending instantiation alive only when it directly follows a
					// dup-family instruction; any other store drops it.
					switch (0xff & bytecode[prevOP]) {
					// dup family
					case 89:
					case 90:
					case 91:
					case 92:
					case 93:
					case 94:
						break;
					default:
						pendingInstantiation = false;
						break;
					}
					break;
				// dup: remembers whether it directly follows a new
				case 89:
					// Only a dup whose previous instruction is new (opcode 187) arms the flag; a
					// dup after anything else disarms it.
					pendingInstantiation = (0xff & bytecode[prevOP]) == 187;
					break;
				// jumps, switches, returns and monitor instructions
				case 167:
				case 170:
				case 171:
				case 172:
				case 173:
				case 174:
				case 175:
				case 176:
				case 177:
				case 194:
				case 195:
				case 200:
					// Leaving straight-line code ends any pending instantiation, so it cannot
					// carry over to an unrelated invokespecial or athrow.
					pendingInstantiation = false;
					break;
				// static and instance field access
				case 178:
				case 179:
				case 180:
				case 181:
					if (reverseDefinition.captureClassReference()) {
						// The two operand bytes after the opcode form a big-endian unsigned
						// constant pool index: bytes 0x01 and 0x2C give (1 << 8) | 44 = 300.
						String theType = classFile.getConstantRef(
								(0xff & bytecode[ptr + 1]) << 8 | 0xff & bytecode[ptr + 2]).getOwnerClassName();
						// Empty owner names and the inspected class itself are skipped; every kind
						// below applies the same filter.
						if (theType.length() > 0 && !theType.equals(className)) {
							state.addThird(theType);
						}
					}
					break;
				// invokevirtual, invokestatic, invokeinterface
				case 182:
				case 184:
				case 185:
					if (reverseDefinition.captureInvokeMethod()) {
						String theType = classFile.getConstantRef(
								(0xff & bytecode[ptr + 1]) << 8 | 0xff & bytecode[ptr + 2]).getOwnerClassName();
						if (theType.length() > 0 && !theType.equals(className)) {
							state.addFourth(theType);
						}
					}
					break;
				// invokespecial
				case 183:
					// An invokespecial right after new is recorded as a construction through
					// addSixth, but only when class references are captured.
					if ((0xff & bytecode[prevOP]) == 187
							&& reverseDefinition.captureClassReference()) {
						String theType = classFile.getConstantRef(
								(0xff & bytecode[ptr + 1]) << 8 | 0xff & bytecode[ptr + 2]).getOwnerClassName();
						if (theType.length() > 0 && !theType.equals(className)) {
							state.addSixth(theType);
						}
					}
					// A pending instantiation also records the constructor's owner, here when
					// either capture flag is on; the flag stays set, so a following athrow still
					// sees it.
					if (pendingInstantiation && (reverseDefinition.captureClassReference()
							|| reverseDefinition.captureInvokeMethod())) {
						String theType = classFile.getConstantRef(
								(0xff & bytecode[ptr + 1]) << 8 | 0xff & bytecode[ptr + 2]).getOwnerClassName();
						if (theType.length() > 0 && !theType.equals(className)) {
							state.addSixth(theType);
						}
					}
					break;
				// athrow
				case 191:
					if (reverseDefinition.captureClassReference()
							|| reverseDefinition.captureInvokeMethod()) {
						String theType = null;
						// For an athrow right after the constructor call of a new object, the
						// thrown type is that constructor's owner, read from the invokespecial
						// operands at prevOP + 1 and prevOP + 2.
						if (pendingInstantiation && (0xff & bytecode[prevOP]) == 183) {
							theType = classFile.getConstantRef((0xff & bytecode[prevOP + 1]) << 8 | 0xff & bytecode[prevOP + 2]).getOwnerClassName();
						} else {
							// Otherwise the type comes from the instruction that pushed the value:
							// a local load takes that slot's descriptor, a field read or a static
							// or virtual call takes the member's owner, and anything else leaves
							// the type null.
							switch (0xff & bytecode[prevOP]) {
							case 25:
								// aload names its slot in one operand byte; a slot past the end of
								// the local type table is ignored. Opcodes 42 to 45 are the fixed
								// forms for slots 0 to 3.
								if (localTypes.length > (0xff & bytecode[prevOP + 1])) {
									LocalType local = localTypes[(0xff & bytecode[prevOP + 1])];
									theType = Utils.trimType(local.getDescriptor());
								}
								break;
							case 42:
								if (localTypes.length > 0) {
									LocalType local = localTypes[0];
									theType = Utils.trimType(local.getDescriptor());
								}
								break;
							case 43:
								if (localTypes.length > 1) {
									LocalType local = localTypes[1];
									theType = Utils.trimType(local.getDescriptor());
								}
								break;
							case 44:
								if (localTypes.length > 2) {
									LocalType local = localTypes[2];

									theType = Utils.trimType(local.getDescriptor());
								}
								break;
							case 45:
								if (localTypes.length > 3) {
									LocalType local = localTypes[3];
									theType = Utils.trimType(local.getDescriptor());
								}
								break;
							case 178:
							case 180:
								theType = classFile.getConstantRef((0xff & bytecode[prevOP + 1]) << 8 | 0xff & bytecode[prevOP + 2]).getOwnerClassName();
								break;
							case 182:
							case 184:
								theType = classFile.getConstantRef(
										(0xff & bytecode[prevOP + 1]) << 8 | 0xff & bytecode[prevOP + 2]).getOwnerClassName();
								break;
							default:
								break;
							}
						}
						if (theType != null && theType.length() > 0
								&& !theType.equals(className)) {
							state
									.addEighth(theType);
						}
					}
					// Every athrow ends a pending instantiation, whether or not a type was
					// recorded.
					pendingInstantiation = false;

					break;
				// instanceof
				case 193:
					if (reverseDefinition.captureClassReference()) {
						// instanceof refers to a class entry directly, so its class name is read
						// instead of a member's owner.
						String theType = classFile.getClassName(
								(0xff & bytecode[ptr + 1]) << 8 | 0xff & bytecode[ptr + 2]);
						if (theType.length() > 0 && !theType.equals(className)) {
							state
									.addFifth(theType);
						}
					}
					break;
				default:
					break;
				}
			} catch (FatalError fe) {
				System.out.println(fe.getMessage() + "  " + classFile.getMethodName() + "   "
						+ classFile.getMethodDescriptor() + "  " + ptr + " indexbyte1="
						+ bytecode[ptr + 1] + " indexbyte2=" + bytecode[ptr + 2]);
			}
			// prevOP must be saved before ptr moves, so the next instruction can inspect this one.
			prevOP = ptr;
			// The loop stops once the offset returned by Utils.nextOP reaches or passes the end of
			// the code array.
			ptr = Utils.nextOP(bytecode, ptr);
		} while (bytecode.length > ptr);
	}

}
