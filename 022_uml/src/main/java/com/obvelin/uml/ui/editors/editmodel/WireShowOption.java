package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated
 */
public final class WireShowOption extends AbstractEnumerator {
	/**
	 * @generated
	 */
	public static final int noneValue = 0;

	/**
	 * @generated
	 */
	public static final int inheritanceValue = 1;

	/**
	 * @generated
	 */
	public static final int associationValue = 2;

	/**
	 * @generated
	 */
	public static final int dependanceValue = 4;

	/**
	 * @generated
	 */
	public static final int indicationValue = 8;

	/**
	 * @generated
	 */
	public static final int allValue = 15;

	/**
	 * @generated
	 */
	public static final WireShowOption none = new WireShowOption(noneValue,
			"none", "none");

	/**
	 * @generated
	 */
	public static final WireShowOption inheritance = new WireShowOption(
			inheritanceValue, "inheritance", "inheritance");

	/**
	 * @generated
	 */
	public static final WireShowOption association = new WireShowOption(
			associationValue, "association", "association");

	/**
	 * @generated
	 */
	public static final WireShowOption dependance = new WireShowOption(
			dependanceValue, "dependance", "dependance");

	/**
	 * @generated
	 */
	public static final WireShowOption indication = new WireShowOption(
			indicationValue, "indication", "indication");

	/**
	 * @generated
	 */
	public static final WireShowOption all = new WireShowOption(allValue,
			"all", "all");

	/**
	 * @generated
	 */
	private static final WireShowOption[] values = { none, inheritance,
			association, dependance, indication, all, };

	/**
	 * @generated
	 */
	public static final List valueList = Collections.unmodifiableList(Arrays
			.asList(values));

	/**
	 * @generated
	 */
	public static WireShowOption getByLiteral(String literal) {
		for (int i = 0; i < values.length; ++i) {
			WireShowOption result = values[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * @generated
	 */
	public static WireShowOption getByName(String name) {
		for (int i = 0; i < values.length; ++i) {
			WireShowOption result = values[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * @generated
	 */
	public static boolean isNone(int option) {
		if (option == noneValue) {
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static boolean includesAssociation(int option) {
		if (option == allValue) {
			return true;
		}
		if ((option & associationValue) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static boolean includesInheritance(int option) {
		if (option == allValue) {
			return true;
		}
		if ((option & inheritanceValue) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static boolean includesIndication(int option) {
		if (option == allValue) {
			return true;
		}
		if ((option & indicationValue) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static boolean includesDependance(int option) {
		if (option == allValue) {
			return true;
		}
		if ((option & dependanceValue) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static WireShowOption getByValue(int value) {
		switch (value) {
		case noneValue:
			return none;
		case inheritanceValue:
			return inheritance;
		case associationValue:
			return association;
		case dependanceValue:
			return dependance;
		case indicationValue:
			return indication;
		case allValue:
			return all;
		}
		return null;
	}

	/**
	 * @generated
	 */
	private WireShowOption(int value, String name, String literal) {
		super(value, name, literal);
	}

}
