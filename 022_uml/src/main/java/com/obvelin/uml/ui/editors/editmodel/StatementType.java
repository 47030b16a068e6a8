package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated true
 */
public final class StatementType extends AbstractEnumerator {
	/**
	 * @generated true
	 */
	public static final int noneValue = 0;

	/**
	 * @generated true
	 */
	public static final int ifValue = 1;

	/**
	 * @generated true
	 */
	public static final int elseValue = 2;

	/**
	 * @generated true
	 */
	public static final int forValue = 3;

	/**
	 * @generated true
	 */
	public static final int whileValue = 4;

	/**
	 * @generated true
	 */
	public static final int doWhileValue = 5;

	/**
	 * @generated true
	 */
	public static final int switchValue = 6;

	/**
	 * @generated true
	 */
	public static final int caseValue = 7;

	/**
	 * @generated true
	 */
	public static final int defaultCaseValue = 8;

	/**
	 * @generated true
	 */
	public static final StatementType none = new StatementType(noneValue,
			"None", "None");

	/**
	 * @generated true
	 */
	public static final StatementType ifStatement = new StatementType(ifValue,
			"If", "If");

	/**
	 * @generated true
	 */
	public static final StatementType elseStatement = new StatementType(
			elseValue, "Else", "Else");

	/**
	 * @generated true
	 */
	public static final StatementType forStatement = new StatementType(
			forValue, "For", "For");

	/**
	 * @generated true
	 */
	public static final StatementType whileStatement = new StatementType(
			whileValue, "While", "While");

	/**
	 * @generated true
	 */
	public static final StatementType doWhileStatement = new StatementType(
			doWhileValue, "DoWhile", "DoWhile");

	/**
	 * @generated true
	 */
	public static final StatementType switchStatement = new StatementType(
			switchValue, "Switch", "Switch");

	/**
	 * @generated true
	 */
	public static final StatementType caseStatement = new StatementType(
			caseValue, "Case", "Case");

	/**
	 * @generated true
	 */
	public static final StatementType defaultCaseStatement = new StatementType(
			defaultCaseValue, "DefaultCase", "DefaultCase");

	/**
	 * @generated true
	 */
	private static final StatementType[] values = { none, ifStatement,
			elseStatement, forStatement, whileStatement, doWhileStatement,
			switchStatement, caseStatement, defaultCaseStatement, };

	/**
	 * @generated true
	 */
	public static final List valueList = Collections.unmodifiableList(Arrays
			.asList(values));

	/**
	 * @generated true
	 */
	public static StatementType getByLiteral(String literal) {
		for (int i = 0; i < values.length; ++i) {
			StatementType result = values[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * @generated true
	 */
	public static StatementType getByName(String name) {
		for (int i = 0; i < values.length; ++i) {
			StatementType result = values[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * @generated true
	 */
	public static StatementType getByValue(int value) {
		switch (value) {
		case noneValue:
			return none;
		case ifValue:
			return ifStatement;
		case elseValue:
			return elseStatement;
		case forValue:
			return forStatement;
		case whileValue:
			return whileStatement;
		case doWhileValue:
			return doWhileStatement;
		case switchValue:
			return switchStatement;
		case caseValue:
			return caseStatement;
		case defaultCaseValue:
			return defaultCaseStatement;
		}
		return null;
	}

	/**
	 * @generated true
	 */
	private StatementType(int value, String name, String literal) {
		super(value, name, literal);
	}

}
