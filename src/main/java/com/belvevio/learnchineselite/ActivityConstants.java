package com.belvevio.learnchineselite;

/**
 * Codes a quiz sends to LevelClearedActivity as "calling-activity", naming the mode that was
 * played; keep the values unique so they stay distinguishable.
 */
public interface ActivityConstants {
	public static final int COMBO = 1001;
	public static final int ORIGIN = 1002;
	public static final int TRANSLATION = 1003;
}
