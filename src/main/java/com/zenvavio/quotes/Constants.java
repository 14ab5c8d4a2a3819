/*
 * Holds two shared string constants that other classes read directly.
 */
package com.zenvavio.quotes;

public class Constants {

    public static final String APP_URL = "https://quotes-app.example/";

    public static final String ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
}
