/*
 * Base contract of the statement tree, extended directly or through IValue by the node interfaces
 * here: each node reports a kind code, an emptiness flag, a line number and a location. It also
 * holds the kind codes, the operator codes with their OPERATORS text, and the INVERSE_OPERATORS
 * table. createInverseOperators fills that table once, when the interface is initialized.
 */
package com.obvelin.uml.common.jre.statement;

/*
 * for a method: int ()I x1 = 1; if (x) { x ++; } else { x++; } x2 =x1;
 **/
public interface IStatement {
	/**
	 * Each kind adds one to the previous, so NONE is 0, CONSTANT 1, METHOD_CALL 5 and ARRAY_LENGTH
	 * 28; inserting a kind in the middle shifts every later value.
	 */
	public static final int NONE = 0;
	public static final int CONSTANT = NONE + 1;
	public static final int VARIABLE = CONSTANT + 1;
	public static final int ATTRIBUTE_VARIABLE = VARIABLE + 1;
	public static final int LOCAL_VARIABLE = ATTRIBUTE_VARIABLE + 1;
	public static final int METHOD_CALL = LOCAL_VARIABLE + 1;
	public static final int SWITCH = METHOD_CALL + 1;
	public static final int SWITCH_CASE = SWITCH + 1;
	public static final int IF_GROUP = SWITCH_CASE + 1;
	public static final int BLOCK = IF_GROUP + 1;
	public static final int CONDITION_BLOCK = BLOCK + 1;
	public static final int FOR_BLOCK = CONDITION_BLOCK + 1;
	public static final int WHILE_BLOCK = FOR_BLOCK + 1;
	public static final int DO_WHILE_BLOCK = WHILE_BLOCK + 1;
	public static final int CONDITION = DO_WHILE_BLOCK + 1;
	public static final int COMPARISON = CONDITION + 1;
	public static final int CAST = COMPARISON + 1;
	public static final int VALUE_CONVERSION = CAST + 1;
	public static final int IF_EXPRESSION = VALUE_CONVERSION + 1;
	public static final int PRE_UNRAY_EXPRESSION = IF_EXPRESSION + 1;
	public static final int POST_UNRAY_EXPRESSION = PRE_UNRAY_EXPRESSION + 1;
	public static final int BINARY_EXPRESSION = POST_UNRAY_EXPRESSION + 1;
	public static final int RETURN = BINARY_EXPRESSION + 1;
	public static final int NEW = RETURN + 1;
	public static final int ARRAY_VALUE = NEW + 1;
	public static final int ARRAY_ELEMENT = ARRAY_VALUE + 1;
	public static final int NEW_ARRAY_VALUE = ARRAY_ELEMENT + 1;
	public static final int CLASS_NAME = NEW_ARRAY_VALUE + 1;
	public static final int ARRAY_LENGTH = CLASS_NAME + 1;
	
	
	/**
	 * Operator codes run from 0 to 26 and index both OPERATORS and INVERSE_OPERATORS. A new code
	 * needs an entry in both, and createInverseOperators sizes its array from SUB_ASSIGN_OPERATOR.
	 */
	public static final int NO_OPERATOR 			= 0;
	/**
	 * Codes 1 to 6 are the comparisons that createInverseOperators pairs up; OPERATOR_NOT 7
	 * follows them.
	 */
	public static final int OPERATOR_EQ 			= NO_OPERATOR +	1;
	public static final int OPERATOR_NE 			= OPERATOR_EQ +	1;
	public static final int OPERATOR_LT 			= OPERATOR_NE +	1;
	public static final int OPERATOR_GE 			= OPERATOR_LT +	1;
	public static final int OPERATOR_GT 			= OPERATOR_GE +	1;
	public static final int OPERATOR_LE 			= OPERATOR_GT +	1;
	public static final int OPERATOR_NOT 			= OPERATOR_LE + 1;
	/**
	 * Arithmetic and bitwise codes run from 8 to 18; NEG_OPERATOR 13 shares the "-" text with
	 * SUB_OPERATOR 9 in OPERATORS.
	 */
	public static final int ADD_OPERATOR 			= OPERATOR_NOT +	1;
	public static final int SUB_OPERATOR 			= ADD_OPERATOR +	1;
	public static final int MUL_OPERATOR 			= SUB_OPERATOR +	1;
	public static final int DIV_OPERATOR 			= MUL_OPERATOR +	1;
	public static final int REM_OPERATOR 			= DIV_OPERATOR +	1;
	public static final int NEG_OPERATOR 			= REM_OPERATOR +	1;
	public static final int SHIFT_LEFT_OPERATOR 	= NEG_OPERATOR + 1;
	public static final int SHIFT_RIGHT_OPERATOR 	= SHIFT_LEFT_OPERATOR + 1;
	public static final int BIN_AND_OPERATOR 		= SHIFT_RIGHT_OPERATOR + 1;
	public static final int BIN_OR_OPERATOR 		= BIN_AND_OPERATOR + 1;	
	public static final int BIN_XOR_OPERATOR 		= BIN_OR_OPERATOR + 1;
	
