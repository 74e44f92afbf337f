/*
 * Holds one sticker's image file name, emoji strings and optional size, and converts it to and
 * from an Android Parcel. writeToParcel writes the name, then the emoji count followed by each
 * emoji, then a presence flag and the size. Creator.createFromParcel reads the same values in the
 * same order, so any change to one side must be mirrored in the other.
 */
package com.telvovex.moneyback.cynetra.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Sticker(
    @JvmField var imageFileName: String = "",
    var emojis: ArrayList<String> = ArrayList(),
    var size: Long? = 0
) : Parcelable {
    class Creator : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker {
            val imageFileName = parcel.readString()!!
            val emojisSize = parcel.readInt()
            val emojis = ArrayList<String?>(emojisSize)
            repeat(emojisSize) {
                emojis.add(parcel.readString())
            }
            // A flag of 0 restores null without reading a long; any other flag means a long size
            // follows.
            val size = if (parcel.readInt() != 0) parcel.readLong() else null
            @Suppress("UNCHECKED_CAST")
            return Sticker(imageFileName, emojis as ArrayList<String>, size)
        }

        override fun newArray(size: Int): Array<Sticker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sticker> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageFileName)
        parcel.writeInt(emojis.size)
        emojis.forEach { parcel.writeString(it) }
        // A presence flag precedes the size so that null survives the round trip
        val size = size
        if (size != null) {
            parcel.writeInt(1)
            parcel.writeLong(size)
        } else {
            parcel.writeInt(0)
        }
    }
}
