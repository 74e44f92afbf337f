/*
 * Turns any bitmap into a sticker file. makeSquare pads it to a transparent square, and
 * saveSticker shrinks that to the mode's canvas size. saveSticker then lowers the encoding quality
 * until the byte size drops under the mode's limit, writes the file into the StickerStorage folder
 * and announces it to the media scanner. Callers pass modePng for the small PNG variant, and any
 * other mode value gives the WEBP variant. scaleBitmap is a standalone resize that keeps the
 * aspect ratio.
 */
package app.sticker.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.ThumbnailUtils
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

object BitmapUtils {
    private const val MODE_PNG = 0
    private const val MODE_WEBP = 1
    var currentMode = MODE_WEBP
        private set
    private val TAG = "BitmapUtils"
    private const val TEMP_STICKER_FILE_NAME = "temp_sticker.webp"

    /**
     * Exposes the private PNG constant so callers can pass it as saveSticker's mode argument.
     */
    val modePng get() = MODE_PNG

    /**
     * Draws the bitmap centered on a transparent square canvas whose side is the larger dimension.
     */
    private fun makeSquare(bitmap: Bitmap): Bitmap {
        // The shorter side is centred by offsetting it half the difference, e.g. a 300x200 bitmap
        // goes on a 300x300 canvas at dy = 50; integer division drops the odd half pixel.
        var newWidth: Int
        var newHeight: Int
        var dx = 0f
        var dy = 0f
        if (bitmap.height > bitmap.width) {
            newWidth = bitmap.height
            newHeight = bitmap.height
            dx = ((bitmap.height - bitmap.width) / 2).toFloat()
        } else if (bitmap.width > bitmap.height) {
            newWidth = bitmap.width
            newHeight = bitmap.width
            dy = ((bitmap.width - bitmap.height) / 2).toFloat()
        } else {
            newWidth = bitmap.height
            newHeight = bitmap.width
        }

        val newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(bitmap, dx, dy, null)
        canvas.save()
        canvas.restore()

        return newBitmap
    }

    @Throws(IOException::class)
    fun saveSticker(context: Context, stickersFolderName: String, fileName: String, bitmap: Bitmap,mode:Int): Uri {
        // PNG mode targets 96x96 and every other mode 512x512.
        var fileCanvasWidth = 512
        var fileCanvasHeight = 512

        if(MODE_PNG == mode){
            fileCanvasWidth = 96
            fileCanvasHeight = 96
        }

        // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the squared intermediate bitmap, so
        // only the returned thumbnail should be used afterwards.
        var thumbmail =
            ThumbnailUtils.extractThumbnail(makeSquare(bitmap), fileCanvasWidth, fileCanvasHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)


        val stickerPath = StickerStorage.getStickerFolder(context, stickersFolderName)
        val file = File("${stickerPath?.path}${File.separator}${fileName}")


        "c:${stickerPath?.path}${File.separator}${fileName}, ${Uri.fromFile(file)}"

        // The size limit is 102400 bytes for WEBP and 51200 bytes for PNG.
        var maxCompressGate =  1024*100

        if(MODE_PNG == mode){
            maxCompressGate =  1024*50
        }

        // Starting at 104 makes the first encode use quality 99. Each pass re-encodes the same
        // thumbnail into a fresh stream, so the loop stops at the first quality whose output is
        // under the limit.
        var quality = 104
        var compressedSize = maxCompressGate

        // Lower the quality in steps of 5 until the encoded size drops below the limit.
        while (compressedSize >= maxCompressGate) {
            val outputStream = ByteArrayOutputStream()
            quality-=5

            "Quality: ${quality}"

            if(MODE_PNG == mode){
                thumbmail.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
            }else {
                thumbmail.compress(Bitmap.CompressFormat.WEBP, quality, outputStream)
            }

            compressedSize = outputStream.toByteArray().size
            "c: $compressedSize"
        }

        // The thumbnail already matches the canvas size, so the ratio here is 1, e.g. min(512/512,
        // 512/512), and the dimensions stay unchanged.
        val scaleDown =  scaleBitmap(thumbmail,fileCanvasWidth,fileCanvasHeight,false)
        "scaleDown bitmap h :${scaleDown.height}, w:${scaleDown.width}"
        "scaleDown22222 bitmap h :${scaleDown.height}, w:${scaleDown.width}"

        // An existing file is overwritten; an IOException is printed and then rethrown to the
        // caller.
        try {
            val bytearrayoutputstream = ByteArrayOutputStream()
            // The file is written in the mode's format at the quality found above.
            scaleDown.compress(if (MODE_PNG == mode) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.WEBP, quality,bytearrayoutputstream)
            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(bytearrayoutputstream.toByteArray())
            fileOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }

        // The scan broadcast asks the media scanner to index the new file, and the same file Uri
        // is returned.
        val myIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(file)
        myIntent.data = contentUri
        context.sendBroadcast(myIntent)

        return contentUri
    }


    /**
     * Scaling bitmap to the given dimensions
     */
    fun scaleBitmap(realImage: Bitmap, maxImageSize: Int, maxImageSizeH: Int, filter: Boolean): Bitmap {
        // The smaller of the two ratios keeps the aspect ratio within both bounds, e.g. 1024x768
        // into 512x512 gives min(0.5, 0.667) = 0.5, so the result is 512x384.
        val ratio = minOf(
            maxImageSize.toFloat() / realImage.width,
            maxImageSizeH.toFloat() / realImage.height
        )

        val width = (ratio * realImage.width).roundToInt()
        val height = (ratio * realImage.height).roundToInt()

        return Bitmap.createScaledBitmap(
            realImage, width,
            height, filter
        )
    }

}
