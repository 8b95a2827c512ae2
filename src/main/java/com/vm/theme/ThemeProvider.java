/*
 * Marker interface with no members; BaseRenderer's createHost returns one.
 */
package com.vm.theme;

public interface ThemeProvider {
}
