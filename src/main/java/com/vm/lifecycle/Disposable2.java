/*
 * A marker interface with no methods.
 */
package com.vm.lifecycle;

public interface Disposable2 {
}
