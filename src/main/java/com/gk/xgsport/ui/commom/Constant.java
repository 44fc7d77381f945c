package com.gk.xgsport.ui.commom;

public class Constant {

    /**
     * Folder, under external storage, for photos taken or compressed before upload.
     */
    public static final String STORAGE_IMAGE_CACHE = "/xgsport/image/";
}
