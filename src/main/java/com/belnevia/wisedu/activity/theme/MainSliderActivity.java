package com.belnevia.wisedu.activity.theme;

import com.belnevia.wisedu.activity.MainActivity;

/** The home screen of theme mode 2 (slider style). */
public class MainSliderActivity extends MainActivity {
}
