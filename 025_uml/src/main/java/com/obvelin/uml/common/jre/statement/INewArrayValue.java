package com.obvelin.uml.common.jre.statement;

/** new Class[]{} */
public interface INewArrayValue extends IArrayValue{
}
