/*
 * Binary expression marker for comparisons; it adds no methods to IBinaryExpression.
 */
package com.obvelin.uml.common.jre.statement;

public interface IComparison extends IBinaryExpression {

}
