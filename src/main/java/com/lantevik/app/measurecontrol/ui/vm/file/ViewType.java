/*
 * Source-only int constants marking a row as a data entry or an image entry.
 */
package com.lantevik.app.measurecontrol.ui.vm.file;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewType {
    int VIEW_TYPE_DATA = 1;
    int VIEW_TYPE_IMG = 2;
}
