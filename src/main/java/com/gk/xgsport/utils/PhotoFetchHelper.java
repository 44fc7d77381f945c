package com.gk.xgsport.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the gallery or takes one with the camera for a Fragment, copies it into a
 * folder under the output folder and hands back its file path and a bitmap of it. The Fragment forwards
 * onActivityResult here.
 */
public class PhotoFetchHelper {

    private static final int REQUEST_GALLERY = 0x41;
    private static final int REQUEST_CAMERA = 0x42;
    private static final int MAX_BITMAP_SIDE = 1024;

    private Fragment fragment;
    private CallBack callBack;
    private String extraOutputDir;

    public PhotoFetchHelper(Fragment fragment, CallBack callBack) {
        this.fragment = fragment;
        this.callBack = callBack;
    }

    public void setExtraOutputDir(String extraOutputDir) {
        this.extraOutputDir = extraOutputDir;
    }

    public void fetchImageByGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The camera returns its picture in the result's "data" extra.
     */
    public void fetchImageByCamera() {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                File file = newOutputFile();
                copy(fragment.getContext().getContentResolver().openInputStream(data.getData()), file);
                callBack.onPhotoFetchComplete(file.getAbsolutePath(), decode(file), false);
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File file = newOutputFile();
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                callBack.onPhotoFetchComplete(file.getAbsolutePath(), bitmap, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File newOutputFile() {
        // A folder of its own, so that a copy compressed into the output folder under the same
        // name never overwrites the picture it reads.
        File dir = new File(TextUtils.isEmpty(extraOutputDir) ? fragment.getContext().getCacheDir() : new File(extraOutputDir), "fetched");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.close();
        in.close();
    }

    /**
     * A bitmap of the file scaled down to at most about MAX_BITMAP_SIDE pixels a side.
     */
    private Bitmap decode(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / sample > MAX_BITMAP_SIDE || options.outHeight / sample > MAX_BITMAP_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    public interface CallBack {
        void onPhotoFetchComplete(String path, Bitmap bitmap, boolean isFromCamera);
    }
}
