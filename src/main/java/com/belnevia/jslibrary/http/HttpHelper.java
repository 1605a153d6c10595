package com.belnevia.jslibrary.http;

import com.belnevia.sdk.android.AbsApplication;

import unnamed.MetaDataReader;

/** Addresses of the hybrid server (the hybridServerUrl meta-data). */
public class HttpHelper {

    public static String HEAD_URL = MetaDataReader.getMetaString(AbsApplication.getInstance(), "hybridServerUrl");

    public static String PHOTO_UPLOAD_REQUEST = HEAD_URL + "photo/upload";
}
