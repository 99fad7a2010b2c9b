/*
 * Contract for decoding an image a region at a time: init opens a Uri and returns a Point,
 * decodeRegion renders a Rect at a sample size, and recycle ends the decoder.
 */
package com.brisaria.kzb.mch.common.widget.scaleimage.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageRegionDecoder {

    Point init(Context context, Uri uri) throws Exception;

    Bitmap decodeRegion(Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();

}
