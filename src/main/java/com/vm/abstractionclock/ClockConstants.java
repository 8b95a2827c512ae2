/*
 * Declares a final class with no members.
 */
package com.vm.abstractionclock;

public final class ClockConstants {
}
