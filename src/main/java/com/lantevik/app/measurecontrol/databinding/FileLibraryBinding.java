package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The older mapper's name for the activity_file_library binding. The layout has one form, the one
 * ActivityFileLibraryBindingImpl maps, so this class is that binding under the older name.
 */
public class FileLibraryBinding extends ActivityFileLibraryBindingImpl {

    public FileLibraryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
