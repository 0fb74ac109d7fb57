/*
 * Declares an empty adapter base class with no fields or methods.
 */
package com.talrimex.lugangtong.ui.base.adapter;

public class BaseAdapter {

}
