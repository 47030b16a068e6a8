package com.obvelin.uml.common.jre.statement;

/** A number t++; --t; ++t; t--; */
public interface IUnaryExpression extends IExpression {
}
