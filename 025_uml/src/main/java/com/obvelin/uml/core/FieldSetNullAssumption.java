/*
 * MethodAssumption built on a JBcreReverseManager; its only addition is getType returning 3.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IFieldSetNullAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class FieldSetNullAssumption extends MethodAssumption implements
		IFieldSetNullAssumption {

	public FieldSetNullAssumption(JBcreReverseManager analyzer) {
		super(analyzer);
	}

	@Override
	public int getType() {
		return 3;
	}
}
