/*
 * Declares an empty utility class with no members.
 */
package com.jalvotec.pixiuquan.utils;

public class FileUtils {
}
