package com.belnevia.wisedu.activity;

/** The home screen of theme mode 1 (tab style). */
public class StyleTabMainActivity extends MainActivity {
}
