/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.zenvavio.quotes.adapter;

public class QuoteFilterSpinnerAdapter {
}
