package com.zoho.mickey.ds.internal;

import com.adventnet.db.api.RelationalAPI;
import com.zoho.mickey.api.DataTypeUtil;

/**
 * Flags for optional dependencies. Each is probed once during class initialisation and then stays
 * fixed.
 */
public final class Hacks {
	private final static boolean relationalAPIInPath;
	private final static boolean isEDTSupported;
	private final static boolean isProtobufPresent;
	
	static {
		boolean relationalAPIInPath_ = true;
		try {
			Class.forName("com.adventnet.db.api.RelationalAPI");
		}
		catch (Throwable ignore) {
			relationalAPIInPath_ = false;
		}
		relationalAPIInPath = relationalAPIInPath_;
		
		boolean isEDTSupported_ = true;
		// DataTypeUtil is probed only when RelationalAPI loaded; otherwise EDT support is reported
		// false.
		if (relationalAPIInPath) {
			try {
				DataTypeUtil.class.getMethod("isEDT", String.class);
			}
			catch (Throwable ignore) {
				isEDTSupported_ = false;
			}
		}
		else {
			isEDTSupported_ = false;
		}
		isEDTSupported = isEDTSupported_;

		boolean isProtobufPresent_ = true;

		try {
			Class.forName("com.google.protobuf.Timestamp");
		}
		catch (Throwable ignore) {
			isProtobufPresent_ = false;
		}
		isProtobufPresent = isProtobufPresent_;
	}

	public static boolean plainExecutionFallBack() {
		// Checked first so that RelationalAPI is never touched when it could not be loaded.
		if (!relationalAPIInPath) {
			return true;
		}
		return RelationalAPI.getInstance() == null;
	}
	
	private Hacks() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
	
	/**
	 * Returns TRUE if RelationalAPI class is present in the class-path. Also the checking is done
	 * during class load.
	 * 
	 * @return boolean
	 */
	public static boolean relationalAPIInPath() {
		return relationalAPIInPath;
	}

	/**
	 * Returns TRUE if Mickey is running in the environment where the version of RelationalAPI used
	 * has support for EDT. Basically this checks whether the method "isEDT" is present in the
	 * DataTypeUtil. Also the checking is done during class load.
	 * 
	 * @return boolean
	 */
	public static boolean isEDTSupported() {
		return isEDTSupported;
	}

	/**
	 * Return TRUE if protobuf dependency is available in the classpath. Also the checking is done
	 * during class load.
	 * 
	 * @return boolean
	 */
	public static boolean isProtobufPresent() {
		return isProtobufPresent;
	}
}
