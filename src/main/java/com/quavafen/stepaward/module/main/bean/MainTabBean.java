/*
 * Declares an empty class with no fields and no methods.
 */
package com.quavafen.stepaward.module.main.bean;

public class MainTabBean {
}
