/*
 * Holds the application code string, the same text PeasCxf's logger name uses.
 */
package it.csi.peas.util;

public class Constants {

	public static final String APPLICATION_CODE = "peasnewsrv";
}
