package com.valrabex.bt.bean.common;

/**
 * Marks a bean that carries a user's gender.
 */
public interface Gender {
}
