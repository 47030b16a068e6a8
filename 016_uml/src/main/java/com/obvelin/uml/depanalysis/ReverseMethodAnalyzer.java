package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.IReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;

/**
 * Analyzes bytecode of some method to find the associations.
 */
public class ReverseMethodAnalyzer extends BytecodeAnalyzerBase {

	/**
	 * Single shared instance. Each analyzeMethod call re-initializes its state through
	 * initialize(method), so two calls must not run at the same time.
	 */
	public static ReverseMethodAnalyzer INSTANCE = new ReverseMethodAnalyzer();

	/**
	 * Analyzes the bytecode of the method to find out a possible association with
	 * the specified field.
	 * 
	 * @param manager reverse manager to resolve the type names in bytecode
	 * @param method runtime representation of the bytecode of the method
	 * @param classSignature the name of the class being analyzed
	 * @param field the description of the field that may participate in the associations found
	 * 
	 * @return the association found in the code or <code>null</code>
	 */
	public Association analyzeMethod(IReverseManager manager, BytecodeMethod method, String classSignature, FieldInfo field) {
		// Handle and descriptor identify the target field when a getfield reads it.
		final String name = field.getHandle();
		final String descriptor = field.descriptor;

		final byte[] code = method.getCode();
		initialize(method);

		int offset = 0;
		// Utils.nextOP skips the operands, so offset always points at an opcode.
		for (; offset < code.length; offset = Utils.nextOP(code, offset)) {
			// Java bytes are signed; the mask gives 0 to 255.
			int opcode = (code[offset] & 0xFF);
			
			int index;
			switch(opcode){
			// constants, primitive loads and array element loads push a plain value
			case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
			case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17:
			case 20: case 21: case 22: case 23: case 24:
			case 26: case 27: case 28: case 29: case 30: case 31: case 32: case 33:
			case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41:
			case 46: case 47: case 48: case 49: case 50: case 51: case 52: case 53:
				pushValue((String)null, (String)null, 0);
				break;
			case 18: // ldc
				// ldc has a one-byte pool index, while ldc_w uses two bytes. The descriptor uses
				// the runtime class name with dots, so a String constant gives
				// "Ljava.lang.String;".
				index = code[offset+1] & 0xFF;
				Object constant = method.getConstant(index);
				pushValue("constant", "L" + constant.getClass().getName() + ";", 0);
				break;
			case 19: // ldc_w
				index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
				constant = method.getConstant(index);
				pushValue("constant", "L" + constant.getClass().getName() + ";", 0);
				break;
			case 180: // getfield
				// Two-byte big-endian pool index: operand bytes 0x01 and 0x02 give 258.
				index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
				String owner = method.getMemberRef(index).getOwner();
				String fname = method.getMemberRef(index).getName();
				String fdescriptor = method.getMemberRef(index).getDescriptor();

				// Only a read of this exact field (owner accepted by matchesOwner, same name and
				// descriptor) sets kind 1. kind is not reset, so any other field read is pushed
				// with the kind left by the previous instruction.
				if (matchesOwner(manager, owner, classSignature)
						&& fname.equals(name) && fdescriptor.equals(descriptor))
					kind = 1;

				pushValue(fname, fdescriptor, kind);
				break;
			case 178: // getstatic
				index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
				owner = method.getMemberRef(index).getOwner();
				pushValue(method.getMemberRef(index).getName(), method.getMemberRef(index).getDescriptor(), 0);
				break;
			case 182: // invokevirtual
			case 183: // invokespecial
			case 185: // invokeinterface
				index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
				owner = method.getMemberRef(index).getOwner();
				fname = method.getMemberRef(index).getName();
				fdescriptor = method.getMemberRef(index).getDescriptor();
				kind = getReturnKind(fdescriptor);
				switch(kind) {
				case 1:
					handleInvocation(method, offset, fname, fdescriptor, owner);
					// Constructors keep kind 1 even though their descriptor ends in ")V".
					if (fdescriptor.endsWith(")V") && !fname.endsWith("<init>")) { 
						// returns no values
						kind = 0;
					} 
					break;
				case 3:
				case 6:
				case 15:
				case 16:
					handleQualifierCall(offset, fname, fdescriptor, owner);
					break;
				case 4:
				case 5:
					handleCollectionCall(offset, fname, fdescriptor, owner);
					break;
				case 12:
				case 13:
					handleIteratorCall(offset, fname, fdescriptor, owner);
					break;
				default:
					break;
				}
				// One entry is popped for every virtual, special or interface call before
				// applyCallEffect handles the descriptor.
				pop();
				applyCallEffect(fname, fdescriptor);
				break;
			case 184: // invokestatic
				index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
				owner = method.getMemberRef(index).getOwner();
				// No entry is popped before applyCallEffect here, unlike the other invoke opcodes.
				applyCallEffect(method.getMemberRef(index).getName(), method.getMemberRef(index).getDescriptor());
				break;
			case 187: // new
				index = ((code[offset+1] & 0xFF) << 8) | (code[offset+2] & 0xFF);
				owner = method.getClassRef(index);
				pushValue("new", "L" + owner + ";", 0);
				break;
			case 87: // pop
				pop();
				kind = 0;
				break;
			case 89: // dup
				dup();
				break;

			case 58: // astore
			case 75: // astore_0
			case 76: // astore_1
			case 77: // astore_2
			case 78: // astore_3
				handleStore(code, offset);
				break;
			case 25: // aload
			case 42: // aload_0
			case 43: // aload_1
			case 44: // aload_2
			case 45: // aload_3
				handleLoad(code, offset);
				break;
			case 192: // checkcast
				handleCheckcast(method, code, offset);
				break;
			case 193: // instanceof
				handleInstanceof(method, code, offset);
				break;
			default: 
				// All unlisted opcodes go through handleOpcode.
				handleOpcode(opcode);
				break;
			}
		}
		// If a value flow was found but no primary flow, and a pending offset was recorded, the
		// collection analyzer rescans up to pendingOffset. It follows the local at pendingPosition
		// and feeds the primary flow of the same association.
		if (!association.primary.isSet() && association.valueFlow.isSet() && pendingOffset != -1) {
			association.activeFlow = association.primary;
			CollectionCallAnalyzer.INSTANCE.analyze(method, pendingPosition, pendingOffset, association);
		}
				
		// Returns null rather than an empty association.
		if (this.association.isEmpty())
			return null;

		MethodReference mref = new MethodReference(classSignature, method.getClassName() + "." + method.getMethodName(), field.getHandle());
		association.setMethod(mref);

		return association;

	}
	

}
