package com.androidnetworking.common;

/** Stand-in of Fast Android Networking's request priorities. */
public enum Priority {
    /**
     * Only MEDIUM exists here; the library also has LOW, HIGH and IMMEDIATE.
     */
    MEDIUM
}
