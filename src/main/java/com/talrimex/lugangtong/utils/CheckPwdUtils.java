/*
 * Declares an empty class with no members.
 */
package com.talrimex.lugangtong.utils;

public class CheckPwdUtils {
}
