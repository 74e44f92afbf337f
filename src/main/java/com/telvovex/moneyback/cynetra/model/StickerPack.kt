/*
 * Holds a sticker pack's identifier, name, publisher, tray image, contact and store links, its
 * stickers, total size and whitelist flag, and moves them through an Android Parcel. writeToParcel
 * writes each field in declaration order and hands each sticker to Sticker.writeToParcel after a
 * count. Creator.createFromParcel reads the values back in that same order through
 * Sticker.CREATOR, so the two sequences must stay aligned field by field. toString spells out
 * every field, including the full sticker list.
 */
package com.telvovex.moneyback.cynetra.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class StickerPack(
    @JvmField var identifier: String = "",
    @JvmField var name: String = "",
    @JvmField var publisher: String = "",
    @JvmField var trayImageFile: String = "",
    var publisherEmail: String = "",
    var publisherWebsite: String = "",
    var privacyPolicyWebsite: String = "",
    var licenseAgreementWebsite: String = "",
    var iosAppStoreLink: String = "",
    @JvmField var stickers: ArrayList<Sticker> = ArrayList(),
    var totalSize: Long = 0,
    var androidPlayStoreLink: String = "",
    var isWhitelisted: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(name)
        dest.writeString(publisher)
        dest.writeString(trayImageFile)
        dest.writeString(publisherEmail)
        dest.writeString(publisherWebsite)
        dest.writeString(privacyPolicyWebsite)
        dest.writeString(licenseAgreementWebsite)
        dest.writeString(iosAppStoreLink)
        // The count lets the reader know how many sticker records to consume, since each record
        // has a variable length from its emoji list and size flag.
        dest.writeInt(stickers.size)
        stickers.forEach { it.writeToParcel(dest, 0) }
        dest.writeLong(totalSize)
        dest.writeString(androidPlayStoreLink)
        // The boolean travels as an int, 1 for true and 0 for false, and is read back as any
        // non-zero value meaning true.
        dest.writeInt(if (isWhitelisted) 1 else 0)
    }

    class Creator : Parcelable.Creator<StickerPack> {
        override fun createFromParcel(parcel: Parcel): StickerPack {
            // The !! holds for parcels written by writeToParcel, because every string property is
            // non-null; a null string at any of these positions throws a NullPointerException.
            val identifier = parcel.readString()!!
            val name = parcel.readString()!!
            val publisher = parcel.readString()!!
            val trayImageFile = parcel.readString()!!
            val publisherEmail = parcel.readString()!!
            val publisherWebsite = parcel.readString()!!
            val privacyPolicyWebsite = parcel.readString()!!
            val licenseAgreementWebsite = parcel.readString()!!
            val iosAppStoreLink = parcel.readString()!!

            val stickersSize = parcel.readInt()
            val stickers = ArrayList<Sticker>(stickersSize)
            // Each call reads from the shared parcel position and leaves it just past one sticker,
            // so with a count of 2 two consecutive records are read before totalSize.
            repeat(stickersSize) { stickers.add(Sticker.CREATOR.createFromParcel(parcel)) }

            val totalSize = parcel.readLong()
            val androidPlayStoreLink = parcel.readString()!!
            val isWhitelisted = parcel.readInt() != 0

            return StickerPack(
                identifier, name, publisher, trayImageFile,
                publisherEmail, publisherWebsite, privacyPolicyWebsite,
                licenseAgreementWebsite, iosAppStoreLink, stickers,
                totalSize, androidPlayStoreLink, isWhitelisted
            )
        }

        override fun newArray(size: Int): Array<StickerPack?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerPack> = Creator()
    }

    override fun toString(): String {
        return "StickerPack(identifier='$identifier', name='$name', publisher='$publisher', trayImageFile='$trayImageFile', publisherEmail='$publisherEmail', publisherWebsite='$publisherWebsite', privacyPolicyWebsite='$privacyPolicyWebsite', licenseAgreementWebsite='$licenseAgreementWebsite', iosAppStoreLink='$iosAppStoreLink', stickers=$stickers, totalSize=$totalSize, androidPlayStoreLink='$androidPlayStoreLink', isWhitelisted=$isWhitelisted)"
    }
}
