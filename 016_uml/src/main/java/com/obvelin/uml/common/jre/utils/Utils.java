package com.obvelin.uml.common.jre.utils;

import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.depanalysis.BytecodeMethod;
import com.obvelin.uml.depanalysis.CollectionMethodTable;

import java.util.Vector;

/**
 * utils class
 * <p>
 */
public class Utils implements CollectionMethodTable {
	/**
	 * trim type string
	 * 
	 * @param type
	 *            the type string
	 * @return the trimed type
	 */
	public static final String trimType(String type) {
		while (type.length() != 0 && type.charAt(0) == '[') {
			type = type.substring(1);
		}
		if (type.length() > 0 && type.startsWith("")) {
			type = type.substring(1);
			if (type.endsWith(";")) {
				type = type.substring(0, type.length() - 1);
			}
		}
		return type;
	}

	/**
	 * tests if the given signature is of a primitive type
	 * 
	 * @param signature
	 *            the method signature
	 * @return <code>true</code> if the given signature is of a primitive type
	 */
	public static boolean isPrimitiveSignature(String signature) {
		if (signature.equals("")) {
			return true;
		}
		for (int index = 0; index < IConstantValue.PrimitiveTable.length; index++) {
			if (IConstantValue.PrimitiveTable[index][2].equals(signature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * remove java classes
	 * 
	 * @param allClasses
	 *            all classes
	 * @return the modified class vector
	 */
	public static Vector removeJavaClasses(Vector allClasses) {
		Vector classes = new Vector();
		for (int index = 0; index < allClasses.size(); index++) {
			if (!((String) allClasses.elementAt(index)).startsWith("java.")) {
				classes.addElement(allClasses.elementAt(index));
			}
		}
		return classes;
	}

	public static Vector getJavaPackages(Vector allClasses) {
		Vector classes = new Vector();
		for (int index = 0; index < allClasses.size(); index++) {
			if (((String) allClasses.elementAt(index)).startsWith("java.")) {
				if (!classes.contains(getParentName((String) allClasses.elementAt(index)))) {
					classes.addElement(allClasses.elementAt(index));
				}
			}
		}
		return classes;
	}

	public static String getParentName(String fullString) {
		int pos = fullString.lastIndexOf('.');
		if (pos < 0) {
			return "";
		}
		return fullString.substring(0, pos);
	}

	public static int getIntAt(byte[] image, int offset) {
		return (image[offset] << 24) | ((image[offset + 1] & 0xff) << 16) | ((image[offset + 2] & 0xff) << 8) | (image[offset + 3] & 0xff);
	}

	public static int nextOP(byte[] code, int pc) {
		int opcode = code[pc] & 0xff;
		switch (opcode) {
		case 170: // tableswitch
			int lswitchend = (pc + 4) & ~3;
			int nbrLabels = getIntAt(code, lswitchend + 8) - getIntAt(code, lswitchend + 4) + 1;
			return lswitchend + 12 + nbrLabels * 4;
		case 171: // lookupswitch
			lswitchend = (pc + 4) & ~3;
			nbrLabels = getIntAt(code, lswitchend + 4);
			return lswitchend + 8 + nbrLabels * 8;
		case 196: // wide
			int subopcode = code[pc + 1] & 0x0ff;
			if (subopcode == 0x84) {
				pc += 6; // increase pc appropriately
			} else {
				pc += 4; // increase pc appropriately
			}
			break;
		default:
			if (opcode < 0 || opcode >= OPCODE_LENGTHS.length) {
				return pc; // unknown opcode
			}
			return pc + OPCODE_LENGTHS[opcode]; // normal case: increase pc appropriately
		}
		return pc;
	}

	public static String getReferenceType(String type) {
		if (type.charAt(0) == 'L') {
			return type.substring(1);
		}
		return null;
	}

	public static boolean isReturnFieldMethod(BytecodeMethod method, String methodName) {
		byte[] code = method.getCode();
		if (code == null) {
			return false;
		}
		int codePos = 0;
		byte opcode = Utils.OPCODE_LENGTHS[code[codePos] & 0xff];
		String fieldName = "";
		fieldName = findReturnFieldName(code, codePos, opcode, method, code.length);
		return fieldName.equals(methodName);
	}

	/**
	 * looks for a getfield instruction directly followed by a return instruction
	 * and answers the name of the field read, or an empty string
	 */
	public static String findReturnFieldName(byte[] code, int codePos, int pc, BytecodeMethod method, int codeLength) {
		int nextPc = pc;
		while (nextPc >= pc) {
			int prevPc = pc;
			pc = nextPc;
			if (prevPc >= code.length) {
				break;
			}
			int prevOpcode = code[prevPc] & 0xff;
			int opcode = code[pc] & 0xff;
			if (opcode >= 172 && opcode <= 176 && prevOpcode == 180) {
				int index = (code[prevPc + 1] & 0xff) << 8 | code[prevPc + 2] & 0xff;
				return method.getConstant(index).getName();
			}
			nextPc = Utils.nextOP(code, prevPc);
			if (nextPc >= code.length || nextPc <= prevPc) {
				break;
			}
		}
		return "";
	}
}
