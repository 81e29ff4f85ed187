/*
 * Declares a javax.inject scope annotation, retained at runtime.
 */
package com.zenredor.commonlibrary.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
