package com.zenredor.commonlibrary.factory;

/**
 * 自定义异常
 */
public class InjectionException extends RuntimeException {
}
