/*
 * An empty final class with no fields, methods or behavior.
 */
package com.vm.android;

public final class Placeholder {
}
