package com.belnevia.widget.poster;

import java.io.Serializable;

/** A poster of the home screen (a row of the posters table). */
public class Poster implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String imageUrl;
    public String uri;
}
