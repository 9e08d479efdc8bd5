/*
 * Stand-in for the camera / photo-picker library whose code is absent from the tree
 * (com.dravovo.camerasdk): model.CameraSdkParameterInfo, the parameters handed to its picker and
 * preview screens in the "extra_camerasdk_parameter" extra, and handed back with the chosen images.
 */
package com.dravovo.camerasdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CameraSdkParameterInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> image_list;
    private int max_image = 9;
    private int position;
    private boolean croper_image;
    private boolean show_camera;
    private boolean single_mode;

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }

    public int getMax_image() {
        return max_image;
    }

    public void setMax_image(int max_image) {
        this.max_image = max_image;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCroper_image(boolean croper_image) {
        this.croper_image = croper_image;
    }

    public void setShow_camera(boolean show_camera) {
        this.show_camera = show_camera;
    }

    public boolean isSingle_mode() {
        return single_mode;
    }

    public void setSingle_mode(boolean single_mode) {
        this.single_mode = single_mode;
    }
}
