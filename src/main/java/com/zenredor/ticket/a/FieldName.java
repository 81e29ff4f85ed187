/*
 * Annotation kept at runtime that gives a field a name string, which can be read through
 * reflection; name has no default and must be supplied.
 */
package com.zenredor.ticket.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为字段指定名称
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
	String name();
}
