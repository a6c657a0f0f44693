package com.drasavia.fishfinderEN.common;

/**
 * Tells what a stored setting value means, whichever of the app's languages (English, Chinese)
 * it was stored in.
 */
public class CommonMethods {

	/**
	 * A null value matches none of these, so each of the three gives false.
	 */
	public boolean isAuto(String value) {
		return "AUTO".equalsIgnoreCase(value) || "自动".equals(value);
	}

	public boolean isOFF(String value) {
		return "OFF".equalsIgnoreCase(value) || "关".equals(value);
	}

	public boolean isOn(String value) {
		return "ON".equalsIgnoreCase(value) || "开".equals(value);
	}
}
