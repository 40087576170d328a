package com.jalrivo.appv1.model;

import java.io.Serializable;

/** A paid course as the server lists it for one user. */
public class PaidCourseData implements Serializable {
    public String id;
    public String title;
    public Integer price;
    public String image;
    /** Comma-separated YouTube links. */
    public String intro_videos;
    /** HTML. */
    public String description;
    public Boolean is_purchased;

    /**
     * Treats a missing is_purchased, which Gson leaves null, as not purchased.
     */
    public boolean is_purchased() {
        return is_purchased != null && is_purchased;
    }
}
