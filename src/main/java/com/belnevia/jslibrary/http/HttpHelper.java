package com.belnevia.jslibrary.http;

/** Addresses of the hybrid server (the hybridServerUrl meta-data host). */
public class HttpHelper {

    public static String HEAD_URL = "http://localhost:18765/hybrid/";

    public static String PHOTO_UPLOAD_REQUEST = HEAD_URL + "photo/upload";
}
