/*
 * Holds the camera screen's geometry in public fields and copies it through a Parcel so it
 * survives recreation. writeToParcel writes the portrait flag as one byte and then the eleven ints
 * in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order. A field that is added, removed or moved must therefore change both methods together, or
 * every later value lands in the wrong field.
 */
package com.telvovex.moneyback.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Camera screen geometry kept across recreation: orientation, rotations and the sizes of the
 * preview and of the square cover over it.
 */
public class ImageParameters implements Parcelable {

    public boolean mIsPortrait;
    public int mDisplayOrientation;
    public int mLayoutOrientation;
    public int mDisplayRotation;
    public int mPreviewRotation;
    public int mPictureRotation;
    public int mCoverHeight;
    public int mCoverWidth;
    public int mPreviewHeight;
    public int mPreviewWidth;
    public int mHeight;
    public int mWidth;

    public ImageParameters() {
    }

    public ImageParameters(Parcel in) {
        // Any byte other than 1 reads as landscape; writeToParcel only ever writes 1 or 0.
        mIsPortrait = in.readByte() == 1;
        mDisplayOrientation = in.readInt();
        mLayoutOrientation = in.readInt();
        mDisplayRotation = in.readInt();
        mPreviewRotation = in.readInt();
        mPictureRotation = in.readInt();
        mCoverHeight = in.readInt();
        mCoverWidth = in.readInt();
        mPreviewHeight = in.readInt();
        mPreviewWidth = in.readInt();
        mHeight = in.readInt();
        mWidth = in.readInt();
    }

    /**
     * The side of the square cover: the cover's shorter side.
     */
    public int calculateCoverSize() {
        // A cover of 720 by 1280 gives a square of side 720.
        return Math.min(mCoverWidth, mCoverHeight);
    }

    /**
     * The rotation a picture needs to stand upright: the display rotation, in degrees.
     */
    public int getRotation() {
        return mDisplayRotation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsPortrait ? 1 : 0));
        dest.writeInt(mDisplayOrientation);
        dest.writeInt(mLayoutOrientation);
        dest.writeInt(mDisplayRotation);
        dest.writeInt(mPreviewRotation);
        dest.writeInt(mPictureRotation);
        dest.writeInt(mCoverHeight);
        dest.writeInt(mCoverWidth);
        dest.writeInt(mPreviewHeight);
        dest.writeInt(mPreviewWidth);
        dest.writeInt(mHeight);
        dest.writeInt(mWidth);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<ImageParameters> CREATOR = new Creator<ImageParameters>() {
        @Override
        public ImageParameters createFromParcel(Parcel in) {
            return new ImageParameters(in);
        }

        @Override
        public ImageParameters[] newArray(int size) {
            // The array starts with null slots; createFromParcel fills them one element at a time.
            return new ImageParameters[size];
        }
    };
}
