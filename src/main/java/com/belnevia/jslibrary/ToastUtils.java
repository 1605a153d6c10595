package com.belnevia.jslibrary;

import unnamed.ToastHelper;

/** The hybrid pages' name for ToastHelper. */
public class ToastUtils extends ToastHelper {
}
