/*
 * The anchor a Layout reports; Center is the only value.
 */
package com.vm.render.scene;

public enum Anchor {
	Center
}
