package com.belvevio.learnchineselite;

/**
 * Three distinct int codes; keep the values unique so they stay distinguishable.
 */
public interface ActivityConstants {
	public static final int COMBO = 1001;
	public static final int ORIGIN = 1002;
	public static final int TRANSLATION = 1003;
}
