/*
 * Holds long type constants, each a single distinct bit: ADMIN is 1, TEST is 4.
 */
package com.zenrevan.component.menu;

public class MenuTypes {
    final public static long ADMIN = 0x0001; // 관리자

    final public static long TEST = 0x0004; // 테스트
}
