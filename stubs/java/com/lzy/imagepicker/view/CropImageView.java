// Stand-in for imagepicker's CropImageView: only its crop frame Style, which ImagePicker is configured with.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        CIRCLE
    }
}