	/**
	 * Logical && is 19 and || is 20, distinct from the bitwise & at 16 and | at 17.
	 */
	public static final int AND_OPERATOR 			= BIN_XOR_OPERATOR + 1;
	public static final int OR_OPERATOR 			= AND_OPERATOR + 1;	
	
	/**
	 * INC_OPERATOR 21 and DEC_OPERATOR 24 are not adjacent, because INSTANCEOF 22 and CMP 23 sit
	 * between them.
	 */
	public static final int INC_OPERATOR 			= OR_OPERATOR + 1;
	
	public static final int INSTANCEOF_OPERATOR 	= INC_OPERATOR + 1;
	/**
	 * CMP_OPERATOR prints as the word "compare", not as a symbol.
	 */
	public static final int CMP_OPERATOR    		= INSTANCEOF_OPERATOR + 1;
	
	public static final int DEC_OPERATOR 			= CMP_OPERATOR + 1;
	public static final int ADD_ASSIGN_OPERATOR 	= DEC_OPERATOR + 1;
	/**
	 * At 26 this is the last code; a code above it would index past the end of INVERSE_OPERATORS.
	 */
	public static final int SUB_ASSIGN_OPERATOR 	= ADD_ASSIGN_OPERATOR + 1;
	
	/**
	 * Filled by createInverseOperators during interface initialization; for example,
	 * INVERSE_OPERATORS[OPERATOR_LT] is OPERATOR_GE, turning x < y into x >= y, while ADD_OPERATOR
	 * 8 maps back to 8.
	 */
	public static final int[] INVERSE_OPERATORS = createInverseOperators();	
	
	/**
	 * Entry i is the text for operator code i: 27 entries, from "" for NO_OPERATOR at 0 to
	 * "-=" at 26.
	 */
	public static final String[] OPERATORS = new String[] {
		"", "==", "!=", "<", ">=", ">", "<=", "!",
		"+", "-", "*", "/", "%", "-", "<<", ">>", "&", "|", "^",
		"&&", "||", "++", "instanceof", "compare", "--", "+=", "-=" };
	

	/**
	 * The array has SUB_ASSIGN_OPERATOR + 1 = 27 slots. Comparisons map to their negation, for example LT
	 * 3 to GE 4 and GT 5 to LE 6, so applying the map twice returns the original. The other set
	 * codes map to themselves. NO_OPERATOR and OPERATOR_NOT are left unset and so map to 0.
	 */
	public static int[] createInverseOperators() {
		int[] operators = new int[IStatement.SUB_ASSIGN_OPERATOR + 1];
		operators[OPERATOR_EQ] = OPERATOR_NE;
		operators[OPERATOR_NE] = OPERATOR_EQ;
		operators[OPERATOR_LT] = OPERATOR_GE;
		operators[OPERATOR_GE] = OPERATOR_LT;
		operators[OPERATOR_GT] = OPERATOR_LE;
		operators[OPERATOR_LE] = OPERATOR_GT;
		operators[ADD_OPERATOR] = ADD_OPERATOR;
		operators[SUB_OPERATOR] = SUB_OPERATOR;
		operators[MUL_OPERATOR] = MUL_OPERATOR;
		operators[DIV_OPERATOR] = DIV_OPERATOR;
		operators[REM_OPERATOR] = REM_OPERATOR;
		operators[NEG_OPERATOR] = NEG_OPERATOR;
		operators[SHIFT_LEFT_OPERATOR] = SHIFT_LEFT_OPERATOR;
		operators[SHIFT_RIGHT_OPERATOR] = SHIFT_RIGHT_OPERATOR;
		operators[BIN_AND_OPERATOR] = BIN_AND_OPERATOR;
		operators[BIN_OR_OPERATOR] = BIN_OR_OPERATOR;
		operators[BIN_XOR_OPERATOR] = BIN_XOR_OPERATOR;
		operators[AND_OPERATOR] = AND_OPERATOR;
		operators[OR_OPERATOR] = OR_OPERATOR;
		operators[INC_OPERATOR] = INC_OPERATOR;
		operators[INSTANCEOF_OPERATOR] = INSTANCEOF_OPERATOR;
		operators[CMP_OPERATOR] = CMP_OPERATOR;
		operators[DEC_OPERATOR] = DEC_OPERATOR;
		operators[ADD_ASSIGN_OPERATOR] = ADD_ASSIGN_OPERATOR;
		operators[SUB_ASSIGN_OPERATOR] = SUB_ASSIGN_OPERATOR;

		return operators;
	}
	
	/**
	 * Returns one of the kind codes above, such as CONSTANT 1 for the shared constants in
	 * IConstantValue.
	 */
	public int getStatementType(); 
	public boolean isEmpty();
	/**
	 * Line number and location; the shared instances in IConstantValue report -1 for both.
	 */
	public int getLineNo();
	public int getLocation();
}
