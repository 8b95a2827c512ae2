/*
 * A marker interface with no methods.
 */
package com.vm.common;

public interface Resettable {
}
