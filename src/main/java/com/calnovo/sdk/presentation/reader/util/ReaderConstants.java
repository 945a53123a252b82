/*
 * Groups fixed String keys and values for the reader into two nested classes: Parameters holds
 * keys and Values holds values. They are compile-time constants, so code reads them statically,
 * such as ReaderConstants.Parameters.MODE, even though the nested classes are inner classes.
 */
package com.calnovo.sdk.presentation.reader.util;

public class ReaderConstants {

  public class Values {
    public static final String FOOTER_DISABLED = "0";
    public static final String RSS = "rss";
  }

  public class Parameters {
    public static final String PATH = "path";
    public static final String MODE = "mode";
    public static final String ISSUE_ID = "issueID";
    public static final String STORY_ID = "storyID";
    public static final String PLATFORM = "platform";
    public static final String ORIENTATION = "orientation";
    public static final String FOOTER = "footer";
    public static final String LANGUAGE = "language";
    public static final String NAVIGATE = "navigate";
    public static final String FONT_SIZE = "fontSize";
  }
}
