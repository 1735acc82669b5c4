package com.macao.directorypicker;

/** Stand-in for the directory picker's config: the keys, as String.valueOf of these ints, of its extras. */
public class directoryPickerConfig {
    public static final int ALLOW_READ_EXTERNAL_STORAGE = 1;
    public static final int ACTIVITY_CODE_REQUEST = 2;
    public static final int GET_DIRECTORY_FROM_RESULTS = 3;
}
